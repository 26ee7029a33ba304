/*
 * Builds the account list afresh on each onCreateView from every stored AccountDetail row in the
 * application's DaoSession, then hands that same list to the spinner adapter and to the view
 * model. Publishing the first item right away means observers get a selection even if the spinner
 * is never touched.
 */
package com.nornerix.microbanking.accountDetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.topupAll.TopUpFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Account chooser: a spinner of the customer's accounts (loan accounts left out, primary first).
 * The chosen account goes into the host activity's AccountDetailSVM; the first one from the start.
 */
public class AccountDetailView extends Fragment {

    public static AccountDetailView newInstance() {
        return new AccountDetailView();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_detail_view, container, false);
        List<AccountDetail> accounts = new ArrayList<>();
        for (AccountDetail account : ((MoboScanApplication) requireContext().getApplicationContext())
                .getDaoSession().getAccountDetailDao().loadAll()) {
            // Any case of "loan" is left out; a null mode is kept, since equalsIgnoreCase on a
            // literal with a null argument is false.
            if ("loan".equalsIgnoreCase(account.getAccountMode())) continue;
            // Primaries are inserted at index 0, so with several the last one read comes first:
            // read order A (primary), B, C (primary) gives C, A, B.
            if ("true".equalsIgnoreCase(account.getPrimary())) accounts.add(0, account);
            else accounts.add(account);
        }
        AccountDetailSVM accountSVM = new ViewModelProvider(requireActivity()).get(AccountDetailSVM.class);
        // With no accounts the view model keeps whatever value it already had.
        if (!accounts.isEmpty()) accountSVM.selectedAccount.setValue(accounts.get(0));

        Spinner spinner = view.findViewById(R.id.accountSpinner);
        spinner.setAdapter(new TopUpFragment.AccountSpinnerAdapter(requireContext(), accounts));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View row, int position, long id) {
                // position indexes accounts directly, which holds because the adapter was given
                // this very list.
                accountSVM.selectedAccount.setValue(accounts.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        return view;
    }
}
