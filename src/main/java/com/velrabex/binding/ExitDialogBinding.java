/*
 * Exposes typed references to an exit dialog's title, its two buttons and a FrameLayout container;
 * ExitDialogBindingImpl fills them once through the protected constructor.
 */
package com.velrabex.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ExitDialogBinding extends ViewDataBinding {
    public final Button confirmButton;
    public final TextView titleText;
    public final Button rateUsButton;
    /**
     * A plain container view, not an included binding, so no rebind reaches into it.
     */
    public final FrameLayout templateExit;

    protected ExitDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button confirm, TextView exitTitle, Button rateUs, FrameLayout templateExit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirm;
        this.titleText = exitTitle;
        this.rateUsButton = rateUs;
        this.templateExit = templateExit;
    }

}
