/*
 * Runs the cable-car ticket flow from MainActivity against the reset BankServer. setUp opens the
 * cable-car entry in the service list. book chooses travellers in the bottom sheet and builds
 * CableCarDetailActivity from the started intent. pay runs the real PIN screen and hands its
 * result back. Tests then check screen errors, dialogs, the ledger, the balance and request
 * counts.
 */
package com.nornerix.microbanking.cablecar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.authPayment.PaymentAuthenticationActivity;
import com.nornerix.microbanking.cablecar.view.CableCarDetailActivity;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.stubs.BankServer;
import com.nornerix.microbanking.stubs.SignIn;
import com.nornerix.microbanking.stubs.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Cable-car tickets: fares, travellers picked in the sheet, PIN, payment and receipt. */
@RunWith(RobolectricTestRunner.class)
public class CablecarFlowTest {
    private static final String ACCOUNT = "00101000012345";
    private BankServer bank;
    private Activity host;

    @Before
    public void setUp() {
        bank = BankServer.start();
        bank.reset();
        SignIn.signIn(RuntimeEnvironment.getApplication());
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Every touchable in the service list is cast to TextView, so the list must contain only
        // text entries; the one reading Cable car is clicked.
        for (View entry : host.findViewById(R.id.serviceList).getTouchables()) {
            if ("Cable car".equals(((TextView) entry).getText().toString())) entry.performClick();
        }
        Ui.settle();
    }

    @Test
    public void twoAdultsAndOneChildOneWayArePaidAndDebited() {
        CableCarDetailActivity detail = book(2, 1);
        assertEquals("One Way", text(detail, R.id.tripTypeTV));
        // Two adults and one child, one way, total 2600.0, the amount that must later be debited.
        assertEquals(detail.getString(R.string.currencyTypes) + " 2600.0", text(detail, R.id.totalAmountTV));
        type(detail, R.id.userNameET, "Gita Rai");
        type(detail, R.id.userContactNoET, "9800000002");
        pay(detail, "1234");

        List<JsonObject> txns = bank.transactions(ACCOUNT);
        // The payment is taken as the newest entry, the last one in the account's list.
        JsonObject last = txns.get(txns.size() - 1);
        Fragment receipt = detail.getSupportFragmentManager().findFragmentByTag("RESPONSE");
        assertEquals(last.get("id").getAsString(), text(receipt.requireView(), R.id.transactionIdTV));
        assertEquals(2600.0, last.get("debit").getAsDouble(), 0.001);
        assertEquals(50000.0 - 2600.0, bank.balance(ACCOUNT), 0.001);
    }

    @Test
    public void bookingWithNoTravellersShowsTheError() {
        host.findViewById(R.id.bookTicketBtn).performClick();
        TextView error = host.findViewById(R.id.errorTV);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(host.getString(R.string.select_no_of_travellers_at_least_one), error.getText().toString());
        // A booking with no travellers must start no activity.
        assertNull(shadowOf(host).getNextStartedActivity());

        host.findViewById(R.id.travelersView).performClick();
        // Runs queued main-thread work so that the sheet is showing before it is searched.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.applyBtn).performClick();
        // Applying with nothing picked leaves the count text empty, and booking stays blocked.
        assertEquals("", text(host, R.id.noOfPassengerTV));
        host.findViewById(R.id.bookTicketBtn).performClick();
        assertNull(shadowOf(host).getNextStartedActivityForResult());
    }

    @Test
    public void invalidEmailBlocksAndWrongPinSendsNothing() {
        CableCarDetailActivity detail = book(1, 0);
        type(detail, R.id.userEmailET, "rai@");
        detail.findViewById(R.id.buyTicketBtn).performClick();
        // The malformed email stops the purchase before the PIN screen starts and puts an error on
        // the field.
        assertNull(shadowOf(detail).getNextStartedActivityForResult());
        assertNotNull(((EditText) detail.findViewById(R.id.userEmailET)).getError());

        type(detail, R.id.userEmailET, "rai@example.com");
        pay(detail, "9999");
        // A wrong PIN must end the flow before any payment request, leaving the balance at 50000.
        assertEquals(0, bank.requests("/api/cablecarpay"));
        assertEquals(50000.0, bank.balance(ACCOUNT), 0.001);
    }

    @Test
    public void bankRefusalAndNetworkFailureAreShown() {
        // Lowers the first account's balance in the BankServer data to 500, so the bank refuses
        // the single fare.
        bank.data().getAsJsonArray("accounts").get(0).getAsJsonObject().addProperty("balance", 500.0);
        CableCarDetailActivity detail = book(1, 0);
        pay(detail, "1234");
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Insufficient balance"));
        assertEquals(500.0, bank.balance(ACCOUNT), 0.001);

        // With the bank offline, the dialog must open with the Error title and must not repeat the
        // earlier refusal.
        bank.offline(true);
        pay(detail, "1234");
        String shown = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // shown is passed as the failure message, so a failing run prints the dialog's text.
        assertTrue(shown, shown.startsWith("Error\n") && !shown.contains("Insufficient balance"));
    }

    /** Picks counts per fare row (adult, child) in the sheet, applies, books and opens the detail screen. */
    private CableCarDetailActivity book(int... counts) {
        host.findViewById(R.id.travelersView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView rows = sheet.findViewById(R.id.passengerDetailsRV);
        // counts[i] is the number of add taps on fare row i, and each row must already be laid out
        // in the sheet.
        for (int i = 0; i < counts.length; i++) {
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            for (int n = 0; n < counts[i]; n++) row.findViewById(R.id.addPassengerBtn).performClick();
        }
        sheet.findViewById(R.id.applyBtn).performClick();
        int total = 0;
        for (int c : counts) total += c;
        // The summary is the sum of counts followed by Travellers; for example, 2 and 1 give 3
        // Travellers.
        assertEquals(total + " Travellers", text(host, R.id.noOfPassengerTV));
        host.findViewById(R.id.bookTicketBtn).performClick();
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        // The detail screen is built from the captured intent, since the started activity is only
        // recorded and not run.
        CableCarDetailActivity detail = Robolectric.buildActivity(CableCarDetailActivity.class, intent).setup().get();
        Ui.settle();
        return detail;
    }

    /** Buys, enters the PIN on the real PIN screen and hands its result back. */
    private void pay(CableCarDetailActivity detail, String pin) {
        detail.findViewById(R.id.buyTicketBtn).performClick();
        // The PIN screen's own result code and intent are passed back, so a wrong PIN yields
        // whatever refusal that screen reports.
        Intent pinIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
        PaymentAuthenticationActivity auth =
                Robolectric.buildActivity(PaymentAuthenticationActivity.class, pinIntent).setup().get();
        type(auth, R.id.mpinET, pin);
        auth.findViewById(R.id.authenticateBtn).performClick();
        shadowOf(detail).receiveResult(pinIntent, shadowOf(auth).getResultCode(), shadowOf(auth).getResultIntent());
        Ui.settle();
    }

    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String texts(View v) {
        // Collects every TextView's text depth-first, one per line, so a dialog can be searched as
        // a single string.
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder all = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return all.toString();
    }
}
