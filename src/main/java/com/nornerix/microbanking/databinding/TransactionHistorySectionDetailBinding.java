/*
 * Abstract binding for the transaction_history_section_detail resource, holding final references
 * to eleven views: the CardView, a LinearLayout, five TextViews, two ImageViews and a
 * CircleImageView from the hdodenhof library. Static inflate and bind overloads without a
 * component forward to deprecated ones that add DataBindingUtil.getDefaultComponent(), which ask
 * ViewDataBinding to inflate or bind this layout id. The subclass supplies every view through the
 * protected constructor, so the fields are set once and never change.
 */
package com.nornerix.microbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nornerix.microbanking.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class TransactionHistorySectionDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountTV;

  /**
   * In the matching subclass this is the root view itself, slot 0, not a child.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView clockIV;

  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final ImageView downloadPdfIV;

  @NonNull
  public final TextView serviceToTV;

  @NonNull
  public final TextView statusTV;

  /**
   * Declared as CircleImageView, so code using it gets that library's API without a cast.
   */
  @NonNull
  public final CircleImageView thumbIV;

  @NonNull
  public final TextView timeTV;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final TextView tranIdTV;

  /**
   * Assigns the views in parameter order; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected TransactionHistorySectionDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView amountTV, CardView cardView, ImageView clockIV,
      LinearLayout dataLayout, ImageView downloadPdfIV, TextView serviceToTV, TextView statusTV,
      CircleImageView thumbIV, TextView timeTV, TextView titleTV, TextView tranIdTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountTV = amountTV;
    this.cardView = cardView;
    this.clockIV = clockIV;
    this.dataLayout = dataLayout;
    this.downloadPdfIV = downloadPdfIV;
    this.serviceToTV = serviceToTV;
    this.statusTV = statusTV;
    this.thumbIV = thumbIV;
    this.timeTV = timeTV;
    this.titleTV = titleTV;
    this.tranIdTV = tranIdTV;
  }

  /**
   * With a null root, attachToRoot is ignored and the layout is returned detached.
   */
  @NonNull
  public static TransactionHistorySectionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TransactionHistorySectionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TransactionHistorySectionDetailBinding>inflateInternal(inflater, R.layout.transaction_history_section_detail, root, attachToRoot, component);
  }

  /**
   * No parent and no attaching, so the CardView root gets no parent layout params.
   */
  @NonNull
  public static TransactionHistorySectionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TransactionHistorySectionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TransactionHistorySectionDetailBinding>inflateInternal(inflater, R.layout.transaction_history_section_detail, null, false, component);
  }

  /**
   * Binds an already inflated view instead of creating one.
   */
  @NonNull
  public static TransactionHistorySectionDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TransactionHistorySectionDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from transaction_history_section_detail.
    return (TransactionHistorySectionDetailBinding)bind(component, view, R.layout.transaction_history_section_detail);
  }
}
