/*
 * Binds the transaction-history section header, a LinearLayout holding one title text view, with
 * no variables and no observable fields. The public constructor runs mapBindings to find the root
 * and the title by id, passes the title to the parent binding and marks the binding dirty, so a
 * rebind is requested. Nothing is bound from data, so executeBindings only clears the dirty flags,
 * and the title keeps whatever text callers set on it directly.
 */
package com.nornerix.microbanking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nornerix.microbanking.R;

public class TransactionHistorySectionHeaderBindingImpl extends TransactionHistorySectionHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the LinearLayout root and slot 1 the date title, so mapBindings needs 2 slots.
        sViewsWithIds.put(R.id.titleTV, 1);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until the first executeBindings;
     * invalidateAll then sets only bit 0, the single flag this binding uses.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout rootView;

    public TransactionHistorySectionHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TransactionHistorySectionHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view can find it
        // instead of mapping it again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The dirty flags are guarded by this object because invalidation and the scheduled
        // executeBindings can run on different threads.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change can ever require a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind; resetting the flags is what makes hasPendingBindings
            // report false afterwards.
            mDirtyFlags = 0;
        }
    }
}
