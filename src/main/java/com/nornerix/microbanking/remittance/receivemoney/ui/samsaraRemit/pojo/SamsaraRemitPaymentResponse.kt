/*
 * Every parameter has a default, so an instance built with no arguments holds empty details with
 * blank strings.
 */
package com.nornerix.microbanking.remittance.receivemoney.ui.samsaraRemit.pojo

/**
 * Reply to a remittance payout.
 */
class SamsaraRemitPaymentResponse(val details: SamsaraRemitPaymentDetails = SamsaraRemitPaymentDetails())

class SamsaraRemitPaymentDetails(
    val transactionId: String = "",
    val message: String = ""
)
