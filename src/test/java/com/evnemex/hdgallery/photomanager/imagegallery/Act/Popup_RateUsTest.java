/*
 * Opens the albums screen with the rate_us extra and checks the rating popup it shows. Five stars
 * start a view intent for a store details page. A low rating starts the feedback screen, whose
 * submit builds a mailto send intent. A stored submit count of two keeps the popup from showing.
 * The SubmitClick counter in default shared preferences is the state these cases read and preset.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.evnemex.hdgallery.photomanager.imagegallery.Device;
import com.evnemex.hdgallery.photomanager.imagegallery.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Popup_RateUsTest {

    /**
     * Kept as a field because openFromStart launches it and the tests later read the intents it
     * started.
     */
    private Main_Act albums;

    @Before
    public void setUp() throws Exception {
        Device.start();
    }

    /**
     * Fails at once, with the dialog's string form as the message, if the latest dialog is not the
     * rating popup, so the cast below never meets another dialog type.
     */
    private Popup_RateUs openFromStart() throws Exception {
        Intent intent = new Intent(Device.app(), Main_Act.class).putExtra("rate_us", true);
        albums = (Main_Act) Device.launch(intent).get();
        Device.idle(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof Popup_RateUs);
        return (Popup_RateUs) dialog;
    }

    /**
     * Reads the counter with a default of 0, so a fresh preference file counts as no submits.
     */
    private int submits() {
        return PreferenceManager.getDefaultSharedPreferences(Device.app()).getInt("SubmitClick", 0);
    }

    @Test
    public void fiveStarsOpenTheStore() throws Exception {
        Popup_RateUs popup = openFromStart();
        popup.findViewById(R.id.img_rate_5).performClick();
        popup.findViewById(R.id.tv_ok).performClick();
        Intent store = Device.nextStarted(albums);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString(), store.getDataString().contains("details?id="));
        assertFalse(popup.isShowing());
        // One OK tap must raise the counter to exactly 1.
        assertEquals(1, submits());
    }

    @Test
    public void lowRatingOpensFeedbackWhichSendsAnEmail() throws Exception {
        Popup_RateUs popup = openFromStart();
        popup.findViewById(R.id.img_rate_2).performClick();
        popup.findViewById(R.id.tv_ok).performClick();
        Intent next = Device.nextStarted(albums);
        assertEquals(Feedback_Act.class.getName(), next.getComponent().getClassName());
        // The chosen star count travels as the starSelected extra, here 2 for the second icon.
        assertEquals(2, next.getIntExtra("starSelected", 0));

        // Robolectric only records started intents, so the feedback screen is launched by hand
        // from the captured intent.
        Feedback_Act feedback = (Feedback_Act) Device.launch(next).get();
        feedback.findViewById(R.id.txt_bugs).performClick();
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("Photos load slowly");
        feedback.findViewById(R.id.txt_submit).performClick();
        Intent mail = Device.nextStarted(feedback);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The body must begin with the typed text and also carry the chosen category label and an
        // app version marker.
        assertTrue(body, body.startsWith("Photos load slowly"));
        assertTrue(body, body.contains(feedback.getString(R.string.bugs)));
        assertTrue(body, body.contains("(App v2.8, "));
        assertEquals(1, mail.getStringArrayExtra(Intent.EXTRA_EMAIL).length);
    }

    @Test
    public void notShownAfterTwoSubmits() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(Device.app()).edit().putInt("SubmitClick", 2).commit();
        albums = (Main_Act) Device.launch(new Intent(Device.app(), Main_Act.class).putExtra("rate_us", true)).get();
        Device.idle(300);
        // A null latest dialog also passes, since instanceof is false for null; only the popup
        // type is ruled out.
        assertFalse(ShadowDialog.getLatestDialog() instanceof Popup_RateUs);
    }
}
