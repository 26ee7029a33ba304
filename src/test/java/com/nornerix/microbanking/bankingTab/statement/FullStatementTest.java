/*
 * Opens FullStatementActivity against the reset BankServer and reads back what the statement
 * adapter binds, one pipe-joined string per row with the summary row first. Expected dates are
 * built relative to today with day, so history dated days before today lands in fixed filter
 * windows. open must run before rows is compared, because it sets activity and the currency prefix
 * rs used in every expectation.
 */
package com.nornerix.microbanking.bankingTab.statement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.bankingTab.statement.FullStatement.DAO.Details;
import com.nornerix.microbanking.bankingTab.statement.FullStatement.FullStatementActivity;
import com.nornerix.microbanking.bankingTab.statement.FullStatement.adapter.StatementRecyclerAdapter;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Full statement: the ledger's history (stubs/bank-data.json "statementHistory", dated days before
 * today) plus what is paid now, over the quick filters and a range picked in the sheet; the PDF.
 */
@RunWith(RobolectricTestRunner.class)
public class FullStatementTest {
    private static final String PRIMARY = "00101000012345";
    /**
     * View ids read from the summary row at position 0 and from each entry row, in the order they
     * are joined into the compared string.
     */
    private static final int[] SUMMARY = {R.id.accountNumberTextView, R.id.fromDate, R.id.toDate, R.id.openingbalance, R.id.closingbalance};
    private static final int[] ENTRY = {R.id.statementDate, R.id.tv_remarks, R.id.debit, R.id.credit, R.id.balance};
    private BankServer bank;
    private FullStatementActivity activity;
    private String rs;

    @Before
    public void setUp() {
        bank = BankServer.start();
        bank.reset();
        SignIn.signIn(RuntimeEnvironment.getApplication());
    }

    @Test
    public void opensOnPrimaryForThirtyDaysThenWeeklyAndSavesThePdf() throws Exception {
        // Adds a 750 debit with remarks Coffee today, taking the latest balance of 50000 down to
        // 49250.
        bank.transfer(PRIMARY, null, 750, "Test", "Coffee");
        open();
        assertEquals(PRIMARY, ((AccountDetail) ((Spinner) activity.findViewById(R.id.spinnerAccount)).getSelectedItem()).getAccountNumber());
        // No dialog may remain showing once loading ends.
        assertTrue(showing().isEmpty());
        // Balances chain from the oldest entry: 53700 - 4000 = 49700, plus the 1500 refund gives
        // 51200, less 1200 gives 50000, less 750 gives 49250. The opening balance is the one
        // before the oldest entry in the window.
        assertEquals(Arrays.asList(
                PRIMARY + "|" + day(30) + "|" + day(0) + "|" + rs + "53700.00|" + rs + "49250.00",
                day(0) + "|Coffee|750.00||49250.00",
                day(3) + "|Mobile top-up|1200.00||50000.00",
                day(12) + "|Refund from store||1500.00|51200.00",
                day(20) + "|Grocery shopping|4000.00||49700.00"), rows());

        // The weekly window opens at 51200, the balance left after the day-12 refund, and keeps
        // only the two newer entries.
        click(R.id.weeklyStatementFilterView);
        assertEquals(Arrays.asList(
                PRIMARY + "|" + day(7) + "|" + day(0) + "|" + rs + "51200.00|" + rs + "49250.00",
                day(0) + "|Coffee|750.00||49250.00",
                day(3) + "|Mobile top-up|1200.00||50000.00"), rows());

        click(R.id.pdfDownloadIV);
        File pdf = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "full_stmt.pdf");
        String content = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.US_ASCII);
        // The PDF follows the filter in force, so it holds the weekly Coffee entry but not the
        // older refund.
        assertTrue(content.startsWith("%PDF") && content.contains("Coffee") && !content.contains("Refund"));
        // The toast must name the saved file's path.
        assertTrue(ShadowToast.getTextOfLatestToast().contains(pdf.getPath()));
    }

    @Test
    public void noLoanAccountAndARangeFromTheSheetIsAppliedOrShowsNoData() {
        open();
        Spinner spinner = activity.findViewById(R.id.spinnerAccount);
        // Only two accounts are offered, and none of them is in loan mode.
        assertEquals(2, spinner.getCount());
        for (int i = 0; i < spinner.getCount(); i++) {
            assertNotEquals("loan", ((AccountDetail) spinner.getItemAtPosition(i)).getAccountMode());
        }
        // Days 50 to 35 hold only the electricity bill, so the window opens at 53700 + 2500 =
        // 56200.
        pickRange(50, 35);
        assertEquals(Arrays.asList(
                PRIMARY + "|" + day(50) + "|" + day(35) + "|" + rs + "56200.00|" + rs + "53700.00",
                day(40) + "|Electricity bill|2500.00||53700.00"), rows());

        // A window with no entries must swap the list for the no-data layout.
        pickRange(100, 90);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noDataLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.fullStatementRecyclerView).getVisibility());
    }

    @Test
    public void theBanksRefusalIsShownAndNoProgressStays() {
        // BankServer rejects this stored MPIN, so the statement request is refused with Invalid
        // MPIN.
        new TmkSharedPreferences(RuntimeEnvironment.getApplication()).setMpin("9999");
        open();
        List<Dialog> showing = showing();
        assertFalse(showing.isEmpty());
        // Every dialog still showing must be the refusal, which shows that the progress dialog was
        // dismissed.
        for (Dialog d : showing) assertEquals("Invalid MPIN", ((MaterialDialog) d).getContentView().getText().toString());
    }

    @Test
    public void theAdapterKeepsTheRowsOfTheListItWasGivenBack() {
        List<Object> data = new ArrayList<>();
        // The same list instance goes to the constructor and to updateData, and the count must
        // follow the one entry added in between.
        StatementRecyclerAdapter adapter = new StatementRecyclerAdapter(data);
        data.add(new Details());
        adapter.updateData(data);
        assertEquals(1, adapter.getItemCount());
    }

    private void open() {
        activity = Robolectric.buildActivity(FullStatementActivity.class).setup().get();
        // The currency text plus a space, which prefixes the opening and closing balances in the
        // summary row.
        rs = activity.getString(R.string.currencyTypes) + " ";
        Ui.settle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        Ui.settle();
    }

    private void pickRange(int fromDaysAgo, int toDaysAgo) {
        click(R.id.filterView);
        Dialog sheet = ShadowDialog.getLatestDialog();
        pickDate(sheet.findViewById(R.id.asFromEtDate), fromDaysAgo);
        pickDate(sheet.findViewById(R.id.asToEtDate), toDaysAgo);
        sheet.findViewById(R.id.asProceedBtn).performClick();
        Ui.settle();
    }

    private static void pickDate(View field, int daysAgo) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate date = LocalDate.now().minusDays(daysAgo);
        // DatePickerDialog months are zero-based, while LocalDate months start at 1.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.settle();
    }

    private static String day(int daysAgo) {
        // ISO yyyy-MM-dd, the form the statement rows are expected to show.
        return LocalDate.now().minusDays(daysAgo).toString();
    }

    private static List<Dialog> showing() {
        List<Dialog> list = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) list.add(d);
        return list;
    }

    /** Each row as the adapter binds it: the summary first, then the entries. */
    private List<String> rows() {
        RecyclerView rv = activity.findViewById(R.id.fullStatementRecyclerView);
        StatementRecyclerAdapter adapter = (StatementRecyclerAdapter) rv.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Creating and binding a holder for each position also covers rows that are not laid
            // out on screen.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            List<String> cells = new ArrayList<>();
            for (int id : i == 0 ? SUMMARY : ENTRY) cells.add(((TextView) holder.itemView.findViewById(id)).getText().toString());
            rows.add(String.join("|", cells));
        }
        return rows;
    }
}
