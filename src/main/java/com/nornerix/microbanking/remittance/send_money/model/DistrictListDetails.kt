/*
 * One district entry; the name defaults to an empty string.
 */
package com.nornerix.microbanking.remittance.send_money.model

class DistrictListDetails(val districtName: String = "")
