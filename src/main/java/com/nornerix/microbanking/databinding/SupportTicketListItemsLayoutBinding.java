/*
 * Abstract binding for the support_ticket_list_items_layout resource, holding final references to
 * the seven named views of one list item: five TextViews, a plain status View and a RecyclerView.
 * Each static inflate or bind overload without a component argument forwards to its deprecated
 * twin with DataBindingUtil.getDefaultComponent(), and that twin calls into ViewDataBinding with
 * this layout id. Subclasses hand the views in through the protected constructor, so each field is
 * set once and never reassigned.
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
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;

public abstract class SupportTicketListItemsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView dateTV;

  @NonNull
  public final TextView descriptionTV;

  @NonNull
  public final RecyclerView screensRV;

  @NonNull
  public final TextView supportStatusTypeTV;

  @NonNull
  public final TextView supportTypeTV;

  /**
   * Typed as a plain View, not a TextView, so only View methods are available on it without a
   * cast.
   */
  @NonNull
  public final View ticketStatusView;

  @NonNull
  public final TextView titleTV;

  /**
   * Stores each view exactly as passed; which inflated view fills which parameter is decided by
   * the subclass, and _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected SupportTicketListItemsLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView dateTV, TextView descriptionTV, RecyclerView screensRV,
      TextView supportStatusTypeTV, TextView supportTypeTV, View ticketStatusView,
      TextView titleTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateTV = dateTV;
    this.descriptionTV = descriptionTV;
    this.screensRV = screensRV;
    this.supportStatusTypeTV = supportStatusTypeTV;
    this.supportTypeTV = supportTypeTV;
    this.ticketStatusView = ticketStatusView;
    this.titleTV = titleTV;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; if root is null nothing is
   * attached.
   */
  @NonNull
  public static SupportTicketListItemsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SupportTicketListItemsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SupportTicketListItemsLayoutBinding>inflateInternal(inflater, R.layout.support_ticket_list_items_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attaching, so the item's root gets no layout params from a
   * parent.
   */
  @NonNull
  public static SupportTicketListItemsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SupportTicketListItemsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SupportTicketListItemsLayoutBinding>inflateInternal(inflater, R.layout.support_ticket_list_items_layout, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of creating a new one.
   */
  @NonNull
  public static SupportTicketListItemsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SupportTicketListItemsLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from support_ticket_list_items_layout.
    return (SupportTicketListItemsLayoutBinding)bind(component, view, R.layout.support_ticket_list_items_layout);
  }
}
