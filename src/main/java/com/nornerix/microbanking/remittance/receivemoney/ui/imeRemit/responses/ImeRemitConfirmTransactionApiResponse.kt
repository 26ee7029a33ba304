package com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses

/**
 * Reply to an IME payout.
 */
class ImeRemitConfirmTransactionApiResponse(
    val message: String = "",
    val transactionId: String = ""
)
