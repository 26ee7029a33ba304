/*
 * Checks that ChargeViewModel, backed by a ChargeRepository on the test application, publishes a
 * Loading wrapper as soon as getServiceCharge is called and a Success or Error wrapper once the
 * work settles. Each test starts from a reset BankServer and a signed-in session, so the charge
 * lookup always runs against the same server data.
 */
package com.nornerix.microbanking.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.nornerix.microbanking.loadWallets.loadtoesewa.pojo.WalletChargeResponse;
import com.nornerix.microbanking.network.ResponseWrapper;
import com.nornerix.microbanking.stubs.BankServer;
import com.nornerix.microbanking.stubs.SignIn;
import com.nornerix.microbanking.stubs.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChargeViewModelTest {

    private ChargeViewModel viewModel;

    @Before
    public void setUp() {
        BankServer.start().reset();
        SignIn.signIn(RuntimeEnvironment.getApplication());
        // A fresh view model for each test keeps a LiveData value left by one test out of the
        // next.
        viewModel = new ChargeViewModel(new ChargeRepository(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void chargeIsComputedBySlabAfterLoading() {
        viewModel.getServiceCharge("1500", "esewa", "7");
        // Loading is checked before Ui.settle, so the view model must set it synchronously, before
        // any reply arrives.
        assertTrue(viewModel.getChargeResponse().getValue() instanceof ResponseWrapper.Loading);
        Ui.settle();
        WalletChargeResponse charge =
                ((ResponseWrapper.Success<WalletChargeResponse>) viewModel.getChargeResponse().getValue()).getData();
        // For an amount of 1500 the slab charge from the server is 20, and the amount comes back
        // unchanged.
        assertEquals(20.0, charge.getCharge(), 0.001);
        assertEquals(1500.0, charge.getAmount(), 0.001);
    }

    @Test
    public void refusedChargeOrAmountThatIsNoNumberBecomesError() {
        // A service code the server refuses must end in Error rather than throw.
        viewModel.getServiceCharge("1500", "unknown", "7");
        Ui.settle();
        assertTrue(viewModel.getChargeResponse().getValue() instanceof ResponseWrapper.Error);

        // "15o0" has a letter o where a digit would be, so the amount is not a number; this too
        // must end in Error, on the same view model.
        viewModel.getServiceCharge("15o0", "esewa", "7");
        Ui.settle();
        assertTrue(viewModel.getChargeResponse().getValue() instanceof ResponseWrapper.Error);
    }
}
