package com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.pojo

/**
 * Body of an IME payout request.
 */
data class ImeRemitReceiveConfirmPojo(
    val controlNo: String,
    val accountNumber: String,
    val mPin: String,
    val receiverMobile: String,
    val receiverIdType: String,
    val receiverIdNumber: String,
    val remarks: String
)
