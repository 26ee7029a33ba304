/*
 * Gives typed access to the month-row layout. The inflate overloads all end in the library's
 * inflateInternal with the select_month_list layout id, and bind attaches to a row view that is
 * already inflated. The overloads without a component fill in DataBindingUtil's default component,
 * and the ones that take a component are deprecated. The type is abstract, so callers always get a
 * concrete subclass from the library.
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

/**
 * Binding for select_month_list: one row of the month picker, holding the month's name.
 */
public abstract class SelectMonthListBinding extends ViewDataBinding {
  /**
   * Marked non-null, so callers can set the month name here without a check.
   */
  @NonNull
  public final TextView selectMonthTv;

  /**
   * The subclass finds the text view and passes it in; _localFieldCount is the number of
   * observable fields the binding tracks.
   */
  protected SelectMonthListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView selectMonthTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectMonthTv = selectMonthTv;
  }

  @NonNull
  public static SelectMonthListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is the one set app-wide through DataBindingUtil, and it may be null
    // when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectMonthListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params, so a list adapter can pass its
    // parent without the row being added to it twice.
    return ViewDataBinding.<SelectMonthListBinding>inflateInternal(inflater, R.layout.select_month_list, root, attachToRoot, component);
  }

  @NonNull
  public static SelectMonthListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_ attributes on the row's root are not applied until
    // it is added to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectMonthListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SelectMonthListBinding>inflateInternal(inflater, R.layout.select_month_list, null, false, component);
  }

  public static SelectMonthListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectMonthListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from select_month_list; the layout id lets the
    // library pick the matching binding class.
    return (SelectMonthListBinding)bind(component, view, R.layout.select_month_list);
  }
}
