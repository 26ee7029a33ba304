/*
 * Concrete binding for the ticket item layout: the public constructor lets mapBindings fill an
 * eight-slot array from the root CardView and seven id-tagged children, and the private
 * constructor casts those slots into the superclass fields. The root's own tag is cleared and
 * replaced by this binding through setRootTag, then invalidateAll requests a rebind. With no
 * variables or observed fields, executeBindings writes nothing to the views and only resets the
 * dirty flag.
 */
package com.nornerix.microbanking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;

public class SupportTicketListItemsLayoutBindingImpl extends SupportTicketListItemsLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its array slot; slot 0 is the root, so these seven ids need the
        // eight slots requested in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ticketStatusView, 1);
        sViewsWithIds.put(R.id.titleTV, 2);
        sViewsWithIds.put(R.id.supportTypeTV, 3);
        sViewsWithIds.put(R.id.supportStatusTypeTV, 4);
        sViewsWithIds.put(R.id.descriptionTV, 5);
        sViewsWithIds.put(R.id.screensRV, 6);
        sViewsWithIds.put(R.id.dateTV, 7);
    }

    private long mDirtyFlags = -1L;

    @NonNull
    private final CardView rootView;

    public SupportTicketListItemsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    /**
     * Casts follow the superclass parameter order, not slot order: dateTV is slot 7, descriptionTV
     * slot 5, screensRV slot 6, so a change to sViewsWithIds must be matched here.
     */
    private SupportTicketListItemsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[7]
                , (TextView) bindings[5]
                , (RecyclerView) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (View) bindings[1]
                , (TextView) bindings[2]
        );
        this.rootView = (CardView) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1L is the only flag this binding uses; any nonzero value keeps hasPendingBindings
            // true until executeBindings runs.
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
        // The local field count passed up is 0, so no observed field can ask for a rebind.
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
