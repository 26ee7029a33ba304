package com.nornerix.microbanking.topupAll.internetPay.newInternetPayment.pojo

import java.io.Serializable

/**
 * One label/value row of the subscriber's details.
 */
data class ResponseList(
    val label: String? = null,
    val value: String? = null
): Serializable
