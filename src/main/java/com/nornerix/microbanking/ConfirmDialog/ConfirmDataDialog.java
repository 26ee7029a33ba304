/*
 * Builds the confirmation view on each onCreateView from the map given at construction: title
 * first, then one row per entry, then the two button handlers. The map is stored without copying,
 * so changes made to it before the view is created still show. A listener set after the view
 * exists still works, because the Proceed handler reads the field only when tapped.
 */
package com.nornerix.microbanking.ConfirmDialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.nornerix.microbanking.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Asks the customer to confirm a transaction: one "label ... value" row per map entry, in order.
 * The entry "colorCode" ("green" or "red") is not a row: it colours the R.string.message row.
 * Proceed closes the dialog and calls the proceed listener; Cancel only closes it.
 */
public class ConfirmDataDialog extends DialogFragment {

    /**
     * Matched against keys with case-sensitive equals, while its value is compared ignoring case.
     */
    private static final String COLOR_CODE = "colorCode";

    public interface OnProceedListener {
        void onProceed();
    }

    private final LinkedHashMap<String, String> detailMap;
    private final String title;
    private OnProceedListener onProceedListener;

    /** title "" shows the default title. */
    public ConfirmDataDialog(LinkedHashMap<String, String> detailMap, String title) {
        // A null title falls back to R.string.confirm_details as well.
        this.detailMap = detailMap;
        this.title = title;
    }

    public void setOnProceedListener(OnProceedListener onProceedListener) {
        this.onProceedListener = onProceedListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_confirm_data, container, false);
        ((TextView) view.findViewById(R.id.confirmTitleTV))
                .setText(title == null || title.isEmpty() ? getString(R.string.confirm_details) : title);
        // Worked out once before the loop: "GREEN" or "green" gives R.color.green, while "amber",
        // an empty value or no colorCode entry at all gives R.color.colorRed.
        int messageColor = ContextCompat.getColor(requireContext(),
                "green".equalsIgnoreCase(detailMap.get(COLOR_CODE)) ? R.color.green : R.color.colorRed);
        LinearLayout rows = view.findViewById(R.id.detailRowsLayout);
        for (Map.Entry<String, String> entry : detailMap.entrySet()) {
            if (entry.getKey().equals(COLOR_CODE)) continue;
            // Inflated with rows as parent for its layout params but not attached, so addView
            // below attaches each row exactly once.
            View row = inflater.inflate(R.layout.amount_detail_row, rows, false);
            ((TextView) row.findViewById(R.id.titleTV)).setText(entry.getKey());
            TextView value = row.findViewById(R.id.valueTV);
            value.setText(entry.getValue());
            // The key must equal the localized R.string.message text exactly; without a colorCode
            // entry the message keeps the layout's own colour.
            if (entry.getKey().equals(getString(R.string.message)) && detailMap.containsKey(COLOR_CODE)) {
                value.setTextColor(messageColor);
            }
            rows.addView(row);
        }
        view.findViewById(R.id.cancelBtn).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.proceedBtn).setOnClickListener(v -> {
            // Dismissed before the callback, so the listener runs with the dialog already closing.
            dismiss();
            if (onProceedListener != null) onProceedListener.onProceed();
        });
        return view;
    }
}
