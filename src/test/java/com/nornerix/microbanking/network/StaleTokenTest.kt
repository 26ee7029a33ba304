/*
 * Checks that a call made through NetworkClient and handleResponse reports AccessTokenExpired once
 * the token stored in the app's DAO session is replaced by a rejected value or deleted. A first
 * call with the signed-in token must not report it. The same lambda makes all three calls, so only
 * the stored token changes between them.
 */
package com.nornerix.microbanking.network

import com.nornerix.microbanking.MoboScanApplication
import com.nornerix.microbanking.stubs.BankServer
import com.nornerix.microbanking.stubs.SignIn

import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StaleTokenTest {

    @Test
    fun staleOrMissingTokenComesBackAsAccessTokenExpired() {
        BankServer.start().reset()
        val app = RuntimeEnvironment.getApplication() as MoboScanApplication
        SignIn.signIn(app)
        val call = { runBlocking { NetworkClient().getTransactionAnalyticDetails().handleResponse() } }
        assertFalse(call() is ResponseWrapper.AccessTokenExpired)

        val dao = app.daoSession.tokenResponseDao
        // Only the first stored row is changed, and the next call must pick up the new value from
        // the database.
        dao.update(dao.loadAll()[0].apply { accessToken = "stale" })
        assertTrue(call() is ResponseWrapper.AccessTokenExpired)

        // With no token row at all, the client must still produce AccessTokenExpired rather than
        // fail some other way.
        dao.deleteAll()
        assertTrue(call() is ResponseWrapper.AccessTokenExpired)
    }
}
