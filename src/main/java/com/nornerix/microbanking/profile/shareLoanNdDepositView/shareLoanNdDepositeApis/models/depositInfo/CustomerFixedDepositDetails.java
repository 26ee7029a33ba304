/*
 * Carries one fixed deposit account number. Parceler reads the package-private field and rebuilds
 * the object through the annotated one-argument constructor.
 */
package com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.depositInfo;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * One of the customer's fixed deposits (Parceler).
 */
@Parcel
public class CustomerFixedDepositDetails {
    String accountNumber;

    @ParcelConstructor
    public CustomerFixedDepositDetails(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountNumber() {
        return accountNumber;
    }
}
