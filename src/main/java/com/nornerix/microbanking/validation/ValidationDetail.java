/*
 * Read-only holder of the bank's verdict on a recipient account: its status, its message and the
 * name match percentage, all exposed only through getters.
 */
package com.nornerix.microbanking.validation;

/**
 * The bank's check of a recipient account: status "valid" or "invalid", a message, and how closely
 * (0-100) the name given matches the account holder's name.
 */
public class ValidationDetail {
    private String status;
    private String message;
    private double matchPercentage;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public double getMatchPercentage() {
        return matchPercentage;
    }
}
