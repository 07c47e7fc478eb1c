/*
 * Shows a five-star rating dialog that sends high ratings to the store and low ones to an in-app
 * feedback screen. ruInitData, run from the constructor, ties the star taps to starSelected and
 * wires the three text buttons; openMarket acts on the chosen star count. The dialog shares state
 * through the static flags Main_Act.rateAd and AppOpenMnge.Showing_Ad, and counts OK taps in the
 * default SharedPreferences under SubmitClick, stopping at 2.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnemex.hdgallery.photomanager.imagegallery.Ads.AppOpenMnge;
import com.evnemex.hdgallery.photomanager.imagegallery.R;

public class Popup_RateUs extends Dialog {

    private final Context con;
    TextView tvnot, tvok, tvshare;
    ImageView imgRate1, imgRate2, imgRate3, imgRate4, imgRate5;
    /**
     * Defaults to 4, so pressing OK without touching a star counts as a good rating and goes to
     * the store.
     */
    int starSelected = 4;
    SharedPreferences mSharedPrefs;
    /**
     * SubmitClick as read when the dialog is built; it is not read again or updated after a tap.
     */
    int cnt;
    /**
     * Set by 'not now' so the dismiss listener can tell that exit from the others; it is cleared
     * again after each dismissal.
     */
    private boolean notNowClicked;

    public Popup_RateUs(Context con) {
        super(con);
        this.con = con;
        setContentView(R.layout.popup_rateus);
        // Taps outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(con);

        cnt = mSharedPrefs.getInt("SubmitClick", 0);


        ruInitData();
    }


    /**
     * 4 or 5 stars show a thank-you toast and then open the store listing. If starting that
     * activity throws, for example when nothing can handle it, the market URI for this app's
     * package name is tried instead. 1 to 3 stars open Feedback_Act with the count in the
     * starSelected extra.
     */
    public void openMarket() {
        if (this.starSelected == 4 || this.starSelected == 5) {
            Context context = this.con;
            Toast.makeText(context, context.getResources().getString(R.string.thank_you_for_good_rating), Toast.LENGTH_SHORT).show();
            try {
                this.con.getPackageName();
                this.con.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.image.gallery.picture.galleryapp")));
                return;
            } catch (Exception e) {
                e.printStackTrace();
                String packageName2 = this.con.getPackageName();
                this.con.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName2)));
                return;
            }
        }
        Intent intent = new Intent(this.con, Feedback_Act.class);
        intent.putExtra("starSelected", this.starSelected);
        this.con.startActivity(intent);
    }


    public void ruInitData() {

        tvnot = findViewById(R.id.tv_not);
        tvok = findViewById(R.id.tv_ok);
        tvshare = findViewById(R.id.tv_share);

        imgRate1 = findViewById(R.id.img_rate_1);
        imgRate2 = findViewById(R.id.img_rate_2);
        imgRate3 = findViewById(R.id.img_rate_3);
        imgRate4 = findViewById(R.id.img_rate_4);
        imgRate5 = findViewById(R.id.img_rate_5);

        // Each star N sets starSelected to N, clears all five stars with unselectRate and fills
        // stars 1 to N. Tapping star 3 after star 5 leaves stars 1 to 3 filled and 4 to 5 empty.
        imgRate1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                starSelected = 1;
                unselectRate();
                imgRate1.setImageDrawable(con.getResources().getDrawable(R.drawable.dr_star_select));
            }
        });
        imgRate2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                starSelected = 2;
                unselectRate();
                imgRate1.setImageDrawable(con.getResources().getDrawable(R.drawable.dr_star_select));
                imgRate2.setImageDrawable(con.getResources().getDrawable(R.drawable.dr_star_select));
            }
        });
        imgRate3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                starSelected = 3;
                unselectRate();
                imgRate1.setImageDrawable(con.getResources().getDrawable(R.drawable.dr_star_select));
                imgRate2.setImageDrawable(con.getResources().getDrawable(R.drawable.dr_star_select));
                imgRate3.setImageDrawable(con.getResources().getDrawable(R.drawable.dr_star_select));
            }
        });
        imgRate4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                starSelected = 4;
                unselectRate();
                imgRate1.setImageDrawable(con.getResources().getDrawable(R.drawable.dr_star_select));
                imgRate2.setImageDrawable(con.getResources().getDrawable(R.drawable.dr_star_select));
                imgRate3.setImageDrawable(con.getResources().getDrawable(R.drawable.dr_star_select));
                imgRate4.setImageDrawable(con.getResources().getDrawable(R.drawable.dr_star_select));
            }
        });
        imgRate5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                starSelected = 5;
                unselectRate();
                imgRate1.setImageDrawable(con.getResources().getDrawable(R.drawable.dr_star_select));
                imgRate2.setImageDrawable(con.getResources().getDrawable(R.drawable.dr_star_select));
                imgRate3.setImageDrawable(con.getResources().getDrawable(R.drawable.dr_star_select));
                imgRate4.setImageDrawable(con.getResources().getDrawable(R.drawable.dr_star_select));
                imgRate5.setImageDrawable(con.getResources().getDrawable(R.drawable.dr_star_select));
            }
        });

        // Any dismissal other than 'not now', including the back key, sets Main_Act.rateAd to false.
        setOnDismissListener(new OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {

                // Reads the flag and then clears it, so the next dismissal starts from false.
                Main_Act.rateAd = notNowClicked;
                notNowClicked = false;
            }
        });

        tvnot.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                notNowClicked = true;
                dismiss();
                // rateAd is set true both here and in the dismiss listener, so it ends up true
                // whichever of the two runs last.
                Main_Act.rateAd = true;
            }
        });
        tvshare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Sharing does not dismiss the dialog. It clears rateAd, sets Showing_Ad and opens
                // a chooser for a plain-text message with the app name as the subject.
                Main_Act.rateAd = false;
                AppOpenMnge.Showing_Ad = true;
                Intent sendIntent = new Intent("android.intent.action.SEND");
                sendIntent.setType("text/plain");
                sendIntent.putExtra("android.intent.extra.SUBJECT", con.getString(R.string.app_name));
                sendIntent.putExtra("android.intent.extra.TEXT", con.getString(R.string.share_msg) + "\n\nhttps://play.google.com/store/apps/details?id=com.image.gallery.picture.galleryapp");
                con.startActivity(Intent.createChooser(sendIntent, "Share Link"));
            }
        });
        tvok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Main_Act.rateAd = false;
                AppOpenMnge.Showing_Ad = true;
                // The stored count grows by one per OK while it is below 2, so 0 becomes 1 and 1
                // becomes 2, and it stays at 2 after that. commit() writes synchronously.
                if (cnt < 2) {
                    SharedPreferences.Editor editor = mSharedPrefs.edit();
                    editor.putInt("SubmitClick", cnt + 1);
                    editor.commit();
                }
                // The store or feedback screen is started before the dialog is dismissed.
                openMarket();
                dismiss();
            }
        });
    }


    /**
     * Resets all five stars to the unselected image; each star listener calls it before filling
     * its own range.
     */
    public void unselectRate() {
        imgRate1.setImageDrawable(con.getResources().getDrawable(R.drawable.dr_star_unselect));
        imgRate2.setImageDrawable(con.getResources().getDrawable(R.drawable.dr_star_unselect));
        imgRate3.setImageDrawable(con.getResources().getDrawable(R.drawable.dr_star_unselect));
        imgRate4.setImageDrawable(con.getResources().getDrawable(R.drawable.dr_star_unselect));
        imgRate5.setImageDrawable(con.getResources().getDrawable(R.drawable.dr_star_unselect));
    }

}
