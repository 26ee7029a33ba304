/*
 * Holds typed references to every view of the remittance receive screen. TextViews show the
 * amount, sender and receiver details. Input fields take the beneficiary's id number, mobile
 * number, address, ward and remarks, next to views for the id type, district, occupation and date
 * of birth, plus the receive button. inflate creates the layout and passes its root to bind. bind
 * looks up all twenty-eight children in a fixed order and throws on the first absent one, naming
 * its id. The root is exposed only through getRoot; no public field aliases it.
 */
package com.nornerix.microbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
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
 * View binding of activity_samsara_remit_receive_detail: the remittance and the beneficiary form.
 */
public final class ActivitySamsaraRemitReceiveDetailBinding implements ViewBinding {
  /**
   * Private and the only reference to the root; no public field names it, so callers use getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText addressEV;

  /**
   * addressTV is typed TextInputLayout, not TextView, so TextView methods are not available on it;
   * wardNoTV is the same.
   */
  @NonNull
  public final TextInputLayout addressTV;

  @NonNull
  public final EditText beneficiaryIdNoEt;

  /**
   * The beneficiary id type, district and occupation each come as a TextInputLayout paired with a
   * TextView rather than an EditText.
   */
  @NonNull
  public final TextInputLayout beneficiaryIdTypeTIL;

  @NonNull
  public final TextView beneficiaryIdTypeTV;

  @NonNull
  public final EditText beneficiaryMobileNumberEt;

  /**
   * datePicker is typed ImageButton; dobTV next to it is a TextView, not an EditText.
   */
  @NonNull
  public final ImageButton datePicker;

  @NonNull
  public final TextInputLayout districtTLV;

  @NonNull
  public final TextView districtTV;

  @NonNull
  public final TextView dobTV;

  @NonNull
  public final TextInputLayout occupationTIL;

  @NonNull
  public final TextView occupationTV;

  /**
   * No listener is attached here; receivePaymentBtn only carries the reference.
   */
  @NonNull
  public final Button receivePaymentBtn;

  @NonNull
  public final EditText remarksEt;

  @NonNull
  public final TextInputLayout remarksTIL;

  /**
   * senderContact and senderName lack the tv prefix of the other sender and receiver views, but
   * they are TextViews too.
   */
  @NonNull
  public final TextView senderContact;

  @NonNull
  public final TextView senderName;

  /**
   * tilBeneficiaryId and tilBeneficiaryMobileNumber are TextInputLayouts, held apart from the
   * EditTexts beneficiaryIdNoEt and beneficiaryMobileNumberEt.
   */
  @NonNull
  public final TextInputLayout tilBeneficiaryId;

  @NonNull
  public final TextInputLayout tilBeneficiaryMobileNumber;

  /**
   * Plain View; views inside it are found from it separately.
   */
  @NonNull
  public final View toolbar;

  /**
   * tvAmountValue through tvSenderAddress are TextViews, so these values are shown rather than
   * typed by the user.
   */
  @NonNull
  public final TextView tvAmountValue;

  @NonNull
  public final TextView tvReceiverAddress;

  @NonNull
  public final TextView tvReceiverContact;

  @NonNull
  public final TextView tvReceiverName;

  @NonNull
  public final TextView tvRfNo;

  @NonNull
  public final TextView tvSenderAddress;

  @NonNull
  public final EditText wardNoEV;

  @NonNull
  public final TextInputLayout wardNoTV;

  /**
   * Private, so bind is the only way to build one, and bind calls it only after all 28 lookups
   * succeed; the arguments follow the field order.
   */
  private ActivitySamsaraRemitReceiveDetailBinding(@NonNull LinearLayout rootView,
      @NonNull EditText addressEV,
      @NonNull TextInputLayout addressTV,
      @NonNull EditText beneficiaryIdNoEt,
      @NonNull TextInputLayout beneficiaryIdTypeTIL,
      @NonNull TextView beneficiaryIdTypeTV,
      @NonNull EditText beneficiaryMobileNumberEt,
      @NonNull ImageButton datePicker,
      @NonNull TextInputLayout districtTLV,
      @NonNull TextView districtTV,
      @NonNull TextView dobTV,
      @NonNull TextInputLayout occupationTIL,
      @NonNull TextView occupationTV,
      @NonNull Button receivePaymentBtn,
      @NonNull EditText remarksEt,
      @NonNull TextInputLayout remarksTIL,
      @NonNull TextView senderContact,
      @NonNull TextView senderName,
      @NonNull TextInputLayout tilBeneficiaryId,
      @NonNull TextInputLayout tilBeneficiaryMobileNumber,
      @NonNull View toolbar,
      @NonNull TextView tvAmountValue,
      @NonNull TextView tvReceiverAddress,
      @NonNull TextView tvReceiverContact,
      @NonNull TextView tvReceiverName,
      @NonNull TextView tvRfNo,
      @NonNull TextView tvSenderAddress,
      @NonNull EditText wardNoEV,
      @NonNull TextInputLayout wardNoTV) {
    // Every field is final and set once here; the binding never swaps a view later.
    this.rootView = rootView;
    this.addressEV = addressEV;
    this.addressTV = addressTV;
    this.beneficiaryIdNoEt = beneficiaryIdNoEt;
    this.beneficiaryIdTypeTIL = beneficiaryIdTypeTIL;
    this.beneficiaryIdTypeTV = beneficiaryIdTypeTV;
    this.beneficiaryMobileNumberEt = beneficiaryMobileNumberEt;
    this.datePicker = datePicker;
    this.districtTLV = districtTLV;
    this.districtTV = districtTV;
    this.dobTV = dobTV;
    this.occupationTIL = occupationTIL;
    this.occupationTV = occupationTV;
    this.receivePaymentBtn = receivePaymentBtn;
    this.remarksEt = remarksEt;
    this.remarksTIL = remarksTIL;
    this.senderContact = senderContact;
    this.senderName = senderName;
    this.tilBeneficiaryId = tilBeneficiaryId;
    this.tilBeneficiaryMobileNumber = tilBeneficiaryMobileNumber;
    this.toolbar = toolbar;
    this.tvAmountValue = tvAmountValue;
    this.tvReceiverAddress = tvReceiverAddress;
    this.tvReceiverContact = tvReceiverContact;
    this.tvReceiverName = tvReceiverName;
    this.tvRfNo = tvRfNo;
    this.tvSenderAddress = tvSenderAddress;
    this.wardNoEV = wardNoEV;
    this.wardNoTV = wardNoTV;
  }

  /**
   * Returns the same root that was passed to bind, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing, so the returned root has no parent until a
   * caller adds it.
   */
  @NonNull
  public static ActivitySamsaraRemitReceiveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySamsaraRemitReceiveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the new root; with true, inflate would return
    // parent instead.
    View root = inflater.inflate(R.layout.activity_samsara_remit_receive_detail, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the inflated root of this layout; children are searched beneath it by id.
   */
  @NonNull
  public static ActivitySamsaraRemitReceiveDetailBinding bind(@NonNull View rootView) {
    // Holds the id being checked; a break leaves it at the first missing id for the message below.
    int id;
    missingId: {
      // Checked in alphabetical order of id, so when several views are missing the one reported is
      // the earliest, e.g. addressEV before wardNoTV.
      id = R.id.addressEV;
      // If a view with this id exists but is not an EditText, the assignment throws
      // ClassCastException instead of taking the missing-id path.
      EditText addressEV = ViewBindings.findChildViewById(rootView, id);
      if (addressEV == null) {
        break missingId;
      }
      id = R.id.addressTV;
      TextInputLayout addressTV = ViewBindings.findChildViewById(rootView, id);
      if (addressTV == null) {
        break missingId;
      }
      id = R.id.beneficiaryIdNoEt;
      EditText beneficiaryIdNoEt = ViewBindings.findChildViewById(rootView, id);
      if (beneficiaryIdNoEt == null) {
        break missingId;
      }
      id = R.id.beneficiaryIdTypeTIL;
      TextInputLayout beneficiaryIdTypeTIL = ViewBindings.findChildViewById(rootView, id);
      if (beneficiaryIdTypeTIL == null) {
        break missingId;
      }
      id = R.id.beneficiaryIdTypeTV;
      TextView beneficiaryIdTypeTV = ViewBindings.findChildViewById(rootView, id);
      if (beneficiaryIdTypeTV == null) {
        break missingId;
      }
      id = R.id.beneficiaryMobileNumberEt;
      EditText beneficiaryMobileNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (beneficiaryMobileNumberEt == null) {
        break missingId;
      }
      id = R.id.datePicker;
      ImageButton datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }
      id = R.id.districtTLV;
      TextInputLayout districtTLV = ViewBindings.findChildViewById(rootView, id);
      if (districtTLV == null) {
        break missingId;
      }
      id = R.id.districtTV;
      TextView districtTV = ViewBindings.findChildViewById(rootView, id);
      if (districtTV == null) {
        break missingId;
      }
      id = R.id.dobTV;
      TextView dobTV = ViewBindings.findChildViewById(rootView, id);
      if (dobTV == null) {
        break missingId;
      }
      id = R.id.occupationTIL;
      TextInputLayout occupationTIL = ViewBindings.findChildViewById(rootView, id);
      if (occupationTIL == null) {
        break missingId;
      }
      id = R.id.occupationTV;
      TextView occupationTV = ViewBindings.findChildViewById(rootView, id);
      if (occupationTV == null) {
        break missingId;
      }
      id = R.id.receivePaymentBtn;
      Button receivePaymentBtn = ViewBindings.findChildViewById(rootView, id);
      if (receivePaymentBtn == null) {
        break missingId;
      }
      id = R.id.remarksEt;
      EditText remarksEt = ViewBindings.findChildViewById(rootView, id);
      if (remarksEt == null) {
        break missingId;
      }
      id = R.id.remarksTIL;
      TextInputLayout remarksTIL = ViewBindings.findChildViewById(rootView, id);
      if (remarksTIL == null) {
        break missingId;
      }
      id = R.id.senderContact;
      TextView senderContact = ViewBindings.findChildViewById(rootView, id);
      if (senderContact == null) {
        break missingId;
      }
      id = R.id.senderName;
      TextView senderName = ViewBindings.findChildViewById(rootView, id);
      if (senderName == null) {
        break missingId;
      }
      id = R.id.tilBeneficiaryId;
      TextInputLayout tilBeneficiaryId = ViewBindings.findChildViewById(rootView, id);
      if (tilBeneficiaryId == null) {
        break missingId;
      }
      id = R.id.tilBeneficiaryMobileNumber;
      TextInputLayout tilBeneficiaryMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilBeneficiaryMobileNumber == null) {
        break missingId;
      }
      // toolbar only has to exist; its type is not checked beyond View.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.tvAmountValue;
      TextView tvAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountValue == null) {
        break missingId;
      }
      id = R.id.tvReceiverAddress;
      TextView tvReceiverAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverAddress == null) {
        break missingId;
      }
      id = R.id.tvReceiverContact;
      TextView tvReceiverContact = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverContact == null) {
        break missingId;
      }
      id = R.id.tvReceiverName;
      TextView tvReceiverName = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverName == null) {
        break missingId;
      }
      id = R.id.tvRfNo;
      TextView tvRfNo = ViewBindings.findChildViewById(rootView, id);
      if (tvRfNo == null) {
        break missingId;
      }
      id = R.id.tvSenderAddress;
      TextView tvSenderAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderAddress == null) {
        break missingId;
      }
      // wardNoEV and wardNoTV are the last two checked, so a layout lacking only these still runs
      // every earlier lookup first.
      id = R.id.wardNoEV;
      EditText wardNoEV = ViewBindings.findChildViewById(rootView, id);
      if (wardNoEV == null) {
        break missingId;
      }
      id = R.id.wardNoTV;
      TextInputLayout wardNoTV = ViewBindings.findChildViewById(rootView, id);
      if (wardNoTV == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all 28
      // lookups succeeded.
      return new ActivitySamsaraRemitReceiveDetailBinding((LinearLayout) rootView,
          addressEV,
          addressTV,
          beneficiaryIdNoEt,
          beneficiaryIdTypeTIL,
          beneficiaryIdTypeTV,
          beneficiaryMobileNumberEt,
          datePicker,
          districtTLV,
          districtTV,
          dobTV,
          occupationTIL,
          occupationTV,
          receivePaymentBtn,
          remarksEt,
          remarksTIL,
          senderContact,
          senderName,
          tilBeneficiaryId,
          tilBeneficiaryMobileNumber,
          toolbar,
          tvAmountValue,
          tvReceiverAddress,
          tvReceiverContact,
          tvReceiverName,
          tvRfNo,
          tvSenderAddress,
          wardNoEV,
          wardNoTV);
    }
    // getResourceName gives the package:type/entry form; e.g. an id named remarksEt yields a name
    // ending in id/remarksEt.
    String missingId = rootView.getResources().getResourceName(id);
    // Reaching this means the inflated layout lacks a required id; nothing is partly built, since
    // the constructor is never reached.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
