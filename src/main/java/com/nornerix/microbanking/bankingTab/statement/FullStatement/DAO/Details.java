/*
 * A response holder with only getters apart from accountDetail. That field is transient, so
 * serializers honouring the modifier skip it, and it stays null until setAccountDetail runs.
 */
package com.nornerix.microbanking.bankingTab.statement.FullStatement.DAO;

import com.nornerix.microbanking.model.AccountDetail;

import java.util.List;

/**
 * The bank's statement for one account and date range: the summary, the entries oldest first,
 * and the path of its PDF (relative to NetworkUtil.BASE_URL). The account is set by the screen.
 */
public class Details {
    /**
     * Dates and balances are kept as the text the bank sent.
     */
    private String fromDate;
    private String toDate;
    private String openingBalance;
    private String closingBalance;
    private String pdfUrl;
    private List<AccountStatementDtos> accountStatementDtos;
    private transient AccountDetail accountDetail;

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public String getOpeningBalance() {
        return openingBalance;
    }

    public String getClosingBalance() {
        return closingBalance;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes reach this object.
     */
    public List<AccountStatementDtos> getAccountStatementDtos() {
        return accountStatementDtos;
    }

    public AccountDetail getAccountDetail() {
        return accountDetail;
    }

    public void setAccountDetail(AccountDetail accountDetail) {
        this.accountDetail = accountDetail;
    }
}
