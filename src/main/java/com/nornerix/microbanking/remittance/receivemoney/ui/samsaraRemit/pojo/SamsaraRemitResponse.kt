package com.nornerix.microbanking.remittance.receivemoney.ui.samsaraRemit.pojo

/**
 * Reply to a control-number lookup of a Samsara or eSewa remittance.
 */
class SamsaraRemitResponse(val details: SamsaraRemitDetails? = null)
