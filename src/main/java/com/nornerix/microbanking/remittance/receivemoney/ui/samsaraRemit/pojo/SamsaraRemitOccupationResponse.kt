package com.nornerix.microbanking.remittance.receivemoney.ui.samsaraRemit.pojo

/**
 * The occupations a beneficiary may choose from.
 */
class SamsaraRemitOccupationResponse(val details: List<String>? = null)
