/*
 * Binds a list of ListOfTicket entries to rows that each show the entry's count and passenger
 * type. Each row inflates its own generated view binding, and binding writes both text views from
 * the entry at that position.
 */
package com.nornerix.microbanking.cablecar.view

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.nornerix.microbanking.cablecar.pojo.ListOfTicket
import com.nornerix.microbanking.databinding.PassengerTypeSampleViewBinding

/**
 * The list is kept as it is passed in, and getItemCount reads its size on every call.
 */
class PassengerTypeAdapter(private var listOfTicketDetails: List<ListOfTicket>) :
    RecyclerView.Adapter<PassengerTypeAdapter.PassengerTypeViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PassengerTypeViewHolder {
        val binding =
            PassengerTypeSampleViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PassengerTypeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PassengerTypeViewHolder, position: Int) {
        val currentTicket = listOfTicketDetails[position]
        // With exactly one entry the type is shown as it is. With two or more, every row, the last
        // one included, gets a comma appended; for example, types A and B show as "A," and "B,".
        if (listOfTicketDetails.size == 1) {
            holder.binding.passengerCountTV.text = currentTicket.count.toString()
            holder.binding.passengerTypeTV.text = currentTicket.passengerType

        } else {
                holder.binding.passengerCountTV.text = currentTicket.count.toString()
                holder.binding.passengerTypeTV.text = currentTicket.passengerType +","
            }
        }
    override fun getItemCount(): Int {
        return listOfTicketDetails.size
    }

    /**
     * The holder keeps the binding so that onBindViewHolder can reach both text views without
     * looking them up.
     */
    inner class PassengerTypeViewHolder(var binding: PassengerTypeSampleViewBinding) :
        RecyclerView.ViewHolder(binding.root)


}
