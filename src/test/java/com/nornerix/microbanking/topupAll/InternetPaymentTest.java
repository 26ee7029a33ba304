/*
 * Walks internet bill payment from the home list. A username lookup in the form hosted by
 * MainActivity starts GenericInternetPaymentDetailsView, a package picked from its spinner shows
 * the amount, and proceeding asks for a PIN result before paying. The PIN screen is never built
 * here; a RESULT_OK intent with isAuthenticated and MPIN is delivered directly, so these tests
 * cover only what happens after authorisation. The bank stub's balance, transactions and request
 * counts show whether money moved.
 */
package com.nornerix.microbanking.topupAll;

import static com.nornerix.microbanking.topupAll.TopUpScreens.ACCOUNT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.android.material.textfield.TextInputLayout;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.stubs.BankServer;
import com.nornerix.microbanking.stubs.Ui;
import com.nornerix.microbanking.topupAll.internetPay.newInternetPayment.view.GenericInternetPaymentDetailsView;
import com.nornerix.microbanking.utility.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import com.google.gson.JsonObject;

/** Internet bill payment from the home screen to the receipt. */
@RunWith(RobolectricTestRunner.class)
public class InternetPaymentTest {
    private BankServer bank;

    @Before
    public void setUp() {
        bank = TopUpScreens.signIn();
    }

    /**
     * Opens the service fresh each time, enters the username and presses proceed, then returns the
     * hosting MainActivity so the caller can read its errors or the activity it started.
     */
    private MainActivity lookUp(String username) {
        MainActivity main = TopUpScreens.openService("WorldLink internet");
        ((EditText) main.findViewById(R.id.username)).setText(username);
        main.findViewById(R.id.btnproceed).performClick();
        Ui.settle();
        return main;
    }

    @Test
    public void paysThePickedPackage() {
        MainActivity main = lookUp("sita.sharma");
        GenericInternetPaymentDetailsView screen = TopUpScreens.next(main, GenericInternetPaymentDetailsView.class);
        // Recreating MainActivity after the details screen has started must not start it again.
        main.recreate();
        Ui.settle();
        assertNull(shadowOf(main).getNextStartedActivity());
        String shown = TopUpScreens.texts(screen.findViewById(R.id.main));
        // Labels and values are separate TextViews, which texts joins with newlines.
        assertTrue(shown, shown.contains("Current package\n50 Mbps 1 month") && shown.contains("Expiry date\n2025-08-15"));
        Spinner packages = screen.findViewById(R.id.packageSpinner);
        // Spinner row 2 shows the package name, then a bracketed part that ends with the price
        // 4500; only the two ends are checked.
        String row = String.valueOf(packages.getAdapter().getItem(2));
        assertTrue(row, row.startsWith("100 Mbps 3 months [") && row.endsWith(" 4500]"));

        packages.setSelection(2);
        Ui.settle();
        // Choosing a package makes the amount card visible with Rs 4500.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.amountCV).getVisibility());
        assertTrue(TopUpScreens.texts(screen.findViewById(R.id.amountCV)).contains("Rs 4500"));

        screen.findViewById(R.id.proceedBtn).performClick();
        // Proceed must start an activity for a result; its intent is reused so that the request
        // code in receiveResult matches.
        ShadowActivity.IntentForResult pin = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(pin.intent, Activity.RESULT_OK,
                new Intent().putExtra(Constant.isAuthenticated, true).putExtra(Constant.MPIN, "1234"));
        Ui.settle();

        List<JsonObject> done = bank.transactions(ACCOUNT);
        assertEquals(1, done.size());
        // 50000 minus 4500 leaves 45500, with exactly one transaction recorded.
        assertEquals(45500.0, bank.balance(ACCOUNT), 0.001);
        String receipt = TopUpScreens.texts(screen.getSupportFragmentManager().findFragmentByTag("RESPONSE").getView());
        // The receipt must show the transaction id and the username.
        assertTrue(receipt, receipt.contains(done.get(0).get("id").getAsString()) && receipt.contains("sita.sharma"));
    }

    @Test
    public void refusesWithoutSendingWhatCannotBePaid() {
        MainActivity main = lookUp("");
        // An empty username is flagged on its layout, and no package request is sent.
        assertEquals("Username must not be empty", ((TextInputLayout) main.findViewById(R.id.tilUserName)).getError());
        assertEquals(0, bank.requests("/api/internetpackages"));

        lookUp("nobody");
        // An unknown username gets the bank's message in a dialog.
        assertTrue(TopUpScreens.latestDialog().contains("No WorldLink internet subscriber with username nobody"));

        GenericInternetPaymentDetailsView screen = TopUpScreens.next(lookUp("sita.sharma"), GenericInternetPaymentDetailsView.class);
        screen.findViewById(R.id.proceedBtn).performClick();
        Ui.settle();
        // With no package selected, proceed only shows a toast: no PIN screen starts and no
        // payment request is sent.
        assertEquals("Please select package", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(0, bank.requests("/api/internetpay"));

        ((Spinner) screen.findViewById(R.id.packageSpinner)).setSelection(1);
        Ui.settle();
        // The server goes offline after the package is chosen but before paying, so only the
        // payment request fails.
        bank.offline(true);
        screen.findViewById(R.id.proceedBtn).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(Constant.isAuthenticated, true).putExtra(Constant.MPIN, "1234"));
        Ui.settle();
        // The failure shows an error dialog, and the balance stays at the starting 50000.
        assertTrue(TopUpScreens.latestDialog().startsWith("Error\n"));
        assertEquals(50000.0, bank.balance(ACCOUNT), 0.001);
    }
}
