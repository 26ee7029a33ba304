/*
 * Shows transaction history as a sectioned RecyclerView list, in which plain Strings act as date
 * headers and TransactionDetail objects as the transactions under them. getItemViewType maps the
 * element type to a view type, and onCreateViewHolder inflates the matching binding.
 * onBindViewHolder then either formats the header date or fills a card with service, time, amount,
 * coloured status, a Glide thumbnail and a download button. Card corners are chosen from the
 * neighbouring rows, so each section's transactions draw as one rounded block. Download taps go to
 * a DownloadTransactionInterface that the owner registers through one of the two setters.
 */
package com.nornerix.microbanking.bankingTab.transactionhistory.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.databinding.TransactionHistorySectionDetailBinding;
import com.nornerix.microbanking.databinding.TransactionHistorySectionHeaderBinding;
import com.nornerix.microbanking.model.TransactionDetail;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.utility.DateTimeUtils;

import java.util.ArrayList;

public class TransactionHistorySectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    /**
     * Replaced by reference in the constructor and in updateData. Later changes the caller makes
     * to the list it passed show here once the adapter is notified.
     */
    private ArrayList<Object> dataList = new ArrayList<>();
    DownloadTransactionInterface downloadTransactionInterface;

    public void setClickCallback(DownloadTransactionInterface transactionInterface) {
        this.downloadTransactionInterface = transactionInterface;
    }
    Context context;

    /**
     * The given context supplies the strings, colours and drawables and backs the Glide request
     * for every card, while layouts are inflated from the parent's context.
     */
    public TransactionHistorySectionAdapter(Context context, ArrayList<Object> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * Swaps in the new list instead of copying it, then redraws every row.
     */
    public void updateData(ArrayList<Object> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Any String counts as a header and everything else as an item, so onBindViewHolder casts each
     * non-String element to TransactionDetail.
     */
    @Override
    public int getItemViewType(int position) {
        if (dataList.get(position) instanceof String) {
            return VIEW_TYPE_HEADER;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == VIEW_TYPE_HEADER) {
            TransactionHistorySectionHeaderBinding sectionHeaderBinding = TransactionHistorySectionHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new SectionHeaderViewHolder(sectionHeaderBinding);
        } else {
            TransactionHistorySectionDetailBinding itemTransactionBinding = TransactionHistorySectionDetailBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new TransactionDetailViewHolder(itemTransactionBinding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class created for this position. Header strings are parsed with
        // "yyyy-MM-dd" and shown as "EEE dd, MMM". Item dates are parsed with "yyyy-MM-dd
        // HH:mm:ss" and show only "HH:mm".
        if (holder instanceof SectionHeaderViewHolder) {
            String label = (String) dataList.get(position);
            ((SectionHeaderViewHolder) holder).sectionHeaderBinding.titleTV.setText(DateTimeUtils.convertDateFormat(label, "yyyy-MM-dd", "EEE dd, MMM"));
        } else {
            TransactionDetail item = (TransactionDetail) dataList.get(position);
            TransactionHistorySectionDetailBinding transactionHistorySectionDetailBinding = ((TransactionDetailViewHolder) holder).transactionHistorySectionDetailBinding;
            transactionHistorySectionDetailBinding.titleTV.setText(item.getService());
            transactionHistorySectionDetailBinding.timeTV.setText(DateTimeUtils.convertDateFormat(item.getDate(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));
            transactionHistorySectionDetailBinding.amountTV.setText(context.getString(R.string.currencyTypes) + " " + item.getAmount());
            // Status matching ignores case: "complete" gives green, "initiated" light blue and any
            // other value red. getStatus must not return null, because equalsIgnoreCase is called
            // on it.
            if (item.getStatus().equalsIgnoreCase("complete")) {
                transactionHistorySectionDetailBinding.statusTV.setBackgroundColor(context.getResources().getColor(R.color.green));
            } else if (item.getStatus().equalsIgnoreCase("initiated")) {
                transactionHistorySectionDetailBinding.statusTV.setBackgroundColor(context.getResources().getColor(R.color.lt_blue));
            } else {
                transactionHistorySectionDetailBinding.statusTV.setBackgroundColor(context.getResources().getColor(R.color.colorRed));
            }
            transactionHistorySectionDetailBinding.statusTV.setText(String.valueOf(item.getStatus()));

            // The thumbnail address is the network base URL with the item's image path appended as
            // is.
            Glide.with(context).load(NetworkUtil.BASE_URL + item.getImageUrl()).into(transactionHistorySectionDetailBinding.thumbIV);
            transactionHistorySectionDetailBinding.cardView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite));
            // Calls the callback set through setClickCallback or setItemClickListener. It must be
            // set before a download icon is tapped.
            transactionHistorySectionDetailBinding.downloadPdfIV.setOnClickListener(view -> {
                downloadTransactionInterface.onDownloadClicked(item);
            });
            transactionHistorySectionDetailBinding.serviceToTV.setText(item.getServiceTo());
            transactionHistorySectionDetailBinding.tranIdTV.setText("TranId: " + item.getTransactionIdentifier());

            Drawable topRadiusDrawable = ContextCompat.getDrawable(context, R.drawable.card_top_radius);
            Drawable middleRadiusDrawable = ContextCompat.getDrawable(context, R.drawable.card_mid_radius);
            Drawable bottomRadiusDrawable = ContextCompat.getDrawable(context, R.drawable.card_bottom_radius);
            Drawable defaultRadiusDrawable = ContextCompat.getDrawable(context, R.drawable.card_default_radius_view);

            // Round the card corners depending on whether neighbouring rows are items of the same section
            boolean isAboveItem = position > 0 && getItemViewType(position - 1) == VIEW_TYPE_ITEM;
            // The bounds checks keep neighbour lookups inside the list, so the first and last rows
            // treat a missing neighbour as not an item.
            boolean isBelowItem = position < dataList.size() - 1 && getItemViewType(position + 1) == VIEW_TYPE_ITEM;

            // Top corners are the fallback for an item with an item below it but none above. For
            // header, A, B, C, header, D: A gets the top shape, B the middle, C the bottom, and D,
            // alone in its section, the fully rounded default.
            Drawable backgroundDrawable = topRadiusDrawable;

            if (isAboveItem && isBelowItem) {
                backgroundDrawable = middleRadiusDrawable;
            } else if (isAboveItem) {
                backgroundDrawable = bottomRadiusDrawable;
            } else if (!isBelowItem) {
                backgroundDrawable = defaultRadiusDrawable;
            }

            transactionHistorySectionDetailBinding.cardView.setBackground(backgroundDrawable);

        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * Keeps the generated binding of a transaction card, so onBindViewHolder reaches its views
     * without lookups.
     */
    public static class TransactionDetailViewHolder extends RecyclerView.ViewHolder {
        TransactionHistorySectionDetailBinding transactionHistorySectionDetailBinding;

        public TransactionDetailViewHolder(TransactionHistorySectionDetailBinding itemTransactionBinding) {
            super(itemTransactionBinding.getRoot());
            this.transactionHistorySectionDetailBinding = itemTransactionBinding;

        }
    }

    /**
     * Keeps the generated binding of a date header row.
     */
    public static class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
        TransactionHistorySectionHeaderBinding sectionHeaderBinding;

        public SectionHeaderViewHolder(TransactionHistorySectionHeaderBinding itemRecyclerviewHeaderBinding) {
            super(itemRecyclerviewHeaderBinding.getRoot());
            sectionHeaderBinding = itemRecyclerviewHeaderBinding;

        }
    }

    public DownloadTransactionInterface listener;

    /**
     * Sets both callback fields. The download click reads downloadTransactionInterface, so
     * whichever of this method and setClickCallback ran last receives the taps.
     */
    public void setItemClickListener(DownloadTransactionInterface listener) {
        this.listener = listener;
        this.downloadTransactionInterface = listener;
    }

    /**
     * Receives the TransactionDetail of the row whose download icon was tapped.
     */
    public interface DownloadTransactionInterface {
        void onDownloadClicked(TransactionDetail transactionDetail);
    }
}
