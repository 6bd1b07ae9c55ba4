/*
 * Drives the direct chat screen under Robolectric. type picks a country, fills the number and
 * message, and returns the link the screen should open. The tests send by button click and by the
 * keyboard's done action, check the started view intent and that both fields are cleared, and
 * check that empty or too-short numbers show an error and start nothing.
 */
package com.velrabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.hbb20.CountryCodePicker;
import com.velrabex.whatscan.statussaver.storysaver.openchat.ultra.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DirectChatTest {
    private DirectChatActivity activity;
    private CountryCodePicker picker;
    private EditText number, message;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(DirectChatActivity.class).setup().get();
        picker = activity.findViewById(R.id.ccp);
        number = activity.findViewById(R.id.mobile_number);
        message = activity.findViewById(R.id.message);
    }

    private String type(String country, String code, String digits, String text) {
        picker.setCountryForNameCode(country);
        number.setText(digits);
        message.setText(text);
        // The expected link is a plus sign, the country code, then the digits, followed by the
        // message URL-encoded; for example, code 1 with digits 2025550100 gives +12025550100 in
        // the path.
        return "https://wa.me/+" + code + digits + "?text=" + Uri.encode(text);
    }

    @Test
    public void openStartsChatLinkWithChosenCountryAndClearsFields() {
        // The message contains & and ?, so the test proves they are encoded and don't split the
        // query.
        String link = type("US", "1", "2025550100", "Hi there & bye?");
        activity.findViewById(R.id.open_chat).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals(link, chat.getDataString());
        assertEquals("", number.getText().toString());
        assertEquals("", message.getText().toString());

        link = type("GB", "44", "7700900123", "hello");
        // The done action on the number field sends just as the button does; type has refilled the
        // fields cleared by the first send.
        number.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(link, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void emptyOrInvalidNumberShowsErrorAndStartsNothing() {
        for (String digits : new String[]{"", "12"}) {
            // Clearing the error first makes each pass prove that its own input set the error.
            number.setError(null);
            type("US", "1", digits, "hi");
            activity.findViewById(R.id.open_chat).performClick();
            // Both the empty number and the two-digit "12" must give the same error text.
            assertEquals("Invalid number", String.valueOf(number.getError()));
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }
}
