/*
 * Concrete binding for the transaction detail layout, whose root CardView doubles as the
 * superclass's cardView field. The public constructor has mapBindings fill an eleven-slot array
 * from the root and ten id-tagged children; the private constructor casts the slots into the
 * superclass fields, clears the root's tag, stores this binding on it and requests a rebind. No
 * variables or observed fields are bound, so executeBindings only resets the dirty flag.
 */
package com.nornerix.microbanking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nornerix.microbanking.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TransactionHistorySectionDetailBindingImpl extends TransactionHistorySectionDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ten child ids take slots 1 to 10; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dataLayout, 1);
        sViewsWithIds.put(R.id.thumbIV, 2);
        sViewsWithIds.put(R.id.titleTV, 3);
        sViewsWithIds.put(R.id.clockIV, 4);
        sViewsWithIds.put(R.id.timeTV, 5);
        sViewsWithIds.put(R.id.serviceToTV, 6);
        sViewsWithIds.put(R.id.amountTV, 7);
        sViewsWithIds.put(R.id.tranIdTV, 8);
        sViewsWithIds.put(R.id.statusTV, 9);
        sViewsWithIds.put(R.id.downloadPdfIV, 10);
    }

    /**
     * -1L sets every bit, so the binding counts as pending from construction until its first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public TransactionHistorySectionDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root plus the ten children above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private TransactionHistorySectionDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order: amountTV is slot 7, cardView slot 0 (the
        // root), downloadPdfIV slot 10, so changes to sViewsWithIds must be matched here.
        super(bindingComponent, root, 0
                , (TextView) bindings[7]
                , (CardView) bindings[0]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[1]
                , (ImageView) bindings[10]
                , (TextView) bindings[6]
                , (TextView) bindings[9]
                , (CircleImageView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[8]
        );
        // cardView is the root, so clearing its tag here clears the root's layout tag before
        // setRootTag stores this binding.
        this.cardView.setTag(null);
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
        // Local field count is 0, so nothing observed can request a rebind.
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is reported as handled though none is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flag is all a rebind does here; no view is updated.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
