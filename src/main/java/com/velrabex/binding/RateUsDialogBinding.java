/*
 * Holds typed references to a rating dialog's two buttons, a loading TextView and a FrameLayout
 * container; RateUsDialogBindingImpl fills them once through the protected constructor.
 */
package com.velrabex.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class RateUsDialogBinding extends ViewDataBinding {
    public final MaterialButton confirmButton;
    public final MaterialButton rateUsButton;
    /**
     * A plain FrameLayout taken from the view with id large, not an included binding.
     */
    public final FrameLayout largeFrame;
    public final TextView loadingText;

    protected RateUsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton confirmButton, MaterialButton rateUsButton, FrameLayout large,
            TextView loadingTxt) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.rateUsButton = rateUsButton;
        this.largeFrame = large;
        this.loadingText = loadingTxt;
    }

}
