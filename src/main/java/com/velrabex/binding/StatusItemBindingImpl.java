/*
 * Binds a list item layout with a CardView root and five mapped views: four ImageViews and a
 * RelativeLayout. viewIdMap places them in slots 1 to 5, and the constructor hands them to
 * StatusItemBinding in the slot order 5, 4, 1, 2, 3. The layout has no variables or observed
 * fields, so the other methods only set, clear and report a dirty flag.
 */
package com.velrabex.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velrabex.whatscan.statussaver.storysaver.openchat.ultra.R;

public class StatusItemBindingImpl extends StatusItemBinding {

    /**
     * No included layouts, so mapBindings resolves only the root and the ids in viewIdMap.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap;

    private final CardView cardView;

    /**
     * Every bit set until the constructor's invalidateAll writes 1.
     */
    private long dirtyFlags = -1L;

    public StatusItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Six slots: the CardView root in 0 and the five mapped ids in 1 to 5.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, includedLayouts, viewIdMap));
    }

    private StatusItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Passes iv_download (slot 5) first, then iv_share (4), iv_status (1), iv_video_icon (2)
        // and the ll_name_1 RelativeLayout (3). This order must match StatusItemBinding's
        // constructor parameters.
        super(bindingComponent, view, 0
                , (ImageView) bindings[5]
                , (ImageView) bindings[4]
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (RelativeLayout) bindings[3]
        );
        cardView = (CardView) bindings[0];
        // Clears the CardView's mapping tag before setRootTag attaches this binding.
        cardView.setTag(null);
        setRootTag(view);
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
        synchronized (this) {
            // A pass binds nothing and only resets the flag.
            dirtyFlags = 0;
        }
    }

    /*
     * hasPendingBindings
     * */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings return true until the requested pass
            // runs.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    static {
        // Slots 1 to 5 must stay in line with the indexes cast in the constructor.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.iv_status, 1);
        viewIdMap.put(R.id.iv_video_icon, 2);
        viewIdMap.put(R.id.ll_name_1, 3);
        viewIdMap.put(R.id.iv_share, 4);
        viewIdMap.put(R.id.iv_download, 5);
    }
}
