/*
 * Holds an account spinner adapter that shows each AccountDetail as its number with its type in
 * brackets, both in the closed spinner and in its drop-down.
 */
package com.nornerix.microbanking.topupAll;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.nornerix.microbanking.model.AccountDetail;

import java.util.List;

/**
 * Only its account spinner adapter is used.
 */
public class TopUpFragment extends Fragment {

    /**
     * One row per account, in list order, showing the account number and its type.
     */
    public static class AccountSpinnerAdapter extends ArrayAdapter<AccountDetail> {

        public AccountSpinnerAdapter(Context context, List<AccountDetail> accounts) {
            // Both stock layouts are single TextViews, which the cast in label relies on.
            super(context, android.R.layout.simple_spinner_item, accounts);
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // The superclass inflates or reuses the row and fills it from toString; label then
            // replaces that text.
            return label(super.getView(position, convertView, parent), position);
        }

        @Override
        public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            return label(super.getDropDownView(position, convertView, parent), position);
        }

        private View label(View row, int position) {
            // For number 1001 and type Saving, the row reads 1001 (Saving).
            AccountDetail account = getItem(position);
            ((TextView) row).setText(account.getAccountNumber() + " (" + account.getAccountType() + ")");
            return row;
        }
    }
}
