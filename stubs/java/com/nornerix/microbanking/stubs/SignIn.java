package com.nornerix.microbanking.stubs;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.TokenResponse;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;

/**
 * Stands in for the login, which is not part of this code: writes the session a login leaves
 * behind (token row, the customer's account rows, MPIN, holder name, mobile) from the bank
 * stand-in's ledger.
 */
public final class SignIn {

    private SignIn() {
    }

    public static void signIn(Context context) {
        BankServer bank = BankServer.start();
        JsonObject customer = bank.data().getAsJsonObject("customer");
        String name = customer.get("name").getAsString();
        DaoSession session = ((MoboScanApplication) context.getApplicationContext()).getDaoSession();
        session.getTokenResponseDao().deleteAll();
        session.getTokenResponseDao().insert(new TokenResponse(null, bank.token(), "Bearer"));
        session.getAccountDetailDao().deleteAll();
        for (JsonElement e : bank.data().getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            AccountDetail account = new AccountDetail();
            account.setAccountNumber(a.get("accountNumber").getAsString());
            account.setMainCode(a.get("mainCode").getAsString());
            account.setAccountType(a.get("accountType").getAsString());
            account.setAccountMode(a.get("accountMode").getAsString());
            account.setPrimary(a.get("primary").getAsString());
            account.setBranch(a.get("branch").getAsString());
            account.setAccountHolderName(name);
            session.getAccountDetailDao().insert(account);
        }
        TmkSharedPreferences preferences = new TmkSharedPreferences(context);
        preferences.setMpin(bank.mpin());
        preferences.setAccountHolderName(name);
        preferences.setUserMobileNumber(customer.get("mobile").getAsString());
        preferences.setTokenExpired(false);
    }
}
