/*
 * Holds a payment result's status, message and transaction identifier, all as read-only strings.
 */
package com.nornerix.microbanking.cablecar.pojo.payment

data class CablecarPaymentResponse(
    val message: String,
    val status: String,
    val transactionIdentifier: String
)
