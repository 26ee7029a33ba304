/*
 * Shows fetched details as label–value rows in a RecyclerView, one row per ResponseList entry.
 * Each row is inflated from a shared details layout, and its two text views are filled with that
 * entry's label and value.
 */
package com.nornerix.microbanking.topupAll.internetPay.newInternetPayment.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nornerix.microbanking.R
import com.nornerix.microbanking.topupAll.internetPay.newInternetPayment.pojo.ResponseList

class InternetDetailsAdapter(val responseList: List<ResponseList>) : RecyclerView.Adapter<InternetDetailsAdapter.ViewHolder>() {


  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val view =
      LayoutInflater.from(parent.context)
        .inflate(R.layout.lifeinsurance_details_sample_layout, parent, false)
    return ViewHolder(view)
  }


  override fun getItemCount() = responseList.size


  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val item = responseList[position]
    holder.labelText.text = item.label
    holder.valueText.text = item.value
  }




  class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The views are looked up once, when the holder is created, so binding only has to set text.
     */
    val labelText: TextView = itemView.findViewById(R.id.labelTV)
    val valueText: TextView = itemView.findViewById(R.id.valueTV)


  }
}
