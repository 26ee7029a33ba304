/*
 * Abstract binding for the transaction_analytics_items resource, holding final references to a
 * title and an amount TextView, an icon ImageView and a Material LinearProgressIndicator. Static
 * inflate and bind overloads without a component forward to deprecated ones that add
 * DataBindingUtil.getDefaultComponent(), and these ask ViewDataBinding to inflate or bind this
 * layout id. The views arrive through the protected constructor, so the subclass sets each one
 * once and it is never reassigned.
 */
package com.nornerix.microbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.nornerix.microbanking.R;

public abstract class TransactionAnalyticsItemsBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountTV;

  @NonNull
  public final ImageView iconIV;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final TextView titleTV;

  /**
   * The views are assigned in parameter order and _localFieldCount is passed to ViewDataBinding
   * unchanged.
   */
  protected TransactionAnalyticsItemsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView amountTV, ImageView iconIV,
      LinearProgressIndicator progressBar, TextView titleTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountTV = amountTV;
    this.iconIV = iconIV;
    this.progressBar = progressBar;
    this.titleTV = titleTV;
  }

  /**
   * attachToRoot only has effect when root is non-null; otherwise the item is returned detached.
   */
  @NonNull
  public static TransactionAnalyticsItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TransactionAnalyticsItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TransactionAnalyticsItemsBinding>inflateInternal(inflater, R.layout.transaction_analytics_items, root, attachToRoot, component);
  }

  /**
   * No parent and no attaching, so the returned root carries no parent layout params.
   */
  @NonNull
  public static TransactionAnalyticsItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TransactionAnalyticsItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TransactionAnalyticsItemsBinding>inflateInternal(inflater, R.layout.transaction_analytics_items, null, false, component);
  }

  /**
   * Binds an existing view of this layout instead of inflating a new one.
   */
  @NonNull
  public static TransactionAnalyticsItemsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TransactionAnalyticsItemsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from transaction_analytics_items.
    return (TransactionAnalyticsItemsBinding)bind(component, view, R.layout.transaction_analytics_items);
  }
}
