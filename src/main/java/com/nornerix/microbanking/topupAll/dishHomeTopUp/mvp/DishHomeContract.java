/*
 * Pairs the view and presenter of the DishHome TV top-up screen: the presenter runs a customer
 * detail lookup and a payment, and reports back through dhDetailFetchSuccess and
 * showSuccessWlinkPayment. The progress, error and token-expiry calls the presenter also makes on
 * the view come from BaseView.
 */
package com.nornerix.microbanking.topupAll.dishHomeTopUp.mvp;

import com.nornerix.microbanking.base.BasePresenter;
import com.nornerix.microbanking.base.BaseView;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.ServiceDetail;
import com.nornerix.microbanking.topupAll.dishHomeTopUp.pojo.DishHomeItemModel;
import com.nornerix.microbanking.topupAll.internetPay.InternetPayResponse;

import java.util.HashMap;

public interface DishHomeContract {

    interface View extends BaseView<Presenter> {
        /**
         * The presenter's validate only forwards to this method, so the rules for valid input
         * belong to the view.
         */
        boolean validate();

        void dhDetailFetchSuccess(DishHomeItemModel dishHomeDetails);

        void showSuccessWlinkPayment(InternetPayResponse internetPayResponse);
    }

    interface Presenter extends BasePresenter {

        boolean validate();

        void getDishHomeDetails(String cusNumber, String cusId);

        void dishHomeTVPayment(ServiceDetail serviceDetail, AccountDetail accountDetail, String source, String customerId, String amount, HashMap<String, String> hashMapRequest);
    }
}
