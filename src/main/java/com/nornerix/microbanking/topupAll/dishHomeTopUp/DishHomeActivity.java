/*
 * Drives a two-step DishHome top-up through a presenter. Get details clears any earlier lookup,
 * checks the customer id and asks the presenter for the subscriber. On success,
 * dhDetailFetchSuccess stores the reply, lists the subscriber's details and packages and shows the
 * payment form. Pay then checks the amount and account and sends the payment with the stored
 * lookup data. showSuccessWlinkPayment opens a receipt whose Done ends this activity. The
 * presenter is assigned only through setPresenter, so it must be set before any button is tapped,
 * and selectedAccount follows AccountDetailSVM.
 */
package com.nornerix.microbanking.topupAll.dishHomeTopUp;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.accountDetail.AccountDetailSVM;
import com.nornerix.microbanking.accountDetail.AccountDetailView;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.ServiceDetail;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.response.ResponsesFragment;
import com.nornerix.microbanking.response.pojo.CommonResponseDetails;
import com.nornerix.microbanking.topupAll.dishHomeTopUp.mvp.DishHomeContract;
import com.nornerix.microbanking.topupAll.dishHomeTopUp.mvp.DishHomePresenter;
import com.nornerix.microbanking.topupAll.dishHomeTopUp.pojo.DisHomeHasmapResponse;
import com.nornerix.microbanking.topupAll.dishHomeTopUp.pojo.DishHomeDetails;
import com.nornerix.microbanking.topupAll.dishHomeTopUp.pojo.DishHomeItemModel;
import com.nornerix.microbanking.topupAll.dishHomeTopUp.pojo.PackageListModel;
import com.nornerix.microbanking.topupAll.internetPay.InternetPayResponse;
import com.nornerix.microbanking.utility.CustomProgressDialogFragment;
import com.nornerix.microbanking.utility.Utility;

import java.util.HashMap;
import java.util.LinkedHashMap;

import kotlin.Unit;

/**
 * DishHome TV top-up, opened with the DishHome ServiceDetail as extra "serviceDetail": looks up
 * the subscriber by customer id, shows their details and packages, then pays the typed amount
 * from the account chosen in AccountDetailView.
 */
public class DishHomeActivity extends BaseActivity implements DishHomeContract.View {

    private DishHomeContract.Presenter presenter;
    /**
     * Read from the intent in onCreate. The toolbar, the hint and the payment all read it, so the
     * extra must be present.
     */
    private ServiceDetail serviceDetail;
    /**
     * Null until AccountDetailSVM publishes an account; validate refuses to pay while it is null.
     */
    private AccountDetail selectedAccount;
    private CustomProgressDialogFragment progressDialog;
    /** The lookup's details; null until a subscriber is shown, so validate() checks the id only. */
    private DishHomeDetails dishHomeDetails;
    /**
     * Fixed when the lookup is sent, so editing the field afterwards changes neither the paid id
     * nor the receipt.
     */
    private String customerId;
    /**
     * Captured when Pay passes validation and reused for the receipt's amount row.
     */
    private String amount;

    private EditText customerIdET;
    private EditText amountET;
    private TextView detailsTV;
    private TextView packagesTV;
    private View paymentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dish_home);
        // Must come before initToolbar and initViews, which both read serviceDetail.
        serviceDetail = getIntent().getParcelableExtra("serviceDetail");
        new DishHomePresenter(this, ((MoboScanApplication) getApplicationContext()).getDaoSession(),
                new TmkSharedPreferences(this), this);
        initToolbar();
        initViews();
        // Observed with this activity as owner, so every account published through
        // AccountDetailSVM updates selectedAccount while the activity is started.
        new ViewModelProvider(this).get(AccountDetailSVM.class).selectedAccount
                .observe(this, account -> selectedAccount = account);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.accountDetailLayout, AccountDetailView.newInstance(), "")
                .commit();
    }

    @Override
    public void initToolbar() {
        ((TextView) findViewById(R.id.titleName)).setText(serviceDetail.getService());
        findViewById(R.id.backBtn).setOnClickListener(v -> finish());
    }

    @Override
    public void initViews() {
        customerIdET = findViewById(R.id.customerIdET);
        amountET = findViewById(R.id.amountET);
        detailsTV = findViewById(R.id.detailsTV);
        packagesTV = findViewById(R.id.packagesTV);
        paymentLayout = findViewById(R.id.paymentLayout);
        customerIdET.setHint(serviceDetail.getLabelName());

        findViewById(R.id.getDetailsBtn).setOnClickListener(v -> {
            // Forgetting the earlier subscriber and hiding its form first makes validate check
            // only the id, and keeps stale details from being paid.
            dishHomeDetails = null;
            paymentLayout.setVisibility(View.GONE);
            if (presenter.validate()) {
                customerId = customerIdET.getText().toString().trim();
                presenter.getDishHomeDetails(customerId, customerId);
            }
        });
        findViewById(R.id.payBtn).setOnClickListener(v -> {
            if (presenter.validate()) {
                amount = amountET.getText().toString().trim();
                // The presenter gets its own copy of the lookup's map.
                presenter.dishHomeTVPayment(serviceDetail, selectedAccount,
                        new TmkSharedPreferences(this).getUserMobileNumber(), customerId, amount,
                        new HashMap<>(dishHomeDetails.getHashResponse()));
            }
        });
    }

    /** The customer id must be given; once a subscriber is shown, also an amount above 0 and an account. */
    @Override
    public boolean validate() {
        if (customerIdET.getText().toString().trim().isEmpty()) {
            customerIdET.setError(getString(R.string.customer_id_must_not_be_empty));
            return false;
        }
        if (dishHomeDetails == null) {
            return true;
        }
        String typed = amountET.getText().toString().trim();
        // The pattern ensures parseDouble cannot throw. 500 and 12.50 pass; .5, 1,000 and -5 fail
        // the pattern; 0.00 passes the pattern but fails the positive check.
        if (!typed.matches("\\d+(\\.\\d+)?") || Double.parseDouble(typed) <= 0) {
            amountET.setError(getString(R.string.please_enter_amount));
            return false;
        }
        // Checked last, so an amount error shows before an account error.
        if (selectedAccount == null) {
            showErrorMsg(getString(R.string.error), getString(R.string.please_select_account));
            return false;
        }
        return true;
    }

    @Override
    public void dhDetailFetchSuccess(DishHomeItemModel dishHomeItemModel) {
        // From now on, validate also requires an amount and an account.
        dishHomeDetails = dishHomeItemModel.getDetails();
        DisHomeHasmapResponse subscriber = dishHomeDetails.getHashMapResponse();
        detailsTV.setText(getString(R.string.customer_id) + ": " + customerId
                + "\n" + getString(R.string.internet_package) + ": " + subscriber.getPackage()
                + "\n" + getString(R.string.expiry_date) + ": " + subscriber.getExpiryDate()
                + "\n" + getString(R.string.status) + ": " + subscriber.getCustomerStatus());
        StringBuilder packages = new StringBuilder();
        for (PackageListModel item : subscriber.getPackages()) {
            // A package Gold priced 1500 appears as Gold: followed by the currency string and
            // 1500.00.
            packages.append(item.getDescription()).append(": ").append(getString(R.string.currencyTypes))
                    .append(" ").append(Utility.formatDecimalNumber(String.valueOf(item.getPrice()))).append('\n');
        }
        // trim removes the newline after the last package.
        packagesTV.setText(packages.toString().trim());
        paymentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSuccessWlinkPayment(InternetPayResponse internetPayResponse) {
        // The receipt shows these rows in the order they are put here.
        LinkedHashMap<String, String> rows = new LinkedHashMap<>();
        rows.put(getString(R.string.transaction_id), internetPayResponse.getTransactionIdentifier());
        rows.put(getString(R.string.customer_id), customerId);
        rows.put(getString(R.string.service_name), serviceDetail.getService());
        rows.put(getString(R.string.amount), getString(R.string.currencyTypes) + " " + amount);
        CommonResponseDetails details = new CommonResponseDetails();
        details.setTransactionIdentifier(internetPayResponse.getTransactionIdentifier());
        details.setMessage(internetPayResponse.getMessage());
        details.setDetailMap(rows);
        ResponsesFragment.getInstance(details).show(getSupportFragmentManager(), "RESPONSE");
    }

    @Override
    public void setPresenter(DishHomeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showProgress(String title, String msg) {
        // The title and message are not used; the spinner has no text.
        progressDialog = Utility.showCustomDialog(this);
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null) {
            // The allowing-state-loss variant avoids an exception when the response arrives after
            // the activity has saved its state. Setting the field to null makes a second call do
            // nothing.
            progressDialog.dismissAllowingStateLoss();
            progressDialog = null;
        }
    }

    @Override
    public void showErrorMsg(String title, String msg) {
        Utility.showErrorDialog(this, title, msg);
    }

    @Override
    public void accessTokenFailed(boolean isExpired) {
        // Only an expired token brings up the re-login prompt; otherwise nothing is shown.
        if (isExpired) {
            Utility.showReLoginView(this, () -> {
                // The lock screen receives this activity's simple class name.
                showLockScreen(getClass().getSimpleName());
                // A Kotlin Function0<Unit> called from Java must return Unit.INSTANCE.
                return Unit.INSTANCE;
            });
        }
    }
}
