/*
 * Collects written feedback with optional topic tags and a star rating, then opens an email draft
 * holding it. Each of six topic chips flips its own boolean and swaps its background and text
 * color, and setfeedback reads those booleans when it builds the message. Submit is debounced to
 * one accepted tap per second and refuses empty text with a toast. setfeedback joins the text, the
 * chosen tag labels, the rating and a device summary, then tries a mailto intent aimed at Gmail or
 * the stock email app. If that finds no activity it falls back to a generic send intent, and
 * finally shows a toast if no app can take it.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnemex.hdgallery.photomanager.imagegallery.Base_Language;
import com.evnemex.hdgallery.photomanager.imagegallery.EventLogger;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryApp;
import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.yandex.metrica.YandexMetrica;

import java.util.Locale;
import java.util.TimeZone;

public class Feedback_Act extends Base_Language {

    private TextView txtEditVideo;
    private EditText etFeedback;
    /**
     * Star rating from the "starSelected" extra; 0 when absent, and only values above 0 are added
     * to the message.
     */
    int starselect;
    private TextView txtBugs;
    private TextView txtOthers;
    private TextView txtPrivateFolder;
    private ImageView imgBack;
    private TextView txtSubmit;
    /**
     * elapsedRealtime of the last accepted submit tap, used for the 1000 ms debounce.
     */
    private long clickTime=0;
    /**
     * This and the next five flags belong one to each topic chip; all start false, and a true flag
     * makes setfeedback add that chip's label to the message.
     */
    private boolean viewImage = false;
    private boolean privateFolder = false;
    private boolean bugs = false;
    private boolean editVideo = false;
    private boolean tooSlow = false;
    private boolean others = false;
    private TextView txtViewImage;
    private TextView txtTooSlow;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventLogger.logEvent(GalleryApp.analytics,
                "Feedback_Act_onBackPressed",
                "Feedback_Act_onBackPressed");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        GalleryApp.analytics.logEvent("Feedback_Act_onCreate", new Bundle());
        YandexMetrica.reportEvent("Feedback_Act_onCreate");
        starselect = getIntent().getIntExtra("starSelected", 0);
        imgBack = (ImageView) findViewById(R.id.img_back);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow reuses onBackPressed, so both paths log the same event.
                onBackPressed();
            }
        });

        txtViewImage = (TextView) findViewById(R.id.txt_view_images);
        txtPrivateFolder = (TextView) findViewById(R.id.txt_private_folder);
        txtBugs = (TextView) findViewById(R.id.txt_bugs);
        txtEditVideo = (TextView) findViewById(R.id.txt_edit_video);
        txtTooSlow = (TextView) findViewById(R.id.txt_to_slow);
        txtOthers = (TextView) findViewById(R.id.txt_others);
        txtViewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning the flag on gives the chip the btn_bg_feedback_unselect background with
                // white text, turning it off gives btn_bg_feedback_select with black text. The
                // five handlers below follow the same pattern for their own chip and flag.
                if (viewImage) {
                    viewImage = false;
                    txtViewImage.setBackground(getResources().getDrawable(R.drawable.btn_bg_feedback_select));
                    txtViewImage.setTextColor(getResources().getColor(R.color.black));
                }else{
                    viewImage = true;
                    txtViewImage.setBackground(getResources().getDrawable(R.drawable.btn_bg_feedback_unselect));
                    txtViewImage.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });

        txtPrivateFolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (privateFolder) {
                    privateFolder = false;
                    txtPrivateFolder.setBackground(getResources().getDrawable(R.drawable.btn_bg_feedback_select));
                    txtPrivateFolder.setTextColor(getResources().getColor(R.color.black));
                }else{
                    privateFolder = true;
                    txtPrivateFolder.setBackground(getResources().getDrawable(R.drawable.btn_bg_feedback_unselect));
                    txtPrivateFolder.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });

        txtBugs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bugs) {
                    bugs = false;
                    txtBugs.setBackground(getResources().getDrawable(R.drawable.btn_bg_feedback_select));
                    txtBugs.setTextColor(getResources().getColor(R.color.black));
                }else{
                    bugs = true;
                    txtBugs.setBackground(getResources().getDrawable(R.drawable.btn_bg_feedback_unselect));
                    txtBugs.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });

        txtEditVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editVideo){
                    editVideo = false;
                    txtEditVideo.setBackground(getResources().getDrawable(R.drawable.btn_bg_feedback_select));
                    txtEditVideo.setTextColor(getResources().getColor(R.color.black));
                }else{
                    editVideo = true;
                    txtEditVideo.setBackground(getResources().getDrawable(R.drawable.btn_bg_feedback_unselect));
                    txtEditVideo.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });

        txtTooSlow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tooSlow){
                    tooSlow = false;
                    txtTooSlow.setBackground(getResources().getDrawable(R.drawable.btn_bg_feedback_select));
                    txtTooSlow.setTextColor(getResources().getColor(R.color.black));
                }else{
                    tooSlow = true;
                    txtTooSlow.setBackground(getResources().getDrawable(R.drawable.btn_bg_feedback_unselect));
                    txtTooSlow.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });

        txtOthers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (others){
                    others = false;
                    txtOthers.setBackground(getResources().getDrawable(R.drawable.btn_bg_feedback_select));
                    txtOthers.setTextColor(getResources().getColor(R.color.black));
                }else{
                    others = true;
                    txtOthers.setBackground(getResources().getDrawable(R.drawable.btn_bg_feedback_unselect));
                    txtOthers.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });

        txtSubmit = (TextView) findViewById(R.id.txt_submit);
        etFeedback = (EditText) findViewById(R.id.et_feedback);

        etFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        txtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - clickTime < 1000){
                    return;
                }
                clickTime = SystemClock.elapsedRealtime();
                // Only a zero-length text is rejected; text made only of spaces counts as
                // non-empty and is sent.
                if (!etFeedback.getText().toString().isEmpty()) {
                    setfeedback(Feedback_Act.this, etFeedback.getText().toString());
                } else {
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(Feedback_Act.this, getResources().getString(R.string.empty_feedback),0).show();
                }
            }
        });
    }

    /**
     * Builds a plain-text body and hands it to an email app; the Context parameter supplies
     * strings, package info and display metrics and starts the intents. For text "Slow", the bugs
     * chip on and 3 stars, the body starts "Slow\n\n", then the bugs label and "\n", then "\n\n",
     * then "3\n\n", then the device info line.
     */
    public final void setfeedback(Context context, String etFeedback) {
        // Stays empty if the package lookup fails, so the device line then reads "(App , Model
        // ..." with no version.
        String versionName = "";
        try {
            versionName = "v" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        StringBuffer sb = new StringBuffer();
        sb.append(etFeedback);
        sb.append("\n\n");

        if (viewImage) {
            sb.append(getResources().getString(R.string.view_images));
            sb.append("\n");
        }
        if (privateFolder) {
            sb.append(getResources().getString(R.string.private_folder));
            sb.append("\n");
        }
        if (bugs) {
            sb.append(getResources().getString(R.string.bugs));
            sb.append("\n");
        }
        if (editVideo) {
            sb.append(getResources().getString(R.string.edit_video));
            sb.append("\n");
        }
        if (tooSlow) {
            sb.append(getResources().getString(R.string.too_slow));
            sb.append("\n");
        }
        // Appends the literal "others", not a string resource, and with no newline; the "\n\n"
        // below ends that line.
        if (others) {
            sb.append("others");
        }
        sb.append("\n\n");
        // e.g. starselect 3 appends "3" and a blank line; 0 or a negative value adds nothing.
        if (starselect > 0) {
            sb.append("" + starselect);
            sb.append("\n\n");
        }
        sb.append(context.getString(R.string.device_info));
        sb.append("(App " + versionName);
        sb.append(", Model " + android.os.Build.MODEL);
        sb.append(", OS v" + Build.VERSION.RELEASE);
        sb.append(", Screen ");
        // Screen size as width by height in pixels, e.g. "1080x2340".
        sb.append(context.getResources().getDisplayMetrics().widthPixels + "x"
                + context.getResources().getDisplayMetrics().heightPixels);
        sb.append(", ");
        Locale locale = Locale.getDefault();
        // Language and country codes joined by " _ ", e.g. "en _ US".
        sb.append(locale.getLanguage() + " _ " + locale.getCountry());
        sb.append(", ");
        TimeZone tz = TimeZone.getDefault();
        // Short name of the default zone; false asks for the standard-time name rather than the
        // daylight-saving one.
        sb.append(tz.getDisplayName(false, TimeZone.SHORT));
        sb.append(")");
        // Prints the finished body to standard output before sending.
        System.out.println(sb.toString());
        String strFeedback = context.getString(R.string.email_title);
        try {
            // SENDTO with a bare mailto: URI limits the match to email handlers; recipient,
            // subject and body travel as extras.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:"));
            emailIntent.putExtra(
                    Intent.EXTRA_EMAIL,
                    new String[]{
                            "support@photogallery.example"});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, strFeedback);
            emailIntent.putExtra(Intent.EXTRA_TEXT, sb.toString());
            // getLaunchIntentForPackage is non-null only for an installed package with a launcher
            // entry; Gmail is preferred, then com.android.email, and with neither the system picks
            // any mailto handler.
            if (context.getPackageManager().getLaunchIntentForPackage("com.google.android.gm") != null) {
                emailIntent.setPackage("com.google.android.gm");
            } else if (context.getPackageManager().getLaunchIntentForPackage("com.android.email") != null) {
                emailIntent.setPackage("com.android.email");
            }
            // If no activity matches, including when the pinned package cannot handle SENDTO,
            // ActivityNotFoundException moves on to the fallback below.
            context.startActivity(emailIntent);
        } catch (ActivityNotFoundException e) {
            e.toString();
            try {
                e.printStackTrace();
                // The fallback uses a send intent with a generic binary MIME type and no mailto
                // data, so apps that are not email clients may also offer to take it.
                Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                emailIntent.setType("application/octet-stream");
                emailIntent.putExtra(
                        Intent.EXTRA_EMAIL,
                        new String[]{
                                "support@photogallery.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, strFeedback);
                emailIntent.putExtra(Intent.EXTRA_TEXT, sb.toString());
                context.startActivity(emailIntent);
            } catch (ActivityNotFoundException e1) {
                e1.printStackTrace();
                // Reached only when neither intent finds an activity.
                Toast.makeText(context, context.getString(R.string.no_email_app), Toast.LENGTH_LONG).show();
            }
        }
    }
}
