/*
 * Concrete binding for one analytics item whose root is a RelativeLayout. The public constructor
 * has mapBindings fill a five-slot array (root plus four id-tagged children), and the private
 * constructor casts those slots into the superclass fields, tags the root with this binding and
 * invalidates it. No variables or observed fields exist, so each rebind only resets mDirtyFlags.
 */
package com.nornerix.microbanking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.nornerix.microbanking.R;

public class TransactionAnalyticsItemsBindingImpl extends TransactionAnalyticsItemsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 4 for the children; slot 0 is the root, giving the five slots requested
        // below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleTV, 1);
        sViewsWithIds.put(R.id.iconIV, 2);
        sViewsWithIds.put(R.id.amountTV, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
    }

    private long mDirtyFlags = -1L;

    @NonNull
    private final RelativeLayout rootView;

    public TransactionAnalyticsItemsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TransactionAnalyticsItemsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so amountTV takes slot 3 and titleTV
        // slot 1; reordering sViewsWithIds requires updating these casts.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (ImageView) bindings[2]
                , (LinearProgressIndicator) bindings[4]
                , (TextView) bindings[1]
        );
        this.rootView = (RelativeLayout) bindings[0];
        // Clears the root's layout tag before setRootTag stores this binding on it.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        // Local field count is 0, so no observed field change ever forces a rebind.
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        // Nothing is written to the views; clearing the flag is the whole rebind.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
