/*
 * Wraps one private SharedPreferences file in typed getters and setters for the mPIN, account
 * holder name, mobile number and a token-expired flag. Each setter uses apply, so getters see the
 * new value at once while the disk write finishes later. Any two instances, built from any Context
 * of the app, read and write the same file.
 */
package com.nornerix.microbanking.persitance;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The session values a login stores. Every getter returns "" (or false) when nothing is stored.
 */
public class TmkSharedPreferences {

    private static final String PREFS_NAME = "microbanking_prefs";
    private static final String KEY_MPIN = "mpin";
    private static final String KEY_ACCOUNT_HOLDER_NAME = "account_holder_name";
    private static final String KEY_USER_MOBILE_NUMBER = "user_mobile_number";
    private static final String KEY_TOKEN_EXPIRED = "token_expired";

    private final SharedPreferences preferences;

    public TmkSharedPreferences(Context context) {
        // Every instance opens the file named by PREFS_NAME, so values written through one
        // instance are read through any other.
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getMpin() {
        return preferences.getString(KEY_MPIN, "");
    }

    public void setMpin(String mpin) {
        // Passing null removes the key, after which getMpin returns the "" default again.
        preferences.edit().putString(KEY_MPIN, mpin).apply();
    }

    public String getAccountHolderName() {
        return preferences.getString(KEY_ACCOUNT_HOLDER_NAME, "");
    }

    public void setAccountHolderName(String accountHolderName) {
        preferences.edit().putString(KEY_ACCOUNT_HOLDER_NAME, accountHolderName).apply();
    }

    public String getUserMobileNumber() {
        return preferences.getString(KEY_USER_MOBILE_NUMBER, "");
    }

    public void setUserMobileNumber(String userMobileNumber) {
        preferences.edit().putString(KEY_USER_MOBILE_NUMBER, userMobileNumber).apply();
    }

    /**
     * Stays false until setTokenExpired(true) is called; only a later setTokenExpired(false)
     * clears it.
     */
    public boolean isTokenExpired() {
        return preferences.getBoolean(KEY_TOKEN_EXPIRED, false);
    }

    public void setTokenExpired(boolean tokenExpired) {
        preferences.edit().putBoolean(KEY_TOKEN_EXPIRED, tokenExpired).apply();
    }
}
