/*
 * Shows a bank account statement for a chosen non-loan account and lets the user download it as a
 * PDF. onCreate wires the views, builds an AccountStatementPresenter and asks it for accounts.
 * setUpAccounts then fills the spinner and preselects the account passed in the intent or else the
 * primary one, which triggers a 30-day fetch. The quick filters and the date-range bottom sheet
 * all lead to getStatement, which sends the account number, the dates and the stored MPIN to the
 * presenter. Results come back through the View callbacks, where showFullStatement renders a
 * summary row followed by the entries and records the PDF URL used by the download icon.
 */
package com.nornerix.microbanking.bankingTab.statement.FullStatement;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.bankingTab.statement.FullStatement.DAO.AccountStatementDtos;
import com.nornerix.microbanking.bankingTab.statement.FullStatement.DAO.Details;
import com.nornerix.microbanking.bankingTab.statement.FullStatement.adapter.StatementRecyclerAdapter;
import com.nornerix.microbanking.bankingTab.statement.mvp.AccountStatementContract;
import com.nornerix.microbanking.bankingTab.statement.mvp.AccountStatementPresenter;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.MiniStatementDetail;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.support.FileUtils;
import com.nornerix.microbanking.topupAll.TopUpFragment;
import com.nornerix.microbanking.utility.Constant;
import com.nornerix.microbanking.utility.DateTimeUtils;
import com.nornerix.microbanking.utility.Utility;
import com.nornerix.microbanking.utility.manager.PermissionManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class FullStatementActivity extends BaseActivity implements AccountStatementContract.View {
    private String TAG = "FullStatementActivity";
    LinearLayout rootView;
    ImageView pdfDownloadIV;
    private TmkSharedPreferences preferences;
    /**
     * Stays empty until showFullStatement builds it from the server base URL and the details' PDF
     * path, and the download click refuses while it is empty.
     */
    String statementPdfUrl = "";
    private Spinner spinnerAccount;
    /**
     * Backing list for the spinner, holding only non-loan accounts, so a spinner position indexes
     * straight into it.
     */
    private final List<AccountDetail> accountDetails = new ArrayList<>();
    private AccountStatementContract.Presenter presenter;
    private TextView weeklyStatementTV, quaterlyStatementTV,
            monthlyStatementTV, filterTV;
    private CardView monthlyStatementView, weeklyStatementView,
            quaterlyStatementView, filterView;
    /**
     * The four filter labels kept in one list so that setColorToSelectedFilter can highlight one
     * of them and reset the rest.
     */
    private final List<TextView> filterViewList = new ArrayList<>();
    /**
     * Current range as yyyy-MM-dd strings, written by the quick filters, the date pickers and the
     * dialog defaults, and read on proceed and by isFormValid.
     */
    private String fromDate, toDate;
    private MaterialDialog progressDialog;
    /**
     * Today's date, captured once in onCreate with the month zero-based as Calendar returns it;
     * used as the end of the quick ranges and as the pickers' starting date.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    LinearLayout noDataLayout;
    ArrayList<AccountStatementDtos> accountStatementList = new ArrayList<>();
    private AccountDetail accountDetailFromIntent;
    StatementRecyclerAdapter fullStatementAdapter;
    private AccountDetail selectedAccount;
    private PermissionManager permissionManager;
    /**
     * Last quick filter chosen; picking a custom range leaves it unchanged.
     */
    public DaysFilter daysFilter = DaysFilter.monthly;
    /**
     * Initial empty list handed to the adapter; later data replaces it through updateData.
     */
    List<Object> dataList = new ArrayList<>();
    RecyclerView fullStatementRecyclerView;
    StatementRecyclerAdapter statementRecyclerAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_statement);
        initView();
        Utility.setBackgroundColor(rootView);
        configureToolbar();

        preferences = new TmkSharedPreferences(this);

        // The DAO session is taken from the application object, so the application context must be
        // a MoboScanApplication or the cast fails.
        DaoSession daoSession = ((MoboScanApplication) getApplicationContext()).getDaoSession();
        // The presenter is not stored here, and the field is set only through setPresenter, so
        // presenter.getAccounts below depends on the constructor having called setPresenter.
        new AccountStatementPresenter(this, daoSession, this);

        if (getIntent() != null) {
            // May be null when the caller passed no account, in which case setUpAccounts falls
            // back to the primary account.
            accountDetailFromIntent = getIntent().getParcelableExtra("accountDetails");
        }

        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        permissionManager = new PermissionManager(this);
        // Accounts arrive later in setUpAccounts, which makes the first statement request.
        presenter.getAccounts();
        initClickListeners();


        // The adapter must exist before any statement arrives, because showStatement calls
        // updateData on it.
        statementRecyclerAdapter = new StatementRecyclerAdapter(dataList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        fullStatementRecyclerView.setLayoutManager(layoutManager);
        fullStatementRecyclerView.setNestedScrollingEnabled(true);
        fullStatementRecyclerView.setAdapter(statementRecyclerAdapter);

    }

    private void configureToolbar() {
        TextView titleName = findViewById(R.id.titleName);
        ImageView backBtn = findViewById(R.id.backBtn);
        titleName.setText(getString(R.string.full_statement));
        backBtn.setOnClickListener(v -> finish());
    }

    private void initView() {
        pdfDownloadIV = findViewById(R.id.pdfDownloadIV);
        rootView = findViewById(R.id.rootView);
        spinnerAccount = findViewById(R.id.spinnerAccount);

        weeklyStatementView = findViewById(R.id.weeklyStatementFilterView);
        quaterlyStatementView = findViewById(R.id.quaterlyStatementFilterView);
        monthlyStatementView = findViewById(R.id.monthlyStatementFilterView);
        filterView = findViewById(R.id.filterView);

        weeklyStatementTV = findViewById(R.id.weeklyStatementFilterTV);
        quaterlyStatementTV = findViewById(R.id.quaterlyStatementFilterTV);
        monthlyStatementTV = findViewById(R.id.monthlyStatementFilterTV);
        filterTV = findViewById(R.id.filterTV);

        filterViewList.add(weeklyStatementTV);
        filterViewList.add(quaterlyStatementTV);
        filterViewList.add(monthlyStatementTV);
        filterViewList.add(filterTV);

        noDataLayout = findViewById(R.id.noDataLayout);
        fullStatementRecyclerView = findViewById(R.id.fullStatementRecyclerView);
    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initViews() {

    }

    private void initClickListeners() {
        // A download is offered only after a statement has produced a PDF URL.
        pdfDownloadIV.setOnClickListener(v -> {
            if (statementPdfUrl != null && !statementPdfUrl.isEmpty()) {
                checkPermissionAndDownloadPdf();
            } else {
                Toast.makeText(this, R.string.unable_to_download_pdf, Toast.LENGTH_SHORT).show();
            }
        });
        weeklyStatementView.setOnClickListener(v -> {
            daysFilter = DaysFilter.weekly;
            // Each quick filter records its kind, loads a range that ends today and reaches the
            // given number of days back, and highlights its own label.
            getStatementWithDays(7);
            setColorToSelectedFilter(weeklyStatementTV);
        });
        quaterlyStatementView.setOnClickListener(v -> {
            daysFilter = DaysFilter.quarter;
            getStatementWithDays(15);
            setColorToSelectedFilter(quaterlyStatementTV);

        });
        monthlyStatementView.setOnClickListener(v -> {
            daysFilter = DaysFilter.monthly;
            getStatementWithDays(30);
            setColorToSelectedFilter(monthlyStatementTV);
        });

        filterView.setOnClickListener(v -> {
            // Only opens the date-range sheet; the request is sent when the sheet's proceed button
            // passes validation.
            displayFilterDialog();
            setColorToSelectedFilter(filterTV);
        });
    }

    private void setColorToSelectedFilter(TextView tv) {
        // Views are compared by reference, so tv must be one of the four labels added in initView.
        for (TextView textView : filterViewList) {
            if (tv == textView) {
                textView.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            } else {
                textView.setTextColor(ContextCompat.getColor(this, R.color.colorBlack));
            }

        }
    }


    /**
     * Starts the PDF download; on older Android versions it first goes through PermissionManager
     * with the write-storage permission and the rationale texts, passing getPdf inside a callback.
     */
    private void checkPermissionAndDownloadPdf() {
        // Storage permission is only requested below Android 13
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            getPdf();
        else
            permissionManager.requestPermission(this,
                    null,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    getString(R.string.downloadRationaleMsg),
                    getString(R.string.storageRationaleMsg),
                    1002,
                    () -> {
                        getPdf();
                        return null;
                    });
    }

    private void getPdf() {
        // Passes the URL built in showFullStatement to FileUtils together with the fixed label
        // full_stmt.
        FileUtils.downloadPdf(FullStatementActivity.this, statementPdfUrl, "full_stmt");
    }

    public enum DaysFilter {
        weekly,
        quarter,
        monthly
    }

    private void getStatementWithDays(int days) {
        // mMonth is zero-based, so one is added before formatting, and the end date is the
        // onCreate snapshot rather than the moment of the click.
        StringBuilder dt = getFormattedDate(mDay, mMonth + 1, mYear);
        // The start date comes from DateTimeUtils in the same yyyy-MM-dd pattern, counting back
        // the given days.
        fromDate = DateTimeUtils.getPastDates("yyyy-MM-dd", days);
        toDate = dt.toString();
        getStatement(fromDate, toDate);
    }

    private void getStatement(String from, String to) {
        // Requires a selected account. The account number is also written to the shared
        // Constant.Account_Number, where other code can read it.
        Constant.Account_Number = selectedAccount.getAccountNumber();
        // The MPIN is read from TmkSharedPreferences and sent with every statement request.
        String mpin = preferences.getMpin();
        presenter.getFullStatement(Constant.Account_Number, from, to, mpin);
    }


    private void displayFilterDialog() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialogTheme);
        View customView = LayoutInflater.from(this).inflate(R.layout.date_selector_for_full_statement, null, false);
        bottomSheetDialog.setContentView(customView);
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        bottomSheetDialog.show();

        TextView toDateET;
        TextView fromDateET;
        Button proceedBtn;
        ImageView closeIV;

        toDateET = customView.findViewById(R.id.asToEtDate);
        fromDateET = customView.findViewById(R.id.asFromEtDate);
        proceedBtn = customView.findViewById(R.id.asProceedBtn);
        closeIV = customView.findViewById(R.id.closeIV);

        // The sheet opens with the last 30 days through today. The range fields are overwritten
        // right away, so opening and then closing the sheet still replaces any earlier
        // quick-filter range.
        fromDateET.setText(DateTimeUtils.getPastDates("yyyy-MM-dd", 30));
        toDateET.setText(Utility.getCurrentDate());

        fromDate = fromDateET.getText().toString();
        toDate = toDateET.getText().toString();
        // Pickers report a zero-based month, hence the plus one; each listener updates both the
        // range field and the visible text.
        DatePickerDialog.OnDateSetListener fromDateSetListener = (view, year,
                                                                  monthOfYear, dayOfMonth) -> {
            StringBuilder dt = getFormattedDate(dayOfMonth, monthOfYear + 1, year);
            fromDate = dt.toString();
            fromDateET.setText(dt.toString());

        };
        DatePickerDialog.OnDateSetListener toDateSetListener = (view, year, monthOfYear,
                                                                dayOfMonth) -> {
            StringBuilder dt = getFormattedDate(dayOfMonth, monthOfYear + 1, year);
            toDate = dt.toString();
            toDateET.setText(dt.toString());

        };

        fromDateET.setOnClickListener(view -> {
            // The picker starts at the onCreate date and carries the tag FROM or TO.
            showDatePicker("FROM", fromDateSetListener);
        });
        toDateET.setOnClickListener(view -> {
            showDatePicker("TO", toDateSetListener);
        });

        proceedBtn.setOnClickListener(view -> {
            // The sheet closes only after a request is sent, so a failed check leaves it open for
            // correction.
            if (!fromDate.isEmpty() && !toDate.isEmpty()) {
                if (isFormValid()) {
                    getStatement(fromDate, toDate);
                    bottomSheetDialog.dismiss();
                }
            } else {
                Toast.makeText(FullStatementActivity.this, R.string.please_select_filter_date, Toast.LENGTH_SHORT).show();
            }
        });

        closeIV.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
        });


    }

    private void showDatePicker(String day, DatePickerDialog.OnDateSetListener listener) {

        DatePickerDialog datePickerDialog = new DatePickerDialog(FullStatementActivity.this,
                R.style.AlertDialogTheme, listener, mYear, mMonth, mDay);
        // Days after now cannot be picked.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.getDatePicker().setTag(day);
        datePickerDialog.show();

    }

    /**
     * Builds yyyy-MM-dd, padding one-digit parts with a zero; the month must already be one-based.
     * For day 5, month 3 and year Y it gives Y-03-05, while day 12 and month 11 are left unpadded.
     */
    private StringBuilder getFormattedDate(int dayOfMonth, int monthOfYear, int year) {
        return new StringBuilder().append(year).append("-")
                .append((monthOfYear > 9) ? monthOfYear : ("0" + monthOfYear))
                .append("-")
                .append((dayOfMonth > 9) ? dayOfMonth : ("0" + dayOfMonth));
    }

    @Override
    public void setPresenter(AccountStatementContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showProgress(String title, String msg) {
        // The dialog is kept in a field so that hideProgress can dismiss it, and the user cannot
        // cancel it.
        progressDialog = Utility.showProgressDialog(FullStatementActivity.this, title, msg);
        progressDialog.setCancelable(false);
    }

    @Override
    public void hideProgress() {
        // Guards against hideProgress arriving before any showProgress.
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    public void showErrorMsg(String title, String info) {
        // Any failure while showing the dialog is only logged.
        try {
            Utility.showInfoDialog(this, title, info);
        } catch (Exception e) {
            Log.e(TAG, "Error: " + e.getMessage());
        }
    }

    @Override
    public void showSuccessSms(String title) {
        // Shows fixed resource texts telling the user that an SMS statement request was sent.
        new MaterialDialog.Builder(this)
                .title(R.string.statement_request_sent)
                .content(R.string.an_sms_with_statement_request_has_been_sent_you_ll_soon_receive_an_sms_with_a_mini_statement)
                .neutralText(R.string.ok)
                .show();
    }

    @Override
    public void showFullStatement(List<AccountStatementDtos> accountStatementDtos, Details details) {
        // Attaches the spinner's current account to the summary before rendering.
        details.setAccountDetail(selectedAccount);
        showStatement(accountStatementDtos, details);
        // Built after rendering, by joining the server base URL with the relative PDF path.
        statementPdfUrl = NetworkUtil.BASE_URL + details.getPdfUrl();
    }

    private void showStatement(List<AccountStatementDtos> accountStatementDTOS, Details details) {
        // A null or empty list, or missing details, clears the list and shows the empty-state
        // layout instead.
        if (accountStatementDTOS == null || accountStatementDTOS.isEmpty() || details == null) {
            Log.e(TAG, "No Data found");
            statementRecyclerAdapter.updateData(new ArrayList<>());
            noDataLayout.setVisibility(View.VISIBLE);
            fullStatementRecyclerView.setVisibility(View.GONE);
        } else {
            // Summary details first, then the statement entries in reverse order
            List<Object> fullStatementRecycleListModels = new ArrayList<>();
            fullStatementRecycleListModels.add(details);
            // Reverses the passed list in place, so the caller's list order changes too.
            Collections.reverse(accountStatementDTOS);
            fullStatementRecycleListModels.addAll(accountStatementDTOS);
            // Mixed list in which index 0 is the Details summary and the rest are
            // AccountStatementDtos, so the adapter has to tell the rows apart by type.
            statementRecyclerAdapter.updateData(fullStatementRecycleListModels);
            noDataLayout.setVisibility(View.GONE);
            fullStatementRecyclerView.setVisibility(View.VISIBLE);
            if (!fullStatementRecycleListModels.isEmpty()) {
                fullStatementRecyclerView.scrollToPosition(0);
            }
        }
    }


    @Override
    public void showStatement(MiniStatementDetail miniStatementDetail) {

    }

    @Override
    public void accessTokenFailed(boolean isFailed) {
        // On expiry the flag is saved and an info dialog is shown; dismissing that dialog opens
        // the lock screen, named after this activity.
        if (isFailed) {
            preferences.setTokenExpired(true);
            MaterialDialog dialog = Utility.showInfoDialog(this, getString(R.string.sessionExpired), getString(R.string.sessionExpired_msg));
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    try {
                        dialog.dismiss();
                        showLockScreen(FullStatementActivity.this.getClass().getSimpleName());
                    } catch (Exception e) {
                        Log.e(TAG, "Error: " + e.getMessage());
                    }
                }
            });
        }
    }

    @Override
    public boolean isFormValid() {
        // Every check runs without an early return, so several messages can appear at once.
        boolean isValid = true;

        if (selectedAccount == null) {
            isValid = false;
        }

        if (selectedAccount != null) {
            // Loan accounts are rejected with a toast, even though setUpAccounts already filters
            // them out.
            if (selectedAccount.getAccountMode().equalsIgnoreCase("loan")) {
                Toast.makeText(this, getString(R.string.unavailable_for_loan_account), Toast.LENGTH_LONG).show();
                isValid = false;
            }
        }


        if (fromDate.isEmpty()) {
            isValid = false;
            Utility.showInfoDialog(this,
                    getString(R.string.error),
                    getString(R.string.please_select_starting_date));
        }

        if (toDate.isEmpty()) {
            isValid = false;
            Utility.showInfoDialog(this,
                    getString(R.string.error),
                    getString(R.string.please_select_ending_date));
        }
        return isValid;
    }


    @Override
    public void setUpAccounts(ArrayList<AccountDetail> accountDetails) {
        this.accountDetails.clear();
        // Loan accounts are dropped by a case-insensitive match on loan. A null list leaves the
        // backing list empty and the spinner untouched.
        if (accountDetails != null) {
            for (AccountDetail accountDetail : accountDetails) {
                if (!accountDetail.getAccountMode().equalsIgnoreCase("loan"))
                    this.accountDetails.add(accountDetail);
            }

            try {
                TopUpFragment.AccountSpinnerAdapter adapter = new TopUpFragment.AccountSpinnerAdapter(this, this.accountDetails);
                spinnerAccount.setAdapter(adapter);
                spinnerAccount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                        try {
                            selectedAccount = FullStatementActivity.this.accountDetails.get(position);
                            getStatementWithDays(30);
                            setColorToSelectedFilter(monthlyStatementTV);

                        } catch (Exception e) {
                            Log.e(TAG, "Error: " + e.getMessage());
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
                // The intent's account is matched by account number, ignoring case, and the first
                // match is selected and loaded.
                if (accountDetailFromIntent != null) {
                    for (int i = 0; i < this.accountDetails.size(); i++) {
                        AccountDetail accountDetail = this.accountDetails.get(i);
                        if (accountDetail.getAccountNumber().equalsIgnoreCase(accountDetailFromIntent.getAccountNumber())) {
                            selectedAccount = accountDetail;
                            spinnerAccount.setSelection(i);
                            getStatementWithDays(30);
                            setColorToSelectedFilter(monthlyStatementTV);
                            break;
                        }
                    }
                } else {
                    try {
                        for (int i = 0; i < this.accountDetails.size(); i++) {
                            AccountDetail accountDetail = this.accountDetails.get(i);
                            // Without an intent account, the first account whose primary flag is
                            // the string true is chosen; if none matches, this loop loads nothing.
                            if (accountDetail.getPrimary().equalsIgnoreCase("true")) {
                                selectedAccount = accountDetail;
                                spinnerAccount.setSelection(i);
                                getStatementWithDays(30);
                                setColorToSelectedFilter(monthlyStatementTV);
                                break;

                            }
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "Error: " + e.getMessage());
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "Error: " + e.getMessage());
            }
        }
    }

    @Override
    public void clearFields() {

    }
}
