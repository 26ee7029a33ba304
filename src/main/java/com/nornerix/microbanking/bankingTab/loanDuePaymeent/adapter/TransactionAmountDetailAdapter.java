/*
 * A RecyclerView adapter over label/value pairs that reuses the amount_detail_row layout and ids
 * also used by ConfirmDataDialog's rows. Holders cache their two TextViews once; binding only sets
 * text by position.
 */
package com.nornerix.microbanking.bankingTab.loanDuePaymeent.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The rows of an amount breakdown, label on the left and value on the right, in the map's order.
 */
public class TransactionAmountDetailAdapter extends RecyclerView.Adapter<TransactionAmountDetailAdapter.ViewHolder> {

    private final List<Map.Entry<String, String>> rows;

    public TransactionAmountDetailAdapter(LinkedHashMap<String, String> labelToValue) {
        // A snapshot of the entries: keys added to or removed from the map later are not seen, and
        // the adapter offers no way to replace them.
        rows = new ArrayList<>(labelToValue.entrySet());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.amount_detail_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.titleTV.setText(rows.get(position).getKey());
        holder.valueTV.setText(rows.get(position).getValue());
    }

    @Override
    public int getItemCount() {
        // The list never changes after construction, so the count is fixed.
        return rows.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView titleTV;
        final TextView valueTV;

        ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder instead of on every bind.
            titleTV = itemView.findViewById(R.id.titleTV);
            valueTV = itemView.findViewById(R.id.valueTV);
        }
    }
}
