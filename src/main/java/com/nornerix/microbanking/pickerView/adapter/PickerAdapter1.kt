/*
 * A RecyclerView adapter that keeps two lists: allRows, a private copy of the data, and shownRows,
 * the rows currently displayed. getFilter's filter computes a new shownRows from allRows off the
 * main thread, and publishResults swaps it in. updateData replaces both lists and the data type at
 * once. onBindViewHolder attaches a click handler to each row that reports to the registered
 * ClickListener1, if any.
 */
package com.nornerix.microbanking.pickerView.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nornerix.microbanking.R
import com.nornerix.microbanking.pickerView.PickerPojo
import com.nornerix.microbanking.pickerView.interfaces.ClickListener1

/**
 * Picker rows of one data type. The filter keeps the rows whose title contains the query, ignoring
 * case; updateData shows a full list again. A row click reports the row and the current data type.
 */
class PickerAdapter1(dataList: ArrayList<PickerPojo>, private var dataType: String) :
    RecyclerView.Adapter<PickerAdapter1.PickerViewHolder>(), Filterable {
    /**
     * Copied so that later changes to the caller's list cannot alter the rows without a notify.
     */
    private var allRows: List<PickerPojo> = ArrayList(dataList)
    /**
     * Starts as the full list; only publishResults and updateData replace it.
     */
    private var shownRows: List<PickerPojo> = allRows
    private var listener: ClickListener1? = null

    fun setOnItemClickListener(listener: ClickListener1) {
        this.listener = listener
    }

    fun updateData(dataList: ArrayList<PickerPojo>, dataType: String) {
        allRows = ArrayList(dataList)
        shownRows = allRows
        this.dataType = dataType
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PickerViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.picker_item_view, parent, false)
    )

    override fun onBindViewHolder(holder: PickerViewHolder, position: Int) {
        val pickerPojo = shownRows[position]
        holder.titleTV.text = pickerPojo.title
        holder.itemView.setOnClickListener {
            // position is the row's index in shownRows at bind time, not in the full list. With
            // rows A, B, C filtered down to C, a click on C reports position 0.
            listener?.onItemClickListener(position, pickerPojo, dataType)
        }
    }

    override fun getItemCount() = shownRows.size

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // A null query becomes "", which every non-null title contains, so clearing the search
            // shows all rows except those whose title is null.
            val query = constraint?.toString() ?: ""
            val results = FilterResults()
            // Runs on the filter's worker thread and only reads allRows. Matching ignores case:
            // query "ank" keeps "Bank" and "ANKUR".
            results.values = allRows.filter { it.title?.contains(query, ignoreCase = true) == true }
            return results
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // If the results hold no list, the full list is shown rather than an empty one.
            shownRows = results?.values as? List<PickerPojo> ?: allRows
            notifyDataSetChanged()
        }
    }

    class PickerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleTV: TextView = view.findViewById(R.id.pickerTitleTV)
    }
}
