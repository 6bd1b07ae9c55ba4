/*
 * Resolves one saved-status row layout into SavedStatusItemBinding fields for SavedStatusAdapter.
 * mapBindings fills a 6-slot array, with the CardView root at 0 and the five views that have ids
 * at the slots given in sViewsWithIds, and the private constructor casts them in the base
 * constructor's order, which differs from slot order. With no includes, variables or observable
 * fields, a rebind only clears the single dirty flag.
 */
package com.velrabex.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.velrabex.whatscan.statussaver.storysaver.openchat.ultra.R;

public class SavedStatusItemBindingImpl extends SavedStatusItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_status, 1);
        sViewsWithIds.put(R.id.iv_video_icon, 2);
        sViewsWithIds.put(R.id.ll_name_1, 3);
        sViewsWithIds.put(R.id.iv_share, 4);
        sViewsWithIds.put(R.id.iv_delete, 5);
    }
    private final CardView cardRoot;
    private long dirtyFlags = 0xffffffffffffffffL;

    public SavedStatusItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SavedStatusItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base order is delete (slot 5), share (4), status image (1), video icon (2), name
        // layout (3); swapping any two casts would hand the adapter the wrong icon for clicks or
        // the badge.
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (ImageView) bindings[4]
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (RelativeLayout) bindings[3]
            );
        this.cardRoot = (CardView) bindings[0];
        // Clearing the root tag removes the marker mapBindings used, and setRootTag then links the
        // root view back to this binding.
        this.cardRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so there is nothing to set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
