package com.nornerix.microbanking.topupAll.internetPay

/**
 * Reply to an internet or TV payment.
 */
class InternetPayResponse(
    val message: String = "",
    val transactionIdentifier: String = ""
)
