/*
 * A read-only holder for one history row. Gson fills the seven private fields by name from the
 * response JSON, and the getters only hand them back. Every value stays a string, amount and date
 * included, and a key missing from the JSON leaves its field null.
 */
package com.nornerix.microbanking.model;

/**
 * One row of the transaction history, filled by Gson. date is "yyyy-MM-dd HH:mm:ss", status is
 * "complete", "initiated" or another state, imageUrl a path relative to BASE_URL.
 */
public class TransactionDetail {

    private String service;
    private String date;
    private String amount;
    private String status;
    private String imageUrl;
    private String serviceTo;
    private String transactionIdentifier;

    public String getService() {
        return service;
    }

    public String getDate() {
        return date;
    }

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getServiceTo() {
        return serviceTo;
    }

    public String getTransactionIdentifier() {
        return transactionIdentifier;
    }
}
