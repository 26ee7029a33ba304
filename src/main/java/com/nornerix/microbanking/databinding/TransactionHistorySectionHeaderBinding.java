/*
 * Abstract binding for the transaction_history_section_header resource, exposing a single TextView
 * as titleTV. Static inflate and bind overloads without a component forward to deprecated ones
 * that add DataBindingUtil.getDefaultComponent(), which ask ViewDataBinding to inflate or bind
 * this layout id and cast the result. The view comes in through the protected constructor, so it
 * is set once and never reassigned.
 */
package com.nornerix.microbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nornerix.microbanking.R;

public abstract class TransactionHistorySectionHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleTV;

  /**
   * Stores the given TextView as is; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected TransactionHistorySectionHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTV = titleTV;
  }

  /**
   * With attachToRoot true and a non-null root the header is added to root; otherwise it comes
   * back detached.
   */
  @NonNull
  public static TransactionHistorySectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TransactionHistorySectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TransactionHistorySectionHeaderBinding>inflateInternal(inflater, R.layout.transaction_history_section_header, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so the header root gets no layout params from a
   * parent.
   */
  @NonNull
  public static TransactionHistorySectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TransactionHistorySectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TransactionHistorySectionHeaderBinding>inflateInternal(inflater, R.layout.transaction_history_section_header, null, false, component);
  }

  /**
   * Binds an existing header view instead of inflating a new one.
   */
  @NonNull
  public static TransactionHistorySectionHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TransactionHistorySectionHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from transaction_history_section_header.
    return (TransactionHistorySectionHeaderBinding)bind(component, view, R.layout.transaction_history_section_header);
  }
}
