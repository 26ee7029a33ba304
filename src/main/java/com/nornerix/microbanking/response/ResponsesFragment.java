/*
 * Shows a payment receipt built from a CommonResponseDetails passed through getInstance. The
 * details travel in the fragment arguments, so onCreateView rebuilds the same receipt after the
 * fragment is recreated. A fragment created any other way has no arguments, and requireArguments
 * throws.
 */
package com.nornerix.microbanking.response;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.response.pojo.CommonResponseDetails;

import java.util.Map;

/**
 * Receipt of a finished payment: message, transaction id and one "label: value" row per detail.
 * Done closes the receipt and the screen that showed it, so the payment cannot be sent twice.
 */
public class ResponsesFragment extends DialogFragment {
    private static final String DETAILS = "responseDetails";

    public static ResponsesFragment getInstance(CommonResponseDetails details) {
        ResponsesFragment fragment = new ResponsesFragment();
        Bundle args = new Bundle();
        args.putSerializable(DETAILS, details);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_responses, container, false);
        // Read back as a Serializable; the key must match the one getInstance used.
        CommonResponseDetails details = (CommonResponseDetails) requireArguments().getSerializable(DETAILS);
        ((TextView) view.findViewById(R.id.messageTV)).setText(details.getMessage());
        ((TextView) view.findViewById(R.id.transactionIdTV)).setText(details.getTransactionIdentifier());
        LinearLayout rows = view.findViewById(R.id.detailContainer);
        // Rows follow the map's iteration order, which CommonResponseDetails keeps as insertion
        // order.
        for (Map.Entry<String, String> row : details.getDetailMap().entrySet()) {
            // Each row is a plain TextView in the default text style, since no layout is inflated
            // for rows.
            TextView rowTV = new TextView(requireContext());
            // A row with key Amount and value 500 shows as Amount: 500.
            rowTV.setText(row.getKey() + ": " + row.getValue());
            rows.addView(rowTV);
        }
        // Only Done closes the receipt.
        setCancelable(false);
        view.findViewById(R.id.doneBtn).setOnClickListener(v -> {
            dismiss();
            requireActivity().finish();
        });
        return view;
    }
}
