/*
 * Exercises the handleResponse extension on Retrofit responses. Error replies built from a status
 * code and a JSON body must map to AccessTokenExpired or Error with a given message and
 * StatusCodes value, and a successful reply must map to Success. A second test calls NetworkClient
 * against the BankServer stub after signing in, then reads Robolectric's captured log to confirm
 * that the PIN is logged masked.
 */
package com.nornerix.microbanking.network

import com.nornerix.microbanking.stubs.BankServer
import com.nornerix.microbanking.stubs.SignIn

import kotlinx.coroutines.runBlocking

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class ResponseHandlerTest {

    /**
     * runBlocking lets the suspending handleResponse be called from a plain JUnit test; the body
     * is typed application/json.
     */
    private fun handle(code: Int, body: String) = runBlocking {
        Response.error<String>(code, body.toResponseBody("application/json".toMediaType())).handleResponse()
    }

    /**
     * The casts make a wrong wrapper type fail with ClassCastException instead of a failed
     * assertion.
     */
    private fun expired(code: Int, body: String) = handle(code, body) as ResponseWrapper.AccessTokenExpired
    private fun error(code: Int, body: String) = handle(code, body) as ResponseWrapper.Error

    @Test
    fun eachErrorShapeMapsToItsWrapperAndCode() {
        // A 401 becomes AccessTokenExpired, yet it carries the plain Error code, and its message
        // is taken from error_description.
        expired(401, """{"error_description":"Access token expired"}""").let {
            assertEquals("Access token expired", it.message)
            assertEquals(StatusCodes.Error.value, it.code)
        }
        // For this 403 the message is the whole body text, not the value of its error field.
        assertEquals("""{"error":"x"}""", error(403, """{"error":"x"}""").message)
        // On a 400 the outcome depends on the error_description text: this device message gives
        // AccessTokenExpired, while Bad credentials below stays an Error; both carry the
        // AccessTokenExpired code.
        expired(400, """{"error_description":"unauthorized device."}""").let {
            assertEquals(StatusCodes.AccessTokenExpired.value, it.code)
        }
        error(400, """{"error_description":"Bad credentials"}""").let {
            assertEquals("Bad credentials", it.message)
            assertEquals(StatusCodes.AccessTokenExpired.value, it.code)
        }
        // A 400 with only a message field is an ordinary Error with the Error code.
        error(400, """{"message":"Insufficient balance"}""").let {
            assertEquals("Insufficient balance", it.message)
            assertEquals(StatusCodes.Error.value, it.code)
        }
        // A 500 with an empty object falls back to a fixed generic message.
        assertEquals("Error encountered. Please try again later.", error(500, "{}").message)
        assertTrue(runBlocking { Response.success("ok").handleResponse() } is ResponseWrapper.Success)
    }

    @Test
    fun clientSendsStoredTokenAndMasksThePin() {
        BankServer.start().reset()
        SignIn.signIn(RuntimeEnvironment.getApplication())
        // Logs from sign-in are cleared so that the search below covers only the payment call.
        ShadowLog.clear()
        val reply = runBlocking {
            NetworkClient().internetPay("worldlink", "sita.sharma", "1", "00101000012345", "1234", hashMapOf())
        }
        // Any reply code other than 401 shows that the stored token was accepted.
        assertTrue(reply.code() != 401)
        val log = ShadowLog.getLogs().joinToString("\n") { it.msg }
        // The PIN 1234 passed to internetPay may appear in the log only as asterisks.
        assertTrue(log.contains("mPin=****"))
        assertFalse(log.contains("mPin=1234"))
    }
}
