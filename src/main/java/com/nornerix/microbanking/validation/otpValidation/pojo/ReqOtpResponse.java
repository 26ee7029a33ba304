/*
 * Holds only the message the bank returns after an OTP is requested, exposed read-only.
 */
package com.nornerix.microbanking.validation.otpValidation.pojo;

/**
 * Answer to an OTP request: the bank has sent a fresh code by SMS to the customer's mobile.
 */
public class ReqOtpResponse {
    private String message;

    public String getMessage() {
        return message;
    }
}
