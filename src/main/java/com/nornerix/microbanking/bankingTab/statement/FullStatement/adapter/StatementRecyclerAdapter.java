/*
 * Renders an account statement as a RecyclerView list that mixes summary rows with transaction
 * rows. Each element of the shared list is checked with instanceof: a Details object becomes a
 * summary card with account number, date range and opening and closing balances. Any other element
 * is cast to AccountStatementDtos and shown as a line with date, debit or credit, balance and
 * remarks. getItemViewType and onBindViewHolder make the same test, so the holder created for a
 * position always matches the cast made when binding it.
 */
package com.nornerix.microbanking.bankingTab.statement.FullStatement.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.bankingTab.statement.FullStatement.DAO.AccountStatementDtos;
import com.nornerix.microbanking.bankingTab.statement.FullStatement.DAO.Details;

import java.util.ArrayList;
import java.util.List;

public class StatementRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list, kept by reference. It may hold Details and AccountStatementDtos in any
     * order, and an element of any other type fails the cast in onBindViewHolder.
     */
    private final List<Object> dataList;
    /**
     * View type for Details rows. onCreateViewHolder tests only for LAYOUT_ONE, so any other value
     * gets the transaction layout.
     */
    public final int LAYOUT_ONE = 1;
    public final int LAYOUT_TWO = 2;

    public StatementRecyclerAdapter(List<Object> itemList) {
        dataList = itemList;
    }

    /**
     * Works in place on the list given to the constructor, so the caller's list changes with it.
     * newData is copied first, so it may be that same list.
     */
    public void updateData(List<Object> newData) {
        newData = new ArrayList<>(newData);
        dataList.clear();
        dataList.addAll(newData);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == LAYOUT_ONE) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.statement_closing_view_layout, parent, false);
            return new ClosingViewLayoutViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fullstatementlayout, parent, false);
            return new StatementListItemsViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (dataList.get(position) instanceof Details) {
            Details details = (Details) dataList.get(position);
            ClosingViewLayoutViewHolder viewHolder = (ClosingViewLayoutViewHolder) holder;

            viewHolder.accountNumberTextView.setText(details.getAccountDetail().getMainCode());
            viewHolder.fromDate.setText(details.getFromDate());
            viewHolder.toDate.setText(details.getToDate());
            // Balances get the currency string resource and a space in front, so a closing balance
            // of "1500.00" shows as that prefix, a space, then "1500.00".
            viewHolder.closingBalance.setText(holder.itemView.getContext().getString(R.string.currencyTypes) + " " + details.getClosingBalance());

            viewHolder.openingBalance.setText(holder.itemView.getContext().getString(R.string.currencyTypes) + " " + details.getOpeningBalance());

        } else {
            AccountStatementDtos dtos = (AccountStatementDtos) dataList.get(position);
            StatementListItemsViewHolder viewHolder = (StatementListItemsViewHolder) holder;

            // Striping follows the adapter position, which counts summary rows too. With a Details
            // row at 0, transactions at 1, 2 and 3 are white, grey, white.
            if (position % 2 == 1) {
                // Set background color for odd position
                viewHolder.itemView.setBackgroundColor(viewHolder.itemView.getContext().getResources().getColor(R.color.colorWhite));
            } else {
                // Set background color for even position
                viewHolder.itemView.setBackgroundColor(viewHolder.itemView.getContext().getResources().getColor(R.color.colorGrey));
            }

            viewHolder.date.setText(dtos.getTransactionDate());
            String debit = dtos.getDebit();
            String credit = dtos.getCredit();

            viewHolder.debit.setText("");
            viewHolder.credit.setText("");
            // Exactly one amount column is filled. A debit that is non-null, non-empty and parses
            // to a non-zero value wins, so "-250.00" shows as a debit. A debit of "0", "" or null
            // falls through to credit, and a null credit shows as empty. A non-empty debit must be
            // numeric, since Double.parseDouble throws otherwise. Every branch sets both columns,
            // so a recycled row never keeps another row's amount.
            if (debit == null && credit == null) {
                viewHolder.debit.setText("");
                viewHolder.credit.setText("");
            } else if (debit != null && (!debit.isEmpty()) && (Math.abs(Double.parseDouble(debit)) > 0)) {
                viewHolder.debit.setText(debit);
                viewHolder.credit.setText("");
            } else {
                viewHolder.credit.setText(credit == null ? "" : credit);
                viewHolder.debit.setText("");
            }

            // A missing balance shows as "0" and missing remarks as empty text.
            viewHolder.balance.setText(dtos.getBalance() != null ? dtos.getBalance() : "0");
            viewHolder.tv_remarks.setText(dtos.getRemarks() != null ? dtos.getRemarks() : "");

        }
    }

    @Override
    public int getItemViewType(int position) {
        if (dataList.get(position) instanceof Details) {
            return LAYOUT_ONE;
        } else {
            return LAYOUT_TWO;
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Holds the views of one transaction row, looked up once at inflation so that binding does not
     * search the view tree again.
     */
    static class StatementListItemsViewHolder extends RecyclerView.ViewHolder {
        TextView scNo;
        TextView date;
        TextView debit;
        TextView credit;
        TextView balance;
        TextView tv_remarks;

        public StatementListItemsViewHolder(View itemView) {
            super(itemView);
            scNo = itemView.findViewById(R.id.scNo);
            date = itemView.findViewById(R.id.statementDate);
            debit = itemView.findViewById(R.id.debit);
            credit = itemView.findViewById(R.id.credit);
            balance = itemView.findViewById(R.id.balance);
            tv_remarks = itemView.findViewById(R.id.tv_remarks);


        }
    }

    /**
     * Holds the views of the summary card that onBindViewHolder fills from a Details object.
     */
    static class ClosingViewLayoutViewHolder extends RecyclerView.ViewHolder {


        TextView accountNumberTextView;
        TextView fromDate;
        TextView toDate;
        TextView openingBalance;

        TextView closingBalance;

        public ClosingViewLayoutViewHolder(View itemView) {
            super(itemView);
            accountNumberTextView = itemView.findViewById(R.id.accountNumberTextView);
            fromDate = itemView.findViewById(R.id.fromDate);
            toDate = itemView.findViewById(R.id.toDate);
            openingBalance = itemView.findViewById(R.id.openingbalance);
            closingBalance = itemView.findViewById(R.id.closingbalance);


        }
    }
}
