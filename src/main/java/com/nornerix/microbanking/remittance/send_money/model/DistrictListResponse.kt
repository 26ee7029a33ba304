package com.nornerix.microbanking.remittance.send_money.model

/**
 * The districts offered in the beneficiary form.
 */
class DistrictListResponse(val details: List<DistrictListDetails>? = null)
