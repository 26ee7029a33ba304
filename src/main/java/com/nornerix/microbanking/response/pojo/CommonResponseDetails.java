/*
 * A plain holder that the payment screens fill through setters before handing it to
 * ResponsesFragment.
 */
package com.nornerix.microbanking.response.pojo;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What a receipt shows. Serializable so it travels in the fragment's arguments; the rows are kept
 * in a LinkedHashMap so they appear in the order they were put.
 */
public class CommonResponseDetails implements Serializable {
    private Map<String, String> detailMap = new LinkedHashMap<>();
    private String message;
    private String transactionIdentifier;

    /**
     * Returns the stored map itself, so changes made through it show on the receipt.
     */
    public Map<String, String> getDetailMap() {
        return detailMap;
    }

    public void setDetailMap(Map<String, String> detailMap) {
        // Copies the map, so later edits to the caller's map are not seen. The copy keeps the
        // source's iteration order, and a null map throws.
        this.detailMap = new LinkedHashMap<>(detailMap);
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTransactionIdentifier() {
        return transactionIdentifier;
    }

    public void setTransactionIdentifier(String transactionIdentifier) {
        this.transactionIdentifier = transactionIdentifier;
    }
}
