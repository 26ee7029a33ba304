/*
 * Shows one row per ticket with its description, its price and a count that plus and minus buttons
 * change in place. The count is stored on the ListOfTicket objects themselves, so the list passed
 * in is the state that callers read back. resetValue sets every count to zero and redraws all
 * rows.
 */
package com.nornerix.microbanking.cablecar.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.nornerix.microbanking.R
import com.nornerix.microbanking.cablecar.pojo.ListOfTicket

class TicketAdapter(private val tickets:  List<ListOfTicket>) : RecyclerView.Adapter<TicketAdapter.TicketViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.passenger_items_view, parent, false)
        return TicketViewHolder(view)
    }

    override fun onBindViewHolder(holder: TicketViewHolder, position: Int) {
        val ticket = tickets[position]
        holder.passengerType.text = ticket.passengerTypeDesc
        // String concatenation formats the price; a price of 150 shows as "Price: ₹150".
        holder.price.text = "Price: ₹" + ticket.price
        holder.countTV.text = ticket.count.toString()

        // Listeners are set again on every bind. This replaces the ones left by the ticket a
        // recycled holder showed before, so a click always changes the ticket that is bound now.
        holder.btnPlus.setOnClickListener {
            ticket.count += 1
            // Only this row's text is updated here; the adapter is not notified.
            holder.countTV.text = ticket.count.toString()
        }

        holder.btnMinus.setOnClickListener {
            // The count never drops below zero: at 0, a tap on minus leaves it at 0 and does not
            // change the text.
            if (ticket.count > 0) {
                ticket.count -= 1
                holder.countTV.text = ticket.count.toString()
            }
        }
    }

    override fun getItemCount(): Int {
        return tickets.size
    }

    /**
     * Each view is looked up once per holder, not on every bind.
     */
    inner class TicketViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val passengerType: TextView = view.findViewById(R.id.passengerTypeTV)
        val price: TextView = view.findViewById(R.id.passengerPriceTV)
        val countTV: TextView = view.findViewById(R.id.countPassengerTV)
        val btnMinus: LinearLayout = view.findViewById(R.id.removePassengerBtn)
        val btnPlus: LinearLayout = view.findViewById(R.id.addPassengerBtn)
    }
   /**
    * notifyDataSetChanged is needed because the counts change without any per-item notification,
    * so every visible row must be bound again to show 0.
    */
   fun resetValue(){
       for (item in tickets){
           item.count = 0
       }
       notifyDataSetChanged()
   }
}
