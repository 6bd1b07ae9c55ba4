/*
 * Holds typed references to the views of a phone-number and message form with a country picker,
 * plus the binding of an included banner layout. CountryCodeBindingImpl resolves them and passes
 * them through the protected constructor, after which the fields never change.
 */
package com.velrabex.binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.hbb20.CountryCodePicker;

public abstract class CountryCodeBinding extends ViewDataBinding {
    public final CountryCodePicker countryCodePicker;
    public final EditText countryCodeEditText;
    /**
     * A nested binding for the included banner layout rather than a View, so its views are reached
     * through its own fields.
     */
    public final FrameBaseBinding largeBannerBinding;
    public final TextInputEditText messageField;
    public final TextInputEditText mobileNumberField;
    public final MaterialButton openChatButton;

    protected CountryCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CountryCodePicker ccp, EditText countryCode, FrameBaseBinding largeBanner,
            TextInputEditText message, TextInputEditText mobileNumber, MaterialButton openChat) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countryCodePicker = ccp;
        this.countryCodeEditText = countryCode;
        this.largeBannerBinding = largeBanner;
        this.messageField = message;
        this.mobileNumberField = mobileNumber;
        this.openChatButton = openChat;
    }

}
