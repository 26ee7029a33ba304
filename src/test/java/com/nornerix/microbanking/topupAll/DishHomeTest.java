/*
 * Covers the TV top-up screen opened from the home list through the TopUpScreens helpers. A
 * customer ID lookup fills the payment layout with subscriber and package lines, and a payment
 * debits the account and shows a receipt. The tests also round-trip the details model through a
 * Parcel, and check that empty or unknown input never reaches the server. Every test starts signed
 * in with the screen already open, and tap is the only way input is entered.
 */
package com.nornerix.microbanking.topupAll;

import static com.nornerix.microbanking.topupAll.TopUpScreens.ACCOUNT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.stubs.BankServer;
import com.nornerix.microbanking.stubs.Ui;
import com.nornerix.microbanking.topupAll.dishHomeTopUp.DishHomeActivity;
import com.nornerix.microbanking.topupAll.dishHomeTopUp.pojo.DishHomeDetails;
import com.nornerix.microbanking.topupAll.dishHomeTopUp.pojo.PackageListModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** DishHome TV top-up from the home screen to the receipt. */
@RunWith(RobolectricTestRunner.class)
public class DishHomeTest {
    private BankServer bank;
    private DishHomeActivity screen;

    @Before
    public void setUp() {
        // signIn returns the bank stub, so the tests can read balances, transactions and request
        // counts.
        bank = TopUpScreens.signIn();
        screen = TopUpScreens.next(TopUpScreens.openService("DishHome TV"), DishHomeActivity.class);
    }

    /**
     * Writes text into a field, presses a button and settles; every step on this screen follows
     * this pattern.
     */
    private void tap(int button, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
        screen.findViewById(button).performClick();
        Ui.settle();
    }

    @Test
    public void showsTheSubscriberAndPaysTheAmount() {
        tap(R.id.getDetailsBtn, R.id.customerIdET, "1234567");
        String shown = TopUpScreens.texts(screen.findViewById(R.id.paymentLayout));
        // The subscriber lines are matched as one block, so label order and line breaks matter.
        assertTrue(shown, shown.contains("Customer ID: 1234567\nPackage: Gold HD\nExpiry date: 2025-01-31\nStatus: Active"));
        assertTrue(shown, shown.contains("Gold HD 1 month: Rs 450.00\nGold HD 1 year: Rs 4800.00"));

        // Paying 450 from the starting 50000 leaves 49550, with exactly one transaction recorded.
        tap(R.id.payBtn, R.id.amountET, "450");
        List<JsonObject> done = bank.transactions(ACCOUNT);
        assertEquals(1, done.size());
        assertEquals(49550.0, bank.balance(ACCOUNT), 0.001);
        String receipt = TopUpScreens.texts(screen.getSupportFragmentManager().findFragmentByTag("RESPONSE").getView());
        // The receipt must show the new transaction's id and the customer ID.
        assertTrue(receipt, receipt.contains(done.get(0).get("id").getAsString()) && receipt.contains("1234567"));
    }

    @Test
    public void detailsKeepTheirPackagesThroughAParcel() {
        // Gson builds the nested model directly from JSON, with no server involved.
        DishHomeDetails details = new Gson().fromJson(
                "{\"hashMapResponse\":{\"packages\":[{\"description\":\"Gold HD 1 month\"}]}}", DishHomeDetails.class);
        Parcel parcel = Parcel.obtain();
        details.writeToParcel(parcel, 0);
        // The read position must be rewound to the start, or createFromParcel would read from the
        // end of the written data.
        parcel.setDataPosition(0);
        List<PackageListModel> back = DishHomeDetails.CREATOR.createFromParcel(parcel).getHashMapResponse().getPackages();
        assertEquals("Gold HD 1 month", back.get(0).getDescription());
    }

    @Test
    public void refusesEmptyFieldsAndShowsTheBanksMessage() {
        // A single space must count as empty.
        tap(R.id.getDetailsBtn, R.id.customerIdET, " ");
        // Calling validate directly must also return false.
        assertFalse(screen.validate());
        assertEquals("Customer ID must not be empty", ((TextView) screen.findViewById(R.id.customerIdET)).getError());
        assertEquals(0, bank.requests("/api/dishhome/details"));

        // An unknown customer ID gets the bank's message in a dialog, and the payment part stays
        // hidden.
        tap(R.id.getDetailsBtn, R.id.customerIdET, "999");
        assertTrue(TopUpScreens.latestDialog().contains("No DishHome customer with ID 999"));
        assertEquals(View.GONE, screen.findViewById(R.id.paymentLayout).getVisibility());

        tap(R.id.getDetailsBtn, R.id.customerIdET, "1234567");
        tap(R.id.payBtn, R.id.amountET, "");
        assertEquals("Please enter amount", ((TextView) screen.findViewById(R.id.amountET)).getError());
        // The request count on /api/internetpay staying at zero shows that the empty amount was
        // stopped before sending.
        assertEquals(0, bank.requests("/api/internetpay"));
    }
}
