/*
 * Robolectric test helpers. signIn starts the shared BankServer stub, which sets the system
 * property microbanking.baseUrl, then resets its ledger and signs the app in. openService builds
 * MainActivity and clicks an entry by its text, and next builds the activity a screen started from
 * its recorded intent. texts and latestDialog flatten the TextView texts of a view tree for
 * assertions.
 */
package com.nornerix.microbanking.topupAll;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.stubs.BankServer;
import com.nornerix.microbanking.stubs.SignIn;
import com.nornerix.microbanking.stubs.Ui;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Helpers of the top-up tests: sign in, open a service from the home screen, read screens. */
final class TopUpScreens {
    static final String ACCOUNT = "00101000012345";

    private TopUpScreens() {
    }

    static BankServer signIn() {
        BankServer bank = BankServer.start();
        // start() returns the same instance for the whole JVM, so without this reset, balances,
        // transaction ids and request counts would carry over from earlier tests.
        bank.reset();
        SignIn.signIn(RuntimeEnvironment.getApplication());
        return bank;
    }

    /** Opens MainActivity and taps the service's entry. */
    static MainActivity openService(String name) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(android.R.id.content), name);
        Ui.settle();
        return main;
    }

    /** Starts the screen the given activity opened last. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Robolectric consumes the intent here, so a later call does not return it again.
        Intent intent = shadowOf(from).getNextStartedActivity();
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        Ui.settle();
        return screen;
    }

    /** All texts under view, one per line. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Buttons and EditTexts are TextViews too, so a layout holding a label Amount and a button
        // Pay yields Amount\nPay\n.
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    static String latestDialog() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static boolean click(View view, String text) {
        // The text must match exactly, case and spaces included. If performClick returns false
        // because no click listener ran, the search goes on to later views.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view.performClick();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
