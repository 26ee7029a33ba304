/*
 * Serializable top-level reply: code and status strings, typed details, and untyped detail,
 * message, packages.
 */
package com.nornerix.microbanking.topupAll.internetPay.newInternetPayment.pojo

import java.io.Serializable

data class NewInternetDetailsResponse(
    val code: String,
    val detail: Any,
    val details: Details,
    val message: Any,
    val packages: Any,
    val status: String
): Serializable
