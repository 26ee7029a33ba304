/*
 * Drives LoanDuePaymentActivity end to end against BankServer, which setUp resets and signs into
 * before each test so that balances start fresh. Tests fill the form with type and submit it with
 * confirm to reach the confirmation dialog. Then pay steps through that dialog, the OTP fragment
 * and an answered PIN request. Results are checked on screen and in the BankServer ledger,
 * balances and request counts.
 */
package com.nornerix.microbanking.bankingTab.loanDuePaymeent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.nornerix.microbanking.ConfirmDialog.ConfirmDataDialog;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.login.verify.VerifyFragment;
import com.nornerix.microbanking.profile.model.Details;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.customerInfo.CustomerLoanInfoDetails;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.depositInfo.CustomerFixedDepositDetails;
import com.nornerix.microbanking.stubs.BankServer;
import com.nornerix.microbanking.stubs.SignIn;
import com.nornerix.microbanking.stubs.Ui;
import com.nornerix.microbanking.utility.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Loan due payment by fund transfer: form, account check, confirmation, OTP, PIN, transfer, receipt. */
@RunWith(RobolectricTestRunner.class)
public class LoanDuePaymentTest {
    /**
     * The tests expect SAVING to start at 50000, LOAN at -150000 and OTHER at 8000.
     */
    private static final String SAVING = "00101000012345", LOAN = "00109000011111", OTHER = "00201000054321";
    private BankServer bank;

    @Before
    public void setUp() {
        bank = BankServer.start();
        bank.reset();
        SignIn.signIn(RuntimeEnvironment.getApplication());
    }

    @Test
    public void loanDueIsPaidFromSavingsWithOtpAndPin() {
        // The expected total of 255.5 is installment 200 plus interest 50.5 plus fine 10, minus
        // rebate 5.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoanDuePaymentActivity.class)
                .putExtra("where", "loanPay")
                .putExtra("customerAccountDetailsInfo", Parcels.wrap(new Details("Sita Sharma")))
                .putExtra("dueLoanPaymentAmount", Parcels.wrap(new CustomerLoanInfoDetails(LOAN, "10", "50.5", "200", "5")));
        LoanDuePaymentActivity a = open(intent);
        assertEquals("255.5", text(a, R.id.etAmount));
        assertEquals(View.VISIBLE, a.findViewById(R.id.transactionAmountDetailRoot).getVisibility());
        // Each breakdown row is compared as title=value, with the currency resource put in place
        // of Rs.
        assertEquals("Installment=Rs 200.00\nDue interest=Rs 50.50\nFine=Rs 10.00\nRebate=Rs 5.00\nTotal amount=Rs 255.5\n"
                .replace("Rs", a.getString(R.string.currencyTypes)), rows(a.findViewById(R.id.transactionAmountDetailRoot)));

        type(a, R.id.etRemarks, "April due");
        TextView message = confirm(a);
        // A full name match shows as 100% in green; the third test expects red for a poor match.
        assertTrue(message.getText().toString().contains("100%"));
        assertEquals(ContextCompat.getColor(a, R.color.green), message.getCurrentTextColor());
        pay(a, true);

        // The receipt must carry the id of the ledger entry that the transfer made on the loan
        // account.
        String id = bank.transactions(LOAN).get(0).get("id").getAsString();
        Fragment receipt = a.getSupportFragmentManager().findFragmentByTag("RESPONSE");
        assertEquals(id, text(receipt.requireView(), R.id.transactionIdTV));
        assertEquals(50000 - 255.5, bank.balance(SAVING), 0.001);
        // The loan balance is negative, so the payment moves it toward zero by the same amount
        // that leaves savings.
        assertEquals(-150000 + 255.5, bank.balance(LOAN), 0.001);
    }

    @Test
    public void oneWordNameAndEmptyRemarksSendNothing() {
        // Opened with no extras, so the form starts empty and every field is typed by hand.
        LoanDuePaymentActivity a = open(new Intent(RuntimeEnvironment.getApplication(), LoanDuePaymentActivity.class));
        type(a, R.id.etAccountNumber, OTHER);
        type(a, R.id.etAccountHolderName, "Ram");
        type(a, R.id.etAmount, "100");
        a.findViewById(R.id.fundTransferButton).performClick();
        Ui.settle();
        assertEquals(a.getString(R.string.please_enter_recipient_full_name), error(a, R.id.tilAccountHolderName));
        assertEquals(a.getString(R.string.please_enter_remarks), error(a, R.id.tilRemarks));
        // The local checks must stop the submit before any account-validation request reaches the
        // bank.
        assertEquals(0, bank.requests("/api/account/validate"));
    }

    @Test
    public void poorNameMatchIsRedAndWrongOtpIsRefused() {
        LoanDuePaymentActivity a = open(new Intent(RuntimeEnvironment.getApplication(), LoanDuePaymentActivity.class));
        type(a, R.id.etAccountNumber, OTHER);
        type(a, R.id.etAccountHolderName, "Ram Thapaliya");
        type(a, R.id.etAmount, "100");
        type(a, R.id.etRemarks, "Rent");
        TextView message = confirm(a);
        assertEquals(ContextCompat.getColor(a, R.color.colorRed), message.getCurrentTextColor());
        // A wrong OTP must end at an error dialog and leave both balances untouched.
        pay(a, false);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Invalid OTP"));
        assertEquals(50000, bank.balance(SAVING), 0.001);
        assertEquals(8000, bank.balance(OTHER), 0.001);
    }

    @Test
    public void depositOpensWithTheAccountAndAnEmptyAmount() {
        // depositPay prefills the account from the deposit details but, unlike loanPay, leaves the
        // amount empty and hides the breakdown.
        LoanDuePaymentActivity a = open(new Intent(RuntimeEnvironment.getApplication(), LoanDuePaymentActivity.class)
                .putExtra("where", "depositPay")
                .putExtra("customerAccountDetailsInfo", Parcels.wrap(new Details("Sita Sharma")))
                .putExtra("depositInfoDetails", Parcels.wrap(new CustomerFixedDepositDetails(OTHER))));
        assertEquals(OTHER, text(a, R.id.etAccountNumber));
        assertEquals("", text(a, R.id.etAmount));
        assertEquals(View.GONE, a.findViewById(R.id.transactionAmountDetailRoot).getVisibility());
    }

    private static LoanDuePaymentActivity open(Intent intent) {
        LoanDuePaymentActivity a = Robolectric.buildActivity(LoanDuePaymentActivity.class, intent).setup().get();
        Ui.settle();
        return a;
    }

    /** Sends the form to the account check and returns the confirmation's message value. */
    private static TextView confirm(LoanDuePaymentActivity a) {
        a.findViewById(R.id.fundTransferButton).performClick();
        Ui.settle();
        ViewGroup rows = find(a, ConfirmDataDialog.class).requireView().findViewById(R.id.detailRowsLayout);
        // The confirmation lists seven rows, and the last one, index 6, must be the message row
        // whose value is returned.
        assertEquals(7, rows.getChildCount());
        TextView message = rows.getChildAt(6).findViewById(R.id.valueTV);
        assertEquals(a.getString(R.string.message), text(rows.getChildAt(6), R.id.titleTV));
        return message;
    }

    /** Proceeds, enters the texted OTP (or one digit off), answers the PIN screen with the right PIN. */
    private void pay(LoanDuePaymentActivity a, boolean rightOtp) {
        find(a, ConfirmDataDialog.class).requireView().findViewById(R.id.proceedBtn).performClick();
        Ui.settle();
        View verify = find(a, VerifyFragment.class).requireView();
        // Reads the OTP that BankServer issued for this transfer from its fund transfer data.
        String otp = bank.data().getAsJsonObject("fundTransfer").get("otp").getAsString();
        // A wrong OTP keeps the first five characters and raises the sixth digit by one modulo 10,
        // so 123459 becomes 123450. This needs at least six characters, with a digit at index 5.
        if (!rightOtp) otp = otp.substring(0, 5) + (char) ('0' + (otp.charAt(5) - '0' + 1) % 10);
        ((EditText) verify.findViewById(R.id.otpET)).setText(otp);
        verify.findViewById(R.id.verifyBtn).performClick();
        Ui.settle();
        // The PIN screen is never run: its request intent is captured and answered with RESULT_OK,
        // the authenticated flag and MPIN 1234.
        Intent pin = shadowOf(a).getNextStartedActivityForResult().intent;
        Intent result = new Intent().putExtra(Constant.isAuthenticated, true).putExtra(Constant.MPIN, "1234");
        shadowOf(a).receiveResult(pin, Activity.RESULT_OK, result);
        Ui.settle();
    }

    private static <T extends Fragment> T find(LoanDuePaymentActivity a, Class<T> type) {
        // Returns the first attached fragment of the type, or fails the test with an
        // AssertionError naming the type.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type.getSimpleName() + " not shown");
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

    private static String error(Activity a, int id) {
        // String.valueOf makes a missing error compare as the text null.
        return String.valueOf(((TextInputLayout) a.findViewById(id)).getError());
    }

    /** "title=value" per amount row under v. */
    private static String rows(View v) {
        // Walks the tree depth-first. A group with exactly two children, the first being titleTV,
        // counts as one row, for example Fine=Rs 10.00. Other groups are searched further, and
        // leaf views add nothing.
        if (!(v instanceof ViewGroup)) return "";
        ViewGroup g = (ViewGroup) v;
        if (g.getChildCount() == 2 && g.getChildAt(0).getId() == R.id.titleTV) {
            return text(g, R.id.titleTV) + "=" + text(g, R.id.valueTV) + "\n";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < g.getChildCount(); i++) all.append(rows(g.getChildAt(i)));
        return all.toString();
    }

    private static String texts(View v) {
        // Collects every TextView's text depth-first, one per line, so a dialog's contents can be
        // searched as a single string.
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder all = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return all.toString();
    }
}
