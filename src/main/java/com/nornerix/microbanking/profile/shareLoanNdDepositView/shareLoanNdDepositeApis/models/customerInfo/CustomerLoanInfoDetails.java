/*
 * Holds the dues of one loan account as five strings. Parceler reads the package-private fields
 * when wrapping and calls the annotated constructor, whose parameters match the field names, when
 * unwrapping. Nothing here parses the amounts, so callers convert the text themselves.
 */
package com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.customerInfo;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * What is due on one of the customer's loans (Parceler). Amounts are decimal text, e.g. "50.5";
 * discount may be null.
 */
@Parcel
public class CustomerLoanInfoDetails {
    String accountNumber;
    String dueFine;
    String dueInterest;
    String dueInstallment;
    /**
     * Text like the other amounts; a null value stays null through the parcel round trip.
     */
    String discount;

    @ParcelConstructor
    public CustomerLoanInfoDetails(String accountNumber, String dueFine, String dueInterest,
                                   String dueInstallment, String discount) {
        this.accountNumber = accountNumber;
        this.dueFine = dueFine;
        this.dueInterest = dueInterest;
        this.dueInstallment = dueInstallment;
        this.discount = discount;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getDueFine() {
        return dueFine;
    }

    public String getDueInterest() {
        return dueInterest;
    }

    public String getDueInstallment() {
        return dueInstallment;
    }

    public String getDiscount() {
        return discount;
    }
}
