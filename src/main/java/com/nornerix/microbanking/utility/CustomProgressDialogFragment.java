/*
 * A DialogFragment whose only view is a ProgressBar. Callers show it and dismiss it through the
 * reference that showCustomDialog returns.
 */
package com.nornerix.microbanking.utility;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * A spinner that blocks the screen while a request runs. It cannot be cancelled; the caller
 * dismisses it. Created through Utility.showCustomDialog.
 */
public class CustomProgressDialogFragment extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog exists, so back presses and outside taps never close
        // it.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A ProgressBar built in code uses the default indeterminate spinner style.
        return new ProgressBar(requireContext());
    }
}
