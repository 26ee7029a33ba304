/*
 * Runs the remittance receive flows end to end through real activities. The home list opens the
 * shared lookup screen for a provider, a control number is submitted, the detail activity is built
 * from the started intent, picker activities fill the coded fields, and the real PIN screen
 * authorises the payout. Robolectric only records started activities, so the helpers next, pick
 * and pay build each target from its intent and hand results back with receiveResult. Each test
 * starts from a reset BankServer, whose balance, transaction list and request counts show that
 * money moved exactly once or not at all.
 */
package com.nornerix.microbanking.remittance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.authPayment.PaymentAuthenticationActivity;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.view.ImeRemitReceiveActivity;
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.view.ImeRemitReceiveDetailActivity;
import com.nornerix.microbanking.remittance.receivemoney.ui.samsaraRemit.view.SamsaraRemitPickerView;
import com.nornerix.microbanking.remittance.receivemoney.ui.samsaraRemit.view.SamsaraRemitReceiveDetailActivity;
import com.nornerix.microbanking.stubs.BankServer;
import com.nornerix.microbanking.stubs.SignIn;
import com.nornerix.microbanking.stubs.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Remittance receive: control number looked up, details shown, beneficiary form, PIN, payout once. */
@RunWith(RobolectricTestRunner.class)
public class RemitReceiveTest {
    /**
     * The account that payouts are credited to; the receipts imply a starting balance of 50000,
     * since 25000 leads to 75000 and 40000 leads to 90000.
     */
    private static final String ACCOUNT = "00101000012345";
    private BankServer bank;

    @Before
    public void setUp() {
        bank = BankServer.start();
        bank.reset();
        SignIn.signIn(RuntimeEnvironment.getApplication());
    }

    @Test
    public void samsaraIsPaidOutOnceThroughTheForm() {
        ImeRemitReceiveActivity lookup = lookup("Samsara remit", "SAM1001");
        SamsaraRemitReceiveDetailActivity detail = next(lookup, SamsaraRemitReceiveDetailActivity.class);
        // Recreating the lookup screen after the detail screen has opened must not start the
        // detail screen a second time.
        lookup.recreate();
        Ui.settle();
        assertNull(shadowOf(lookup).getNextStartedActivity());
        assertEquals("SAM1001", text(detail, R.id.tvRfNo));
        assertEquals("Bikash Rai", text(detail, R.id.senderName));
        assertEquals("Sita Sharma", text(detail, R.id.tvReceiverName));
        assertEquals("25000.00", text(detail, R.id.tvAmountValue));
        // pick takes the full row count and a search string; PASS narrowing to Passport shows that
        // the search ignores case.
        pick(detail, R.id.beneficiaryIdTypeTV, 4, "PASS", "Passport");
        pick(detail, R.id.occupationTV, 6, "teach", "Teacher");
        // Two districts match ka, in this order, and pick always chooses the first.
        pick(detail, R.id.districtTV, 6, "ka", "Kathmandu", "Kaski");
        fill(detail, "9841000001");
        detail.findViewById(R.id.datePicker).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so 4 is May and the field must read 1990-05-15.
        date.updateDate(1990, 4, 15);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.settle();
        assertEquals("1990-05-15", text(detail, R.id.dobTV));

        pay(detail, R.id.receivePaymentBtn);
        // The first payout credits 25000 onto the starting 50000, giving 75000.
        assertReceipt(detail, 25000.0, 75000.0);

        // A second payout of the same control number must be refused, with the balance left where
        // the first payout put it; a fresh lookup must be refused the same way.
        pay(detail, R.id.receivePaymentBtn);
        assertTrue(dialogText().contains("already been paid out"));
        assertEquals(75000.0, bank.balance(ACCOUNT), 0.001);
        lookup("Samsara remit", "SAM1001");
        assertTrue(dialogText().contains("already been paid out"));
    }

    @Test
    public void imeIsLookedUpAndPaidOut() {
        // The IME detail screen shows the remittance as one combined text and takes the receiver's
        // data in plain EditTexts, with no pickers.
        ImeRemitReceiveDetailActivity detail = next(lookup("IME remit", "IME3001"), ImeRemitReceiveDetailActivity.class);
        String shown = text(detail, R.id.remitDetailsTV);
        assertTrue(shown, shown.contains("Sender name: Ramesh Karki") && shown.contains("Amount: NPR 40000.00"));
        ((EditText) detail.findViewById(R.id.receiverMobileET)).setText("9841000001");
        ((EditText) detail.findViewById(R.id.receiverIdTypeET)).setText("Citizenship");
        ((EditText) detail.findViewById(R.id.receiverIdNumberET)).setText("12-01-75-01234");
        pay(detail, R.id.receivePaymentBtn);
        // 40000 credited onto the starting 50000 gives 90000.
        assertReceipt(detail, 40000.0, 90000.0);
    }

    @Test
    public void emptyOrUnknownControlNumberAndBadMobileAreStopped() {
        // An empty control number is caught on the screen: its TextInputLayout shows the error and
        // no check request reaches the server.
        ImeRemitReceiveActivity lookup = lookup("eSewa money transfer", "");
        assertEquals(lookup.getString(R.string.control_number_cannot_be_empty),
                String.valueOf(((TextInputLayout) lookup.findViewById(R.id.controlNumberTil)).getError()));
        assertEquals(0, bank.requests("/api/remit-receive/pay-txn-check"));
        lookup("eSewa money transfer", "ESW9999");
        assertTrue(dialogText().contains("No remittance found"));
        // With the server offline the dialog text begins with an Error title line, because texts
        // ends every TextView with a newline.
        bank.offline(true);
        lookup("eSewa money transfer", "ESW2001");
        assertTrue(dialogText().startsWith("Error\n"));
        bank.offline(false);

        // Back online, the same control number opens the detail form.
        SamsaraRemitReceiveDetailActivity detail = next(lookup("eSewa money transfer", "ESW2001"), SamsaraRemitReceiveDetailActivity.class);
        pick(detail, R.id.beneficiaryIdTypeTV, 4, "citi", "Citizenship");
        pick(detail, R.id.occupationTV, 6, "FARM", "Farmer");
        pick(detail, R.id.districtTV, 6, "Lalit", "Lalitpur");
        // The eight-digit mobile number is the only invalid input, so the mobile validation alone
        // must block the payout.
        fill(detail, "98410000");
        detail.findViewById(R.id.receivePaymentBtn).performClick();
        // Every recorded start is drained; none may be the PIN screen, because invalid input must
        // stop before authorisation.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(detail).getNextStartedActivityForResult()) != null; ) {
            assertNotEquals(PaymentAuthenticationActivity.class.getName(), started.intent.getComponent().getClassName());
        }
        assertEquals(detail.getString(R.string.invalid_mobile_number),
                String.valueOf(((TextInputLayout) detail.findViewById(R.id.tilBeneficiaryMobileNumber)).getError()));
    }

    /** Opens the provider from the home screen and looks the control number up. */
    private static ImeRemitReceiveActivity lookup(String provider, String controlNo) {
        // A new MainActivity is built for every lookup, so each call starts from the home list.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only the entry whose label equals provider is clicked; if none matches, no intent is
        // recorded and next fails.
        for (View entry : home.findViewById(R.id.serviceList).getTouchables()) {
            if (provider.equals(((TextView) entry).getText().toString())) entry.performClick();
        }
        ImeRemitReceiveActivity lookup = next(home, ImeRemitReceiveActivity.class);
        // All providers share this lookup screen, and its toolbar title shows which one was
        // opened.
        assertEquals(provider, ((TextView) lookup.findViewById(R.id.toolbarLayout).findViewById(R.id.titleName)).getText().toString());
        ((EditText) lookup.findViewById(R.id.controlNumberET)).setText(controlNo);
        lookup.findViewById(R.id.getDetailsBtn).performClick();
        Ui.settle();
        return lookup;
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the next recorded intent from from, checks its target class, and builds that
        // activity through its full lifecycle with the intent, so the extras reach it as in a real
        // launch.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Ui.settle();
        return activity;
    }

    /** Opens the picker, checks its rows, searches (the rows narrow to those expected) and picks the first. */
    private static void pick(Activity detail, int field, int all, String search, String... expected) {
        detail.findViewById(field).performClick();
        // The picker is started for a result, and the same intent is later passed to receiveResult
        // so that the request code matches.
        Intent intent = shadowOf(detail).getNextStartedActivityForResult().intent;
        SamsaraRemitPickerView picker = Robolectric.buildActivity(SamsaraRemitPickerView.class, intent).setup().get();
        Ui.settle();
        RecyclerView rows = picker.findViewById(R.id.identityTypeRecyclerView);
        // all is the row count before any search text is typed.
        assertEquals(all, rows.getAdapter().getItemCount());
        ((EditText) picker.findViewById(R.id.searchET)).setText(search);
        Ui.settle();
        assertEquals(expected.length, rows.getAdapter().getItemCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], ((TextView) rows.findViewHolderForAdapterPosition(i).itemView).getText().toString());
        }
        // Clicking the first row sets the picker's result, which is then delivered by hand to the
        // detail activity.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(detail).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(expected[0], text(detail, field));
    }

    /**
     * Fills the free-text beneficiary fields; only the mobile number varies, so a test can make
     * validation fail on it alone.
     */
    private static void fill(Activity detail, String mobile) {
        ((EditText) detail.findViewById(R.id.beneficiaryIdNoEt)).setText("12-01-75-01234");
        ((EditText) detail.findViewById(R.id.beneficiaryMobileNumberEt)).setText(mobile);
        ((EditText) detail.findViewById(R.id.wardNoEV)).setText("4");
        ((EditText) detail.findViewById(R.id.addressEV)).setText("Baneshwor");
        ((EditText) detail.findViewById(R.id.remarksEt)).setText("Family support");
    }

    /** Taps the pay button and gives the PIN on the real PIN screen. */
    private static void pay(Activity detail, int button) {
        detail.findViewById(button).performClick();
        // Tapping pay must start the PIN screen for a result; if validation stops it instead,
        // getNextStartedActivityForResult returns null and this line throws.
        Intent pinIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
        PaymentAuthenticationActivity auth = Robolectric.buildActivity(PaymentAuthenticationActivity.class, pinIntent).setup().get();
        ((EditText) auth.findViewById(R.id.mpinET)).setText("1234");
        auth.findViewById(R.id.authenticateBtn).performClick();
        // The PIN screen's own result code and intent go back to detail, which then sends the
        // payout.
        shadowOf(detail).receiveResult(pinIntent, shadowOf(auth).getResultCode(), shadowOf(auth).getResultIntent());
        Ui.settle();
    }

    /**
     * Compares the receipt fragment tagged RESPONSE with the last server transaction for ACCOUNT:
     * its id, its credited amount, and the balance that results.
     */
    private void assertReceipt(FragmentActivity detail, double amount, double balance) {
        List<JsonObject> txns = bank.transactions(ACCOUNT);
        // At least one transaction must exist, or get throws for the index -1.
        JsonObject last = txns.get(txns.size() - 1);
        Fragment receipt = detail.getSupportFragmentManager().findFragmentByTag("RESPONSE");
        assertEquals(last.get("id").getAsString(), ((TextView) receipt.requireView().findViewById(R.id.transactionIdTV)).getText().toString());
        assertEquals(amount, last.get("credit").getAsDouble(), 0.001);
        assertEquals(balance, bank.balance(ACCOUNT), 0.001);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String dialogText() {
        // The latest dialog's text is read by walking its whole decor view.
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static String texts(View v) {
        // Collects every TextView's text depth-first, one per line; other leaf views add nothing.
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder all = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return all.toString();
    }
}
