/*
 * Implements the life insurance binding by locating the layout's views once through mapBindings,
 * casting each array slot to its widget type, and passing them to the abstract parent in field
 * order. A single long dirty flag, guarded by synchronizing on this, records whether a rebind is
 * pending. invalidateAll sets it and asks for a rebind, and executeBindings clears it. There are
 * no bound expressions or observable fields, so the flag is the only state that changes after
 * construction.
 */
package com.nornerix.microbanking.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nornerix.microbanking.R;

public class FragmentLifeInsuranceBindingImpl extends FragmentLifeInsuranceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 19 follow the order listed here; slot 0 is the root RelativeLayout, which
        // needs no entry.
        sViewsWithIds.put(R.id.inquery_part, 1);
        sViewsWithIds.put(R.id.line1, 2);
        sViewsWithIds.put(R.id.iv_image, 3);
        sViewsWithIds.put(R.id.iv_title, 4);
        sViewsWithIds.put(R.id.imageButtonShowInstructions, 5);
        sViewsWithIds.put(R.id.line2, 6);
        sViewsWithIds.put(R.id.tv_policy_number, 7);
        sViewsWithIds.put(R.id.til_policyNo, 8);
        sViewsWithIds.put(R.id.et_policy_number, 9);
        sViewsWithIds.put(R.id.et_policy_error, 10);
        sViewsWithIds.put(R.id.lv_date_of_birth, 11);
        sViewsWithIds.put(R.id.tv_dob, 12);
        sViewsWithIds.put(R.id.til_dob, 13);
        sViewsWithIds.put(R.id.et_dob, 14);
        sViewsWithIds.put(R.id.et_dob_error, 15);
        sViewsWithIds.put(R.id.datePicker, 16);
        sViewsWithIds.put(R.id.layout_bottom, 17);
        sViewsWithIds.put(R.id.btnproceed, 18);
        sViewsWithIds.put(R.id.btnCancel, 19);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout boundRootView;

    public FragmentLifeInsuranceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: the root at index 0 plus the 19 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentLifeInsuranceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not index order, so each cast picks its
        // slot from the map: btnCancel comes first but is read from bindings[19], and btnproceed
        // from bindings[18]. If the layout changes a view's widget type, the matching cast throws
        // ClassCastException when the binding is built.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[19]
            , (androidx.appcompat.widget.AppCompatButton) bindings[18]
            , (android.widget.ImageButton) bindings[16]
            , (com.google.android.material.textfield.TextInputEditText) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            );
        this.boundRootView = (android.widget.RelativeLayout) bindings[0];
        // The tag is cleared first; setRootTag then records this binding on the root view.
        this.boundRootView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty right away, so the first rebind request runs executeBindings
        // once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that writes it, so a change made on another thread is
        // seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the parent is 0, so no observed field exists and this
        // always reports that no rebind is needed.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so a rebind only resets the flag to show the work is done.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
