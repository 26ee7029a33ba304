/*
 * Builds the home screen's button list from the fixed SERVICES table plus a statement entry and a
 * loan entry, and routes each tap by the service's unique identifier. Two services become
 * fragments placed in mainContainer, each with a back-stack entry named after the service. The
 * back-stack listener then calls showList, which hides the list and puts that name in the toolbar,
 * and undoes this when the stack empties. The other entries start activities of their own, passing
 * the service or a remittance detail as an extra. finish is overridden so that a hosted fragment
 * which finishes the activity only pops itself.
 */
package com.nornerix.microbanking.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.bankingTab.loanDuePaymeent.LoanDuePaymentActivity;
import com.nornerix.microbanking.bankingTab.statement.FullStatement.FullStatementActivity;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.cablecar.view.CablecarFragment;
import com.nornerix.microbanking.model.ServiceDetail;
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.view.ImeRemitReceiveActivity;
import com.nornerix.microbanking.remittance.remittanceServiceProvider.model.RemittanceServiceDetail;
import com.nornerix.microbanking.topupAll.dishHomeTopUp.DishHomeActivity;
import com.nornerix.microbanking.topupAll.internetPay.newInternetPayment.view.GenericInternetPaymentView;
import com.nornerix.microbanking.utility.Constant;

import org.parceler.Parcels;

/**
 * Home screen: lists the services and opens each. Cable car and internet are fragments hosted in
 * mainContainer (back returns to the list); the others are screens of their own.
 */
public class MainActivity extends BaseActivity {

    /** The services as the bank lists them; icon is a file under BASE_URL + "mbank/serviceIcon/". */
    private static final ServiceDetail[] SERVICES = {
            new ServiceDetail("Cable car", "cable_car", "cable_car.png", null),
            new ServiceDetail("WorldLink internet", "worldlink", "worldlink.png", "Username"),
            new ServiceDetail("DishHome TV", "dishhome", "dishhome.png", "Customer ID"),
            new ServiceDetail("IME remit", "ime_remittance", "ime_remittance.png", "Control number"),
            new ServiceDetail("Samsara remit", "samsara_remittance", "samsara_remittance.png", "Control number"),
            new ServiceDetail("eSewa money transfer", "esewa_money_transfer", "esewa_money_transfer.png", "Control number"),
    };

    /**
     * Toolbar title; showList switches it between the app name and the name of the hosted service.
     */
    private TextView titleName;
    private View backBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        titleName = findViewById(R.id.titleName);
        backBtn = findViewById(R.id.backBtn);
        // With a fragment hosted, back pops it; the button is hidden when nothing is hosted.
        backBtn.setOnClickListener(v -> onBackPressed());
        LinearLayout list = findViewById(R.id.serviceList);
        for (ServiceDetail service : SERVICES) {
            // Each lambda captures its own service, so a tap opens the entry it was built for.
            addEntry(list, service.getService(), v -> open(service));
        }
        addEntry(list, getString(R.string.full_statement),
                v -> startActivity(new Intent(this, FullStatementActivity.class)));
        addEntry(list, getString(R.string.loan_payment),
                v -> startActivity(new Intent(this, LoanDuePaymentActivity.class)));
        // Registered before anything is hosted, so every push and pop, system back included,
        // refreshes the list and the toolbar.
        getSupportFragmentManager().addOnBackStackChangedListener(this::showList);
        // Called once directly because the listener fires only on changes, and after a recreation
        // the restored back stack may already hold a service.
        showList();
    }

    private void addEntry(LinearLayout list, String name, View.OnClickListener listener) {
        // The buttons are built in code, so their order follows the calls in onCreate: SERVICES
        // first, then statement, then loan.
        Button button = new Button(this);
        button.setText(name);
        // Keeps each name in its given case instead of the button's default upper case.
        button.setAllCaps(false);
        button.setOnClickListener(listener);
        list.addView(button, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    private void open(ServiceDetail service) {
        // The last three SERVICES entries match no case and fall to default, so each opens the
        // same remittance receive screen with its own name, label and identifier.
        switch (service.getUniqueIdentifier()) {
            case "cable_car":
                host(CablecarFragment.newInstance(service), service);
                break;
            case "worldlink":
                host(GenericInternetPaymentView.Companion.newInstance(service), service);
                break;
            case "dishhome":
                // ServiceDetail is Parcelable, so it travels whole under the "serviceDetail" key.
                startActivity(new Intent(this, DishHomeActivity.class).putExtra("serviceDetail", service));
                break;
            default:
                Bundle extras = new Bundle();
                // The remittance screen reads a RemittanceServiceDetail wrapped by Parceler, so
                // the service's name, field label and identifier are placed into a new one and
                // wrapped.
                extras.putParcelable(Constant.key_receive_remittanceServiceDetails, Parcels.wrap(new RemittanceServiceDetail(
                        service.getService(), service.getLabelName(), service.getUniqueIdentifier())));
                startActivity(new Intent(this, ImeRemitReceiveActivity.class).putExtras(extras));
        }
    }

    private void host(Fragment fragment, ServiceDetail service) {
        // replace swaps out whatever is in mainContainer, and addToBackStack records the
        // transaction under the service name, which showList reads back as the title.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.mainContainer, fragment)
                .addToBackStack(service.getService())
                .commit();
    }

    /** The list shows unless a service is hosted; then the toolbar carries its name and a back button. */
    private void showList() {
        FragmentManager manager = getSupportFragmentManager();
        // Zero means the list is showing; one or more means a service fragment is on top.
        int hosted = manager.getBackStackEntryCount();
        findViewById(R.id.serviceScroll).setVisibility(hosted == 0 ? View.VISIBLE : View.GONE);
        backBtn.setVisibility(hosted == 0 ? View.GONE : View.VISIBLE);
        // With one service hosted, hosted is 1 and entry 0 holds its name, for example "Cable
        // car".
        titleName.setText(hosted == 0 ? getString(R.string.app_name) : manager.getBackStackEntryAt(hosted - 1).getName());
    }

    /** A hosted service closes itself with requireActivity().finish(): that returns to the list. */
    @Override
    public void finish() {
        FragmentManager manager = getSupportFragmentManager();
        // Popping after the state is saved would throw, so in that case, and when nothing is
        // hosted, the activity really finishes.
        if (manager.getBackStackEntryCount() > 0 && !manager.isStateSaved()) {
            manager.popBackStack();
        } else {
            super.finish();
        }
    }
}
