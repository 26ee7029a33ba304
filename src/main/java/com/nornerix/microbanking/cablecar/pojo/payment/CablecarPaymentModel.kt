/*
 * Groups a cable car payment's customer details, search id, total amount (kept as a string) and
 * ticket list.
 */
package com.nornerix.microbanking.cablecar.pojo.payment

import com.nornerix.microbanking.cablecar.pojo.TicketDetail

data class CablecarPaymentModel(
    var totalAmount: String,
    var searchId: String,
    var customerName: String,
    var customerContact: String,
    var customerEmail: String,
    var tickets: List<TicketDetail>
)
