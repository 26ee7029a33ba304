/*
 * Holds one account row for two uses. greenDAO reads and writes it through the @Id field and the
 * all-fields constructor, and Android parceling uses CREATOR and the Parcel constructor.
 * writeToParcel and the Parcel constructor must handle the fields in the same order: id first as a
 * nullable Long, then the seven strings. A field added on one side must be added on the other. An
 * empty object made with the no-argument constructor can be filled in through the setters.
 */
package com.nornerix.microbanking.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One of the customer's accounts, stored at login. accountMode is "saving", "current", "fixed" or
 * "loan"; primary is the string "true" or "false".
 */
@Entity
public class AccountDetail implements Parcelable {

    /**
     * Used by the platform to rebuild accounts from a Parcel, for example one carried in an Intent
     * extra; newArray supports arrays of them.
     */
    public static final Creator<AccountDetail> CREATOR = new Creator<AccountDetail>() {
        @Override
        public AccountDetail createFromParcel(Parcel in) {
            return new AccountDetail(in);
        }

        @Override
        public AccountDetail[] newArray(int size) {
            return new AccountDetail[size];
        }
    };

    @Id
    private Long id;
    private String accountNumber;
    private String mainCode;
    private String accountType;
    private String accountMode;
    private String primary;
    private String accountHolderName;
    private String branch;

    /**
     * The argument order matches the table's column order, which readEntity relies on when it
     * passes cursor columns by position.
     */
    public AccountDetail(Long id, String accountNumber, String mainCode, String accountType,
                         String accountMode, String primary, String accountHolderName, String branch) {
        this.id = id;
        this.accountNumber = accountNumber;
        this.mainCode = mainCode;
        this.accountType = accountType;
        this.accountMode = accountMode;
        this.primary = primary;
        this.accountHolderName = accountHolderName;
        this.branch = branch;
    }

    public AccountDetail() {
    }

    protected AccountDetail(Parcel in) {
        // readValue with the Long class loader restores a boxed Long or null, matching writeValue,
        // so an account that was never saved keeps a null id across parceling.
        id = (Long) in.readValue(Long.class.getClassLoader());
        // The strings are read in exactly the order writeToParcel writes them; any mismatch would
        // shift every later field.
        accountNumber = in.readString();
        mainCode = in.readString();
        accountType = in.readString();
        accountMode = in.readString();
        primary = in.readString();
        accountHolderName = in.readString();
        branch = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Uses writeValue rather than writeLong because id may still be null before insertion.
        dest.writeValue(id);
        dest.writeString(accountNumber);
        dest.writeString(mainCode);
        dest.writeString(accountType);
        dest.writeString(accountMode);
        dest.writeString(primary);
        dest.writeString(accountHolderName);
        dest.writeString(branch);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getMainCode() {
        return mainCode;
    }

    public void setMainCode(String mainCode) {
        this.mainCode = mainCode;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getAccountMode() {
        return accountMode;
    }

    public void setAccountMode(String accountMode) {
        this.accountMode = accountMode;
    }

    public String getPrimary() {
        return primary;
    }

    public void setPrimary(String primary) {
        this.primary = primary;
    }

    public String getAccountHolderName() {
        return accountHolderName;
    }

    public void setAccountHolderName(String accountHolderName) {
        this.accountHolderName = accountHolderName;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }
}
