/*
 * Holds typed references to the views of the control-number lookup layout, so the screen reads
 * them without its own findViewById calls. inflate builds the layout and hands its root to bind.
 * bind looks up each required child by id and builds the binding only when all are found. A
 * missing child raises a NullPointerException naming its id, and all fields are fixed once the
 * binding is built.
 */
package com.nornerix.microbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;
import com.nornerix.microbanking.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * View binding of activity_ime_remit_receive: the control-number lookup screen.
 */
public final class ActivityImeRemitReceiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText controlNumberET;

  @NonNull
  public final TextInputLayout controlNumberTil;

  @NonNull
  public final TextInputLayout expectedAmountTil;

  @NonNull
  public final Button getDetailsBtn;

  @NonNull
  public final TextView labelTV;

  /**
   * Same object as the root returned by getRoot; bind takes it from its argument rather than
   * searching for it.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Held only as a View, so any views inside it must be found from it separately.
   */
  @NonNull
  public final View toolbarLayout;

  private ActivityImeRemitReceiveBinding(@NonNull LinearLayout rootView,
      @NonNull EditText controlNumberET,
      @NonNull TextInputLayout controlNumberTil,
      @NonNull TextInputLayout expectedAmountTil,
      @NonNull Button getDetailsBtn,
      @NonNull TextView labelTV,
      @NonNull LinearLayout rootLayout,
      @NonNull View toolbarLayout) {
    this.rootView = rootView;
    this.controlNumberET = controlNumberET;
    this.controlNumberTil = controlNumberTil;
    this.expectedAmountTil = expectedAmountTil;
    this.getDetailsBtn = getDetailsBtn;
    this.labelTV = labelTV;
    this.rootLayout = rootLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImeRemitReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImeRemitReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // parent, which is what bind needs. Attaching is then done by hand.
    View root = inflater.inflate(R.layout.activity_ime_remit_receive, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImeRemitReceiveBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here first, so after a break this holds the first id not found, in
    // the order checked below.
    int id;
    missingId: {
      id = R.id.controlNumberET;
      EditText controlNumberET = ViewBindings.findChildViewById(rootView, id);
      if (controlNumberET == null) {
        break missingId;
      }
      id = R.id.controlNumberTil;
      TextInputLayout controlNumberTil = ViewBindings.findChildViewById(rootView, id);
      if (controlNumberTil == null) {
        break missingId;
      }
      id = R.id.expectedAmountTil;
      TextInputLayout expectedAmountTil = ViewBindings.findChildViewById(rootView, id);
      if (expectedAmountTil == null) {
        break missingId;
      }
      id = R.id.getDetailsBtn;
      Button getDetailsBtn = ViewBindings.findChildViewById(rootView, id);
      if (getDetailsBtn == null) {
        break missingId;
      }
      id = R.id.labelTV;
      TextView labelTV = ViewBindings.findChildViewById(rootView, id);
      if (labelTV == null) {
        break missingId;
      }
      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though every
      // child was found.
      return new ActivityImeRemitReceiveBinding((LinearLayout) rootView,
          controlNumberET,
          controlNumberTil,
          expectedAmountTil,
          getDetailsBtn,
          labelTV,
          (LinearLayout) rootView,
          toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
