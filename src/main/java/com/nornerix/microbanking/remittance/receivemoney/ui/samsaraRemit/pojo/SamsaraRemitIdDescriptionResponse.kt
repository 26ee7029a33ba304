package com.nornerix.microbanking.remittance.receivemoney.ui.samsaraRemit.pojo

/**
 * The identity document types a beneficiary may give.
 */
class SamsaraRemitIdDescriptionResponse(val details: List<String>? = null)
