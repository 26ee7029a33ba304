/*
 * Drives MainActivity in a signed-in session and checks its home list: the exact order of the
 * service button labels, and what tapping three of them does. Two entries start other activities,
 * which Robolectric records instead of launching, so their intents are read back from the shadow.
 * The internet entry instead puts a fragment into the activity's own container and hides the
 * service scroll view. The click indexes depend on the label order asserted first, so reordering
 * the list means updating both.
 */
package com.nornerix.microbanking.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.bankingTab.statement.FullStatement.FullStatementActivity;
import com.nornerix.microbanking.remittance.remittanceServiceProvider.model.RemittanceServiceDetail;
import com.nornerix.microbanking.stubs.BankServer;
import com.nornerix.microbanking.stubs.SignIn;
import com.nornerix.microbanking.stubs.Ui;
import com.nornerix.microbanking.topupAll.internetPay.newInternetPayment.view.GenericInternetPaymentView;
import com.nornerix.microbanking.utility.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void signIn() {
        BankServer.start().reset();
        SignIn.signIn(RuntimeEnvironment.getApplication());
    }

    @Test
    public void listsEveryServiceAndOpensEach() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout list = activity.findViewById(R.id.serviceList);
        List<String> names = new ArrayList<>();
        // Every child of serviceList is cast to Button, so any other view type there fails the
        // test with ClassCastException.
        for (int i = 0; i < list.getChildCount(); i++) names.add(((Button) list.getChildAt(i)).getText().toString());
        assertEquals(Arrays.asList("Cable car", "WorldLink internet", "DishHome TV", "IME remit", "Samsara remit",
                "eSewa money transfer", "Full Statement", "Loan payment"), names);

        // Index 6 is the statement entry by the order asserted above.
        list.getChildAt(6).performClick();
        assertEquals(FullStatementActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Index 4 is the second remittance entry; its intent carries a Parceler-wrapped
        // RemittanceServiceDetail whose unique identifier shows which provider was chosen.
        list.getChildAt(4).performClick();
        Intent remit = shadowOf(activity).getNextStartedActivity();
        RemittanceServiceDetail detail = Parcels.unwrap(remit.getExtras().getParcelable(Constant.key_receive_remittanceServiceDetails));
        assertEquals("samsara_remittance", detail.getUniqueIdentifier());

        // Internet is hosted in the activity; its Cancel (which finishes the activity) returns to the list.
        list.getChildAt(1).performClick();
        Ui.settle();
        // The container is read only after Ui.settle, which the test relies on to let the fragment
        // transaction run.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.mainContainer) instanceof GenericInternetPaymentView);
        assertEquals(View.GONE, activity.findViewById(R.id.serviceScroll).getVisibility());
        activity.findViewById(R.id.btnCancel).performClick();
        Ui.settle();
        // Cancel must not finish MainActivity while the form is hosted there, and the list must
        // become visible again.
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.serviceScroll).getVisibility());
    }
}
