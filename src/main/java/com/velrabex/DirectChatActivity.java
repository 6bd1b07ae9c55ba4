/*
 * Builds a wa.me chat link from a picked country code, a typed number and an optional message, and
 * opens it with an ACTION_VIEW intent. A text watcher rebuilds phoneNumber from countryCode and
 * the field's digits after every edit. The picker's validity listener refreshes countryCode and
 * empties the field. The Open Chat button and the keyboard's Done action both end in
 * openWhatsAppChat, which checks the field's text before launching.
 */
package com.velrabex;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.velrabex.ads.AdsHelper;
import com.velrabex.binding.CountryCodeBinding;
import com.velrabex.whatscan.statussaver.storysaver.openchat.ultra.R;

public class DirectChatActivity extends AppCompatActivity {
    private CountryCodeBinding binding;
    private String countryCode, phoneNumber;
    private Intent intent;
    private DirectChatActivity activity;

    /**
     * countryCode is stored before the field is emptied because emptying fires afterTextChanged,
     * which then rebuilds phoneNumber with the new code.
     */
    private void onPhoneValidityChanged(boolean isValid) {

        countryCode = binding.countryCodePicker.getSelectedCountryCode();
        binding.mobileNumberField.setText("");
        //Setting cursor to last position after setting text to empty
        binding.mobileNumberField.setSelection(binding.mobileNumberField.getText().length());
    }

    private boolean isValidPhone(CharSequence number) {
        // Needs non-empty text that Patterns.PHONE matches in full. It tests the field as typed,
        // separators included, and not the rebuilt phoneNumber.
        return !TextUtils.isEmpty(number) && Patterns.PHONE.matcher(number).matches();
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Routing Done through the button lets both paths share one validation. Returning true
        // consumes the action; any other action is left to default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {

            binding.openChatButton.performClick(); // call the onclick in the OpenChat button
            return true;
        }
        return false;
    }

    private void openWhatsAppChat(View view) {
        boolean isValid = isValidPhone(binding.mobileNumberField.getText());
        if (isValid) {

            final Editable editableText = binding.messageField.getText();
            intent = new Intent(Intent.ACTION_VIEW);
            // phoneNumber is "+" followed by the country code and then the field's digits; for example
            // code "1" and field "555-0100" give "+15550100". The message text is URI-encoded.
            intent.setData(Uri.parse("https://wa.me/" + phoneNumber + "?text=" + Uri.encode(String.valueOf(editableText))));
            // Both fields are emptied only after a valid number has launched the intent. An
            // invalid number keeps the text and shows an error on the field instead.
            startActivity(intent);
            binding.mobileNumberField.setText("");
            binding.messageField.setText("");

        } else {
            binding.mobileNumberField.setError("Invalid number");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Portrait is forced only below Android O.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        activity = this;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_direct_chat);

        AdsHelper.loadLargeNativeAd(activity, binding.largeBannerBinding.frameLayout);
        binding.countryCodePicker.registerCarrierNumberEditText(binding.countryCodeEditText);
        // The formatting watcher may insert separators into the field. The watcher below strips
        // every non-digit when it rebuilds phoneNumber, so the link carries digits only.
        binding.mobileNumberField.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        binding.countryCodePicker.setPhoneNumberValidityChangeListener(this::onPhoneValidityChanged);
        binding.mobileNumberField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (binding.mobileNumberField.getText().length() >= 0) {
                    // Rebuilt on every edit, including the clears made elsewhere, so after a clear
                    // it holds just "+" and the code.
                    phoneNumber = "+" + countryCode + binding.mobileNumberField.getText().toString().replaceAll("[^0-9]", "");
                }
            }
        });
        binding.mobileNumberField.setOnEditorActionListener(this::onEditorAction);
        binding.openChatButton.setOnClickListener(this::openWhatsAppChat);
    }
}
