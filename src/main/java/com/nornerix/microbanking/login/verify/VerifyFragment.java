/*
 * Shows the OTP dialog and reports the outcome to a single OTPListener, which the host sets
 * through onOTPListenerCallback. Each button handler in onCreateView reads the views it needs,
 * closes the dialog and then calls the listener. Cancel goes through onCancel, so the dismiss
 * callback fires from one place. The listener is a plain field that is not saved in a Bundle, so
 * after the fragment is recreated it is null and the callbacks are skipped.
 */
package com.nornerix.microbanking.login.verify;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.nornerix.microbanking.R;

/**
 * Asks for the OTP the bank sent by SMS. Verify hands the typed code to the listener, Resend asks
 * the listener for a new code, and Cancel or Back tells it the dialog was dismissed; each closes
 * the dialog. The bank, not this dialog, decides whether the code is right.
 */
public class VerifyFragment extends DialogFragment {

    public interface OTPListener {
        void onOTPReceived(String otp);

        void onResendCode();

        void onDismiss();
    }

    private OTPListener listener;

    /**
     * Takes no arguments; the listener is attached afterwards with onOTPListenerCallback.
     */
    public static VerifyFragment getInstance() {
        return new VerifyFragment();
    }

    public void onOTPListenerCallback(OTPListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_verify_otp, container, false);
        EditText otpET = view.findViewById(R.id.otpET);
        TextInputLayout otpTil = view.findViewById(R.id.otpTil);
        view.findViewById(R.id.verifyBtn).setOnClickListener(v -> {
            String otp = otpET.getText().toString().trim();
            // A blank or whitespace-only entry, such as "  ", trims to empty; the field then shows
            // an error and the dialog stays open.
            if (otp.isEmpty()) {
                otpTil.setError(getString(R.string.please_enter_otp));
                return;
            }
            // The dialog is closed before the listener runs, so the listener is called with the
            // dialog already dismissing.
            dismiss();
            if (listener != null) listener.onOTPReceived(otp);
        });
        view.findViewById(R.id.resendTV).setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onResendCode();
        });
        // cancel(), unlike dismiss(), reaches onCancel, which reports the dismissal; the Back key
        // takes the same path.
        view.findViewById(R.id.cancelOtpBtn).setOnClickListener(v -> requireDialog().cancel());
        return view;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // Only cancellation reaches here. Verify and Resend use dismiss(), so they never also
        // report onDismiss.
        if (listener != null) listener.onDismiss();
    }
}
