/*
 * Only getters: values are set on the fields by whatever builds the object. Every field stays
 * text, so debit, credit and balance need parsing before any arithmetic.
 */
package com.nornerix.microbanking.bankingTab.statement.FullStatement.DAO;

/**
 * One statement entry as the bank sends it. Amounts are text ("500.00"); only one of debit and
 * credit is set.
 */
public class AccountStatementDtos {
    private String transactionDate;
    private String debit;
    private String credit;
    private String balance;
    private String remarks;

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getDebit() {
        return debit;
    }

    public String getCredit() {
        return credit;
    }

    public String getBalance() {
        return balance;
    }

    public String getRemarks() {
        return remarks;
    }
}
