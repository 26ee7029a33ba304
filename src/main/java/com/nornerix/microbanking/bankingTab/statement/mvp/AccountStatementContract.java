/*
 * The presenter answers getAccounts through setUpAccounts and getFullStatement through
 * showFullStatement, passing both the entry list and the whole Details so the view also has the
 * summary and the PDF path.
 */
package com.nornerix.microbanking.bankingTab.statement.mvp;

import com.nornerix.microbanking.bankingTab.statement.FullStatement.DAO.AccountStatementDtos;
import com.nornerix.microbanking.bankingTab.statement.FullStatement.DAO.Details;
import com.nornerix.microbanking.base.BaseView;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.MiniStatementDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * MVP contract for the full statement screen: the presenter loads the stored accounts and the
 * bank's statement, and reports each result back to the view.
 */
public interface AccountStatementContract {

    interface View extends BaseView<Presenter> {
        void initToolbar();

        void initViews();

        void showSuccessSms(String title);

        /**
         * The entries arrive oldest first.
         */
        void showFullStatement(List<AccountStatementDtos> accountStatementDtos, Details details);

        /**
         * Not called by AccountStatementPresenter, which uses showFullStatement instead.
         */
        void showStatement(MiniStatementDetail miniStatementDetail);

        /**
         * AccountStatementPresenter never calls this, so the view should check its form before
         * calling getFullStatement.
         */
        boolean isFormValid();

        /**
         * Receives every stored account, unfiltered.
         */
        void setUpAccounts(ArrayList<AccountDetail> accountDetails);

        void clearFields();
    }

    interface Presenter {
        /**
         * Reads the customer's accounts from the database and passes them to setUpAccounts.
         */
        void getAccounts();

        /**
         * Dates are yyyy-MM-dd, both days included.
         */
        void getFullStatement(String accountNumber, String fromDate, String toDate, String mpin);
    }
}
