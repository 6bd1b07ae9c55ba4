/*
 * Turns an inflated direct-chat form layout into the CountryCodeBinding fields and keeps the
 * included banner binding in step with its own rebinds. mapBindings fills an 8-slot array, using
 * sIncludes and sViewsWithIds to put each view or included binding at a fixed index, and the
 * private constructor casts those slots into the base fields. invalidateAll sets one dirty flag
 * and requests a rebind, and executeBindings clears it and runs the banner's bindings in the same
 * pass.
 */
package com.velrabex.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.hbb20.CountryCodePicker;
import com.velrabex.whatscan.statussaver.storysaver.openchat.ultra.R;

public class CountryCodeBindingImpl extends CountryCodeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The banner include lives inside slot 1, the LinearLayout, and its binding is stored in
        // slot 2.
        sIncludes.setIncludes(1, new String[]{"ad_large_banner"}, new int[]{2}, new int[]{R.layout.ad_large_banner});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.country_code, 3);
        sViewsWithIds.put(R.id.ccp, 4);
        sViewsWithIds.put(R.id.mobile_number, 5);
        sViewsWithIds.put(R.id.message, 6);
        sViewsWithIds.put(R.id.open_chat, 7);
    }
    private final RelativeLayout relativeRoot;
    private final LinearLayout linearRoot;
    /**
     * Starts with every bit set, but the constructor's invalidateAll at once replaces it with 0x2;
     * either value makes hasPendingBindings report true until executeBindings zeroes it.
     */
    private long dirtyFlags = 0xffffffffffffffffL;

    public CountryCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CountryCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count handed to ViewDataBinding; the 0x2 that invalidateAll
        // writes is the next bit above it, 1 << 1.
        super(bindingComponent, root, 1
            , (CountryCodePicker) bindings[4]
            , (EditText) bindings[3]
            , (FrameBaseBinding) bindings[2]
            , (TextInputEditText) bindings[6]
            , (TextInputEditText) bindings[5]
            , (MaterialButton) bindings[7]
            );
        this.relativeRoot = (RelativeLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to find this view.
        this.relativeRoot.setTag(null);
        this.linearRoot = (LinearLayout) bindings[1];
        this.linearRoot.setTag(null);
        setContainedBinding(this.largeBannerBinding);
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
        ViewDataBinding.executeBindingsOn(largeBannerBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (largeBannerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        largeBannerBinding.invalidateAll();
        requestRebind();
    }
}
