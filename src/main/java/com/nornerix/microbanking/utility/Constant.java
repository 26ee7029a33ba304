/*
 * Constants the screens share. All are fixed except Account_Number, a mutable static that any
 * screen can read after FullStatementActivity sets it.
 */
package com.nornerix.microbanking.utility;

/**
 * App-wide switches and the keys of intent extras and picker results.
 */
public class Constant {

    /** When true, a bank transfer asks for an OTP before the PIN. */
    public static final boolean HAS_OTP_VERIFICATION_ON_BANK_TRANSFER = true;

    /** Result extras of PaymentAuthenticationActivity. */
    public static final String isAuthenticated = "isAuthenticated";
    public static final String MPIN = "MPIN";

    /** The account of the last statement request; FullStatementActivity writes it. */
    public static String Account_Number = "";

    /** Picker type extra, and the three picker types, which are also their result keys. */
    public static final String pickerType = "pickerType";
    /**
     * Each value equals its own name, so one string serves both as the picker type and as its
     * result key.
     */
    public static final String identityType = "identityType";
    public static final String occupation = "occupation";
    public static final String district = "district";

    public static final String key_receive_remittanceServiceDetails = "key_receive_remittanceServiceDetails";
}
