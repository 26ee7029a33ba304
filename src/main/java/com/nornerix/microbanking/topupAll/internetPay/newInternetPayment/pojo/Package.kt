/*
 * Serializable package entry: id, label, text and amount strings, plus untyped currency.
 */
package com.nornerix.microbanking.topupAll.internetPay.newInternetPayment.pojo

import java.io.Serializable

data class Package(
    val amount: String,
    val currency: Any,
    val id: String,
    val label: String,
    val text: String
): Serializable
