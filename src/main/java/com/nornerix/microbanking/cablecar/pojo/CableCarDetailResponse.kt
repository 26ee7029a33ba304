/*
 * Nested holders for a cable-car fare lookup; every field is nullable with a null default, so
 * callers null-check each level.
 */
package com.nornerix.microbanking.cablecar.pojo

/**
 * Fares of a cable-car service: the search id and one ticket list per trip type.
 */
class CableCarDetailResponse(val details: CableCarDetails? = null)

class CableCarDetails(
    val searchId: String? = null,
    val responseData: List<TripTickets>? = null
)

/**
 * key names the trip type, e.g. "One Way" or "Two Way".
 */
class TripTickets(
    val key: String? = null,
    val values: ArrayList<ListOfTicket>? = null
)
