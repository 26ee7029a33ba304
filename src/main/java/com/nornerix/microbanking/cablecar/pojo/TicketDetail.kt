package com.nornerix.microbanking.cablecar.pojo

/**
 * One ticket line of a cable-car payment; count is sent as text.
 */
data class TicketDetail(
    val tripType: String?,
    val passengerType: String?,
    val price: Double,
    val count: String
)
