/*
 * Holds typed references to the picker layout's views: a search field, a RecyclerView of rows and
 * the toolbar area. inflate creates the layout and passes its root to bind. bind finds the three
 * children by id, stops at the first one absent and throws, naming it.
 */
package com.nornerix.microbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nornerix.microbanking.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * View binding of activity_samsara_remit_picker_view: a searchable list of picker rows.
 */
public final class ActivitySamsaraRemitPickerViewBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; the public rootView below refers to the same LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final RecyclerView identityTypeRecyclerView;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText searchET;

  /**
   * Plain View; anything inside it is looked up from it separately.
   */
  @NonNull
  public final View toolbarLayout;

  private ActivitySamsaraRemitPickerViewBinding(@NonNull LinearLayout rootView_,
      @NonNull RecyclerView identityTypeRecyclerView,
      @NonNull LinearLayout rootView,
      @NonNull EditText searchET,
      @NonNull View toolbarLayout) {
    this.rootView_ = rootView_;
    this.identityTypeRecyclerView = identityTypeRecyclerView;
    this.rootView = rootView;
    this.searchET = searchET;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivitySamsaraRemitPickerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySamsaraRemitPickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the new root rather than parent, so bind gets the layout's own
    // root; the manual addView then attaches it.
    View root = inflater.inflate(R.layout.activity_samsara_remit_picker_view, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySamsaraRemitPickerViewBinding bind(@NonNull View rootView) {
    // Set before each lookup, so a break leaves the id of the first missing view for the error
    // message.
    int id;
    missingId: {
      id = R.id.identityTypeRecyclerView;
      RecyclerView identityTypeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (identityTypeRecyclerView == null) {
        break missingId;
      }
      id = R.id.searchET;
      EditText searchET = ViewBindings.findChildViewById(rootView, id);
      if (searchET == null) {
        break missingId;
      }
      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Both root arguments are the same cast object; a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new ActivitySamsaraRemitPickerViewBinding((LinearLayout) rootView,
          identityTypeRecyclerView,
          (LinearLayout) rootView,
          searchET,
          toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
