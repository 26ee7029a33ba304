/*
 * Has only getters, so instances get their values from somewhere other than a constructor, and any
 * field missing from the data stays null.
 */
package com.nornerix.microbanking.model;

/**
 * Answer to a fund transfer: the bank's message and the transaction it recorded.
 */
public class FundTransferResponse {
    private String message;
    private String status;
    private Details details;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    /** Null when the bank accepted the request without recording a transaction yet. */
    public Details getDetails() {
        return details;
    }

    public static class Details {
        private String transactionIdentifier;

        public String getTransactionIdentifier() {
            return transactionIdentifier;
        }
    }
}
