/*
 * Returns the PIN through the activity result: on RESULT_OK the data carries
 * Constant.isAuthenticated as true and Constant.MPIN as the typed text. Leaving by back sets no
 * result, so the caller gets a cancel with no data.
 */
package com.nornerix.microbanking.authPayment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.utility.Constant;

/**
 * PIN entry before a payment. It returns the typed PIN; the caller decides whether it is right.
 */
public class PaymentAuthenticationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_authentication);
        EditText mpinET = findViewById(R.id.mpinET);
        findViewById(R.id.authenticateBtn).setOnClickListener(v -> {
            String pin = mpinET.getText().toString();
            // Only emptiness is checked: whitespace or a PIN of any length is returned exactly as
            // typed.
            if (pin.isEmpty()) {
                mpinET.setError(getString(R.string.please_enter_mpin));
                return;
            }
            Intent result = new Intent();
            result.putExtra(Constant.isAuthenticated, true);
            result.putExtra(Constant.MPIN, pin);
            setResult(RESULT_OK, result);
            finish();
        });
    }
}
