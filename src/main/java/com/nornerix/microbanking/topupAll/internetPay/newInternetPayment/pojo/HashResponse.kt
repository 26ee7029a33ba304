/*
 * Serializable wrapper carrying a single status string from the response.
 */
package com.nornerix.microbanking.topupAll.internetPay.newInternetPayment.pojo

import java.io.Serializable

data class HashResponse(
    val status: String
): Serializable
