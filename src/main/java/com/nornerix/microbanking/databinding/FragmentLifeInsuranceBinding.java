/*
 * Gives typed access to the views of the fragment_life_insurance layout: policy number and date of
 * birth entry fields, their error texts, a date picker button, proceed and cancel buttons, and the
 * layout containers around them. Callers obtain an instance through inflate or bind. The overloads
 * without a component fetch DataBindingUtil's default component and forward to the overloads that
 * take one. Those pass the layout id to ViewDataBinding's inflateInternal or bind, which create
 * the concrete subclass that fills all nineteen fields through the protected constructor.
 */
package com.nornerix.microbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nornerix.microbanking.R;

public abstract class FragmentLifeInsuranceBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnproceed;

  @NonNull
  public final ImageButton datePicker;

  @NonNull
  public final TextInputEditText etDob;

  /**
   * etDobError and etPolicyError are plain TextViews, not entry fields, despite sharing the et
   * prefix with etDob and etPolicyNumber.
   */
  @NonNull
  public final TextView etDobError;

  @NonNull
  public final TextView etPolicyError;

  @NonNull
  public final TextInputEditText etPolicyNumber;

  /**
   * Typed as ImageView here, while the internet payment binding types a view of the same name as
   * ImageButton; each type follows its own layout.
   */
  @NonNull
  public final ImageView imageButtonShowInstructions;

  @NonNull
  public final LinearLayout inqueryPart;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView ivTitle;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout line1;

  @NonNull
  public final LinearLayout line2;

  @NonNull
  public final LinearLayout lvDateOfBirth;

  @NonNull
  public final TextInputLayout tilDob;

  @NonNull
  public final TextInputLayout tilPolicyNo;

  @NonNull
  public final TextView tvDob;

  @NonNull
  public final TextView tvPolicyNumber;

  /**
   * Receives the nineteen views in field order and stores each one unchanged; which looked-up view
   * fills which parameter is decided by the subclass.
   */
  protected FragmentLifeInsuranceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnCancel, AppCompatButton btnproceed,
      ImageButton datePicker, TextInputEditText etDob, TextView etDobError, TextView etPolicyError,
      TextInputEditText etPolicyNumber, ImageView imageButtonShowInstructions,
      LinearLayout inqueryPart, ImageView ivImage, TextView ivTitle, LinearLayout layoutBottom,
      LinearLayout line1, LinearLayout line2, LinearLayout lvDateOfBirth, TextInputLayout tilDob,
      TextInputLayout tilPolicyNo, TextView tvDob, TextView tvPolicyNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnproceed = btnproceed;
    this.datePicker = datePicker;
    this.etDob = etDob;
    this.etDobError = etDobError;
    this.etPolicyError = etPolicyError;
    this.etPolicyNumber = etPolicyNumber;
    this.imageButtonShowInstructions = imageButtonShowInstructions;
    this.inqueryPart = inqueryPart;
    this.ivImage = ivImage;
    this.ivTitle = ivTitle;
    this.layoutBottom = layoutBottom;
    this.line1 = line1;
    this.line2 = line2;
    this.lvDateOfBirth = lvDateOfBirth;
    this.tilDob = tilDob;
    this.tilPolicyNo = tilPolicyNo;
    this.tvDob = tvDob;
    this.tvPolicyNumber = tvPolicyNumber;
  }

  /**
   * Resolves the default component once and delegates, so the returned object is the subclass
   * instance that inflateInternal builds.
   */
  @NonNull
  public static FragmentLifeInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLifeInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root at once; false leaves attaching to the
    // caller, with root used only for layout parameters.
    return ViewDataBinding.<FragmentLifeInsuranceBinding>inflateInternal(inflater, R.layout.fragment_life_insurance, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLifeInsuranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLifeInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout is inflated detached and without parent layout parameters.
    return ViewDataBinding.<FragmentLifeInsuranceBinding>inflateInternal(inflater, R.layout.fragment_life_insurance, null, false, component);
  }

  public static FragmentLifeInsuranceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLifeInsuranceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from fragment_life_insurance, since the binding
    // type is looked up by that layout id.
    return (FragmentLifeInsuranceBinding)bind(component, view, R.layout.fragment_life_insurance);
  }
}
