/*
 * Locates the notification layout's views through mapBindings, passes the no-data view and
 * RecyclerView to the abstract parent, and keeps the root LinearLayout and a nested RelativeLayout
 * privately. A single dirty flag, guarded by a lock on this, is set by invalidateAll and cleared
 * by executeBindings, which binds no expressions. The constructor invalidates at the end, so
 * exactly one rebind is requested before the binding is idle.
 */
package com.nornerix.microbanking.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nornerix.microbanking.R;

public class FragmentNewNotificationBindingImpl extends FragmentNewNotificationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices start at 2 because slot 0 is the root and slot 1 is the nested RelativeLayout,
        // neither of which has an entry here.
        sViewsWithIds.put(R.id.noDataFound, 2);
        sViewsWithIds.put(R.id.notificationRV, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout boundRootView;
    @NonNull
    private final android.widget.RelativeLayout boundChildLayout;

    public FragmentNewNotificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: root, nested RelativeLayout, no-data view and RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentNewNotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives bindings[2] and bindings[3]; slots 0 and 1 stay in this class as
        // private fields.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.boundRootView = (android.widget.LinearLayout) bindings[0];
        this.boundRootView.setTag(null);
        // Slot 1 is not in sViewsWithIds yet is filled by mapBindings; its tag is cleared the same
        // way as the root's.
        this.boundChildLayout = (android.widget.RelativeLayout) bindings[1];
        this.boundChildLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag so the first rebind runs executeBindings once.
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
        synchronized(this) {
            // Checked under the lock that guards writes, so a flag set on another thread is seen
            // here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so this always
        // returns false.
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
            // With no expressions to apply, a rebind only clears the flag to mark it done.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
