/*
 * Wraps the fragment_new_notification layout, exposing a RecyclerView for notifications and a view
 * shown when there is no data. Static inflate and bind methods create instances. The overloads
 * without a component use DataBindingUtil's default component and forward to the overloads that
 * take one, which pass the layout id on to ViewDataBinding. The concrete subclass built there
 * fills both fields.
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

public abstract class FragmentNewNotificationBinding extends ViewDataBinding {
  /**
   * Typed only as View, so showing or hiding it goes through generic View methods such as
   * setVisibility.
   */
  @NonNull
  public final View noDataFound;

  @NonNull
  public final RecyclerView notificationRV;

  /**
   * Stores both views exactly as passed; only a subclass can call this, since the class is
   * abstract.
   */
  protected FragmentNewNotificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View noDataFound, RecyclerView notificationRV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noDataFound = noDataFound;
    this.notificationRV = notificationRV;
  }

  @NonNull
  public static FragmentNewNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root or whether root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentNewNotificationBinding>inflateInternal(inflater, R.layout.fragment_new_notification, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent; the caller must attach the returned root view.
    return ViewDataBinding.<FragmentNewNotificationBinding>inflateInternal(inflater, R.layout.fragment_new_notification, null, false, component);
  }

  public static FragmentNewNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewNotificationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_new_notification, since bind picks the
    // binding class by that id.
    return (FragmentNewNotificationBinding)bind(component, view, R.layout.fragment_new_notification);
  }
}
