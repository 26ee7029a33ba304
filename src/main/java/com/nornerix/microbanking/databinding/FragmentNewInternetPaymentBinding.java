/*
 * Holds typed references to the views of the fragment_new_internet_payment layout: a scroll
 * container, header image and title, an instructions button, a user name entry field with its
 * TextInputLayout and label, and proceed and cancel buttons. Instances come only from the static
 * inflate or bind methods. Those without a component argument substitute DataBindingUtil's default
 * component and forward to the ones that take it, which pass the layout id to ViewDataBinding.
 * There the concrete subclass is built, and it fills all thirteen fields through the protected
 * constructor.
 */
package com.nornerix.microbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.nornerix.microbanking.R;

public abstract class FragmentNewInternetPaymentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnproceed;

  @NonNull
  public final ImageButton imageButtonShowInstructions;

  @NonNull
  public final LinearLayout inqueryPart;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView ivTitle;

  @NonNull
  public final LinearLayout layoutBottom;

  /**
   * A RelativeLayout in this layout, while the life insurance binding's line1 is a LinearLayout;
   * each field's type mirrors its own layout.
   */
  @NonNull
  public final RelativeLayout line1;

  @NonNull
  public final LinearLayout line2;

  /**
   * Despite the name, this ScrollView is not the binding's root; the root is a separate
   * LinearLayout that contains it.
   */
  @NonNull
  public final ScrollView rootLayout;

  @NonNull
  public final TextInputLayout tilUserName;

  @NonNull
  public final TextView tvCustomername;

  /**
   * A plain EditText, so reading its input uses getText rather than any TextInputEditText
   * behaviour.
   */
  @NonNull
  public final EditText username;

  /**
   * Stores the thirteen views unchanged in parameter order; the subclass is responsible for
   * pairing each parameter with the correct looked-up view.
   */
  protected FragmentNewInternetPaymentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnCancel, AppCompatButton btnproceed,
      ImageButton imageButtonShowInstructions, LinearLayout inqueryPart, ImageView ivImage,
      TextView ivTitle, LinearLayout layoutBottom, RelativeLayout line1, LinearLayout line2,
      ScrollView rootLayout, TextInputLayout tilUserName, TextView tvCustomername,
      EditText username) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnproceed = btnproceed;
    this.imageButtonShowInstructions = imageButtonShowInstructions;
    this.inqueryPart = inqueryPart;
    this.ivImage = ivImage;
    this.ivTitle = ivTitle;
    this.layoutBottom = layoutBottom;
    this.line1 = line1;
    this.line2 = line2;
    this.rootLayout = rootLayout;
    this.tilUserName = tilUserName;
    this.tvCustomername = tvCustomername;
    this.username = username;
  }

  @NonNull
  public static FragmentNewInternetPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Looks up the default component and delegates, so both overloads produce the same subclass
    // instance.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewInternetPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true attaches the inflated tree to root; false leaves root to supply only
    // layout parameters.
    return ViewDataBinding.<FragmentNewInternetPaymentBinding>inflateInternal(inflater, R.layout.fragment_new_internet_payment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewInternetPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewInternetPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, leaving placement of the root view to the
    // caller.
    return ViewDataBinding.<FragmentNewInternetPaymentBinding>inflateInternal(inflater, R.layout.fragment_new_internet_payment, null, false, component);
  }

  public static FragmentNewInternetPaymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewInternetPaymentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works only for a view inflated from fragment_new_internet_payment, because bind selects the
    // binding class by that layout id.
    return (FragmentNewInternetPaymentBinding)bind(component, view, R.layout.fragment_new_internet_payment);
  }
}
