/*
 * Exposes the views of the fragment_income_enpenses_instance_view layout as typed final fields and
 * offers static factories that either inflate that layout or wrap a view already inflated from it.
 * The overloads without a component argument fetch DataBindingUtil's default component and forward
 * to the overloads that take one. Those hand the layout id to ViewDataBinding's inflateInternal or
 * bind, which build the concrete subclass that fills both fields through the protected
 * constructor.
 */
package com.nornerix.microbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;

public abstract class FragmentIncomeEnpensesInstanceViewBinding extends ViewDataBinding {
  @NonNull
  public final View noDataFoundLayout;

  @NonNull
  public final RecyclerView transactionAnalyticsRV;

  /**
   * Only a subclass constructor can reach this, since the class is abstract; each view is stored
   * exactly as passed, so the caller must supply views whose types match the layout.
   */
  protected FragmentIncomeEnpensesInstanceViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View noDataFoundLayout, RecyclerView transactionAnalyticsRV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noDataFoundLayout = noDataFoundLayout;
    this.transactionAnalyticsRV = transactionAnalyticsRV;
  }

  @NonNull
  public static FragmentIncomeEnpensesInstanceViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters and may be null.
   */
  @NonNull
  @Deprecated
  public static FragmentIncomeEnpensesInstanceViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentIncomeEnpensesInstanceViewBinding>inflateInternal(inflater, R.layout.fragment_income_enpenses_instance_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIncomeEnpensesInstanceViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIncomeEnpensesInstanceViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view in a hierarchy itself.
    return ViewDataBinding.<FragmentIncomeEnpensesInstanceViewBinding>inflateInternal(inflater, R.layout.fragment_income_enpenses_instance_view, null, false, component);
  }

  public static FragmentIncomeEnpensesInstanceViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIncomeEnpensesInstanceViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view was inflated from this same layout, because the binding class
    // is chosen by the layout id.
    return (FragmentIncomeEnpensesInstanceViewBinding)bind(component, view, R.layout.fragment_income_enpenses_instance_view);
  }
}
