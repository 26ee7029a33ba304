/*
 * Abstract binding for the ticket_status_detail_layout_sample resource that exposes no view
 * fields, only the root held by ViewDataBinding. Its inflate and bind overloads without a
 * component forward to deprecated versions that add DataBindingUtil.getDefaultComponent(), and
 * those call ViewDataBinding with this layout id. The protected constructor only forwards its
 * arguments, so any further state belongs to a subclass.
 */
package com.nornerix.microbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nornerix.microbanking.R;

public abstract class TicketStatusDetailLayoutSampleBinding extends ViewDataBinding {
  protected TicketStatusDetailLayoutSampleBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static TicketStatusDetailLayoutSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TicketStatusDetailLayoutSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates through the binding machinery rather than calling LayoutInflater directly, so the
    // result comes back as this layout's binding; a null root with attachToRoot true attaches
    // nothing.
    return ViewDataBinding.<TicketStatusDetailLayoutSampleBinding>inflateInternal(inflater, R.layout.ticket_status_detail_layout_sample, root, attachToRoot, component);
  }

  @NonNull
  public static TicketStatusDetailLayoutSampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TicketStatusDetailLayoutSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above with no parent and no attaching.
    return ViewDataBinding.<TicketStatusDetailLayoutSampleBinding>inflateInternal(inflater, R.layout.ticket_status_detail_layout_sample, null, false, component);
  }

  @NonNull
  public static TicketStatusDetailLayoutSampleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TicketStatusDetailLayoutSampleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from ticket_status_detail_layout_sample.
    return (TicketStatusDetailLayoutSampleBinding)bind(component, view, R.layout.ticket_status_detail_layout_sample);
  }
}
