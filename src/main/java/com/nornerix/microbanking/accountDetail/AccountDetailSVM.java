/*
 * One LiveData whose value starts as null; every fragment that fetches this model from the same
 * activity's ViewModelProvider shares it.
 */
package com.nornerix.microbanking.accountDetail;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.nornerix.microbanking.model.AccountDetail;

/**
 * Activity-scoped: AccountDetailView posts the chosen account here and the host activity reads it.
 */
public class AccountDetailSVM extends ViewModel {
    public final MutableLiveData<AccountDetail> selectedAccount = new MutableLiveData<>();
}
