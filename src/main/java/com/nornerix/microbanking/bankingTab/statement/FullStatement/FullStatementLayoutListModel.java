/*
 * Holds the data for one row of a two-layout statement list: a Details summary, a list of
 * AccountStatementDtos, and an int view type that says which layout applies. All three are set in
 * the constructor and can be replaced later through the setters.
 */
package com.nornerix.microbanking.bankingTab.statement.FullStatement;

import com.nornerix.microbanking.bankingTab.statement.FullStatement.DAO.AccountStatementDtos;
import com.nornerix.microbanking.bankingTab.statement.FullStatement.DAO.Details;

import java.util.List;

public class FullStatementLayoutListModel {

    /**
     * The two view-type values, 0 and 1, meant for viewType.
     */
    public static final int LayoutOne=0;
    public static final int LayoutTwo=1;
    Details detail;
    List<AccountStatementDtos> accountStatementDtos;

    public Details getDetail() {
        return detail;
    }

    public void setDetail(Details detail) {
        this.detail = detail;
    }

    public List<AccountStatementDtos> getAccountStatementDtos() {
        return accountStatementDtos;
    }

    public void setAccountStatementDtos(List<AccountStatementDtos> accountStatementDtos) {
        this.accountStatementDtos = accountStatementDtos;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    private int viewType;


    public FullStatementLayoutListModel(List<AccountStatementDtos> accountStatementDtos, Details detail, int viewType) {
        this.accountStatementDtos = accountStatementDtos;
        this.detail = detail;
        this.viewType = viewType;
    }


}
