/*
 * Holds typed references to the loan due payment layout: account number, holder name, amount and
 * remarks fields with their input wrappers, the transfer button, and a RecyclerView of transaction
 * amount details. inflate creates the layout and passes its root to bind. bind checks fourteen
 * child ids in a fixed order and throws on the first absent one, naming it. The root is kept
 * twice: as the private rootView_ returned by getRoot, and as the public rootView.
 */
package com.nornerix.microbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;
import com.nornerix.microbanking.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * View binding of activity_loan_due_payment: the loan due / deposit payment form.
 */
public final class ActivityLoanDuePaymentBinding implements ViewBinding {
  /**
   * The trailing underscore keeps this private root apart from the public rootView field, which
   * names the same LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final FrameLayout accountDetailLayout;

  @NonNull
  public final EditText etAccountHolderName;

  @NonNull
  public final EditText etAccountNumber;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final EditText etRemarks;

  @NonNull
  public final Button fundTransferButton;

  /**
   * Not looked up by id: bind passes the root itself here, since findChildViewById searches only
   * below the root.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextInputLayout tilAccount;

  @NonNull
  public final TextInputLayout tilAccountHolderName;

  @NonNull
  public final TextInputLayout tilAmount;

  @NonNull
  public final TextInputLayout tilRemarks;

  /**
   * toolbar and totalAmountLayout are held only as View, so views inside them must be found from
   * them separately.
   */
  @NonNull
  public final View toolbar;

  @NonNull
  public final View totalAmountLayout;

  @NonNull
  public final LinearLayout transactionAmountDetailRoot;

  /**
   * Bound as a bare RecyclerView; nothing here sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView transactionAmountDetailView;

  /**
   * Private, so instances come only from bind, after every lookup returned a view; no field is
   * ever null.
   */
  private ActivityLoanDuePaymentBinding(@NonNull LinearLayout rootView_,
      @NonNull FrameLayout accountDetailLayout,
      @NonNull EditText etAccountHolderName,
      @NonNull EditText etAccountNumber,
      @NonNull EditText etAmount,
      @NonNull EditText etRemarks,
      @NonNull Button fundTransferButton,
      @NonNull LinearLayout rootView,
      @NonNull TextInputLayout tilAccount,
      @NonNull TextInputLayout tilAccountHolderName,
      @NonNull TextInputLayout tilAmount,
      @NonNull TextInputLayout tilRemarks,
      @NonNull View toolbar,
      @NonNull View totalAmountLayout,
      @NonNull LinearLayout transactionAmountDetailRoot,
      @NonNull RecyclerView transactionAmountDetailView) {
    this.rootView_ = rootView_;
    this.accountDetailLayout = accountDetailLayout;
    this.etAccountHolderName = etAccountHolderName;
    this.etAccountNumber = etAccountNumber;
    this.etAmount = etAmount;
    this.etRemarks = etRemarks;
    this.fundTransferButton = fundTransferButton;
    this.rootView = rootView;
    this.tilAccount = tilAccount;
    this.tilAccountHolderName = tilAccountHolderName;
    this.tilAmount = tilAmount;
    this.tilRemarks = tilRemarks;
    this.toolbar = toolbar;
    this.totalAmountLayout = totalAmountLayout;
    this.transactionAmountDetailRoot = transactionAmountDetailRoot;
    this.transactionAmountDetailView = transactionAmountDetailView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityLoanDuePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoanDuePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because true would make inflate return parent
    // instead of the new root that bind must receive.
    View root = inflater.inflate(R.layout.activity_loan_due_payment, parent, false);
    // If attachToParent is true, parent must not be null, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoanDuePaymentBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it names the first missing view in the
    // order below; on success it goes unused.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first null, so when several views are missing
      // only the earliest is reported.
      id = R.id.accountDetailLayout;
      FrameLayout accountDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailLayout == null) {
        break missingId;
      }
      id = R.id.etAccountHolderName;
      EditText etAccountHolderName = ViewBindings.findChildViewById(rootView, id);
      if (etAccountHolderName == null) {
        break missingId;
      }
      id = R.id.etAccountNumber;
      EditText etAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (etAccountNumber == null) {
        break missingId;
      }
      id = R.id.etAmount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }
      id = R.id.etRemarks;
      EditText etRemarks = ViewBindings.findChildViewById(rootView, id);
      if (etRemarks == null) {
        break missingId;
      }
      id = R.id.fundTransferButton;
      Button fundTransferButton = ViewBindings.findChildViewById(rootView, id);
      if (fundTransferButton == null) {
        break missingId;
      }
      id = R.id.tilAccount;
      TextInputLayout tilAccount = ViewBindings.findChildViewById(rootView, id);
      if (tilAccount == null) {
        break missingId;
      }
      id = R.id.tilAccountHolderName;
      TextInputLayout tilAccountHolderName = ViewBindings.findChildViewById(rootView, id);
      if (tilAccountHolderName == null) {
        break missingId;
      }
      id = R.id.tilAmount;
      TextInputLayout tilAmount = ViewBindings.findChildViewById(rootView, id);
      if (tilAmount == null) {
        break missingId;
      }
      id = R.id.tilRemarks;
      TextInputLayout tilRemarks = ViewBindings.findChildViewById(rootView, id);
      if (tilRemarks == null) {
        break missingId;
      }
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.totalAmountLayout;
      View totalAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountLayout == null) {
        break missingId;
      }
      id = R.id.transactionAmountDetailRoot;
      LinearLayout transactionAmountDetailRoot = ViewBindings.findChildViewById(rootView, id);
      if (transactionAmountDetailRoot == null) {
        break missingId;
      }
      id = R.id.transactionAmountDetailView;
      RecyclerView transactionAmountDetailView = ViewBindings.findChildViewById(rootView, id);
      if (transactionAmountDetailView == null) {
        break missingId;
      }

      // One cast serves both the private root and the public rootView. A root that is not a
      // LinearLayout throws ClassCastException here, after all lookups have succeeded.
      LinearLayout rootView_ = (LinearLayout) rootView;
      return new ActivityLoanDuePaymentBinding(rootView_,
          accountDetailLayout,
          etAccountHolderName,
          etAccountNumber,
          etAmount,
          etRemarks,
          fundTransferButton,
          rootView_,
          tilAccount,
          tilAccountHolderName,
          tilAmount,
          tilRemarks,
          toolbar,
          totalAmountLayout,
          transactionAmountDetailRoot,
          transactionAmountDetailView);
    }
    // Turns the numeric id into its package:type/entry resource name, so the message shows a view
    // id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null makes a layout without any one of these ids fail at bind
    // time, not at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
