/*
 * Performs one of several settings-screen actions, chosen by an integer code fixed at
 * construction, each time the bound view is clicked. Codes 0, 7 and any unlisted code call
 * selectOption with 0, 2 and 1; the others open the language screen, close the activity, show the
 * theme or trash dialogs, share the app, or open the privacy page. The theme dialog built by code
 * 3 uses this class again for its rows, so one class both opens that dialog and handles its
 * choices. Every action works on the Setting_Activity passed in, reached through a Context that
 * each case casts back.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.Language_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Main_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Setting_Activity;

public final class ThemeClickListener implements View.OnClickListener {
    // Selects which settings action this listener performs
    public final int action;
    /**
     * Target of every action; onClick reads it as a Context and casts it back to Setting_Activity
     * where activity methods or fields are needed.
     */
    public final Setting_Activity activity;

    public ThemeClickListener(Setting_Activity setting_Activity, int i) {
        this.action = i;
        this.activity = setting_Activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Context context = this.activity;
        switch (this.action) {
            case 0:
                ((Setting_Activity) context).selectOption(0);
                return;
            case 1:
                // The static flag is set before the language screen starts, and the extra marks
                // this launch as coming from settings.
                Main_Act.sIsFirstLaunch = true;
                Intent intent = new Intent(context, Language_Act.class);
                intent.putExtra("languageSelectCheck", true);
                context.startActivity(intent);
                return;
            case 2:
                ((Setting_Activity) context).finish();
                return;
            case 3:
                Setting_Activity setting_Activity = (Setting_Activity) context;
                // getClass throws NullPointerException here if the activity is null, before any
                // dialog work.
                setting_Activity.getClass();
                AlertDialog.Builder builder = new AlertDialog.Builder(setting_Activity);
                builder.setTitle("");
                View inflate = LayoutInflater.from(setting_Activity).inflate(R.layout.layout_theme_dialog, (ViewGroup) null);
                LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.llLight);
                LinearLayout linearLayout2 = (LinearLayout) inflate.findViewById(R.id.llDark);
                LinearLayout linearLayout3 = (LinearLayout) inflate.findViewById(R.id.llSystem);
                // The activity field darkText, with darkCheck below, holds the tvLight and ivLight
                // views, and lightText and lightCheck hold the tvDark and ivDark ones; the
                // theme-mode checks below use these same pairings.
                setting_Activity.darkText = (TextView) inflate.findViewById(R.id.tvLight);
                setting_Activity.lightText = (TextView) inflate.findViewById(R.id.tvDark);
                setting_Activity.systemText = (TextView) inflate.findViewById(R.id.tvSystem);
                TextView textView = (TextView) inflate.findViewById(R.id.tvCancle);
                TextView textView2 = (TextView) inflate.findViewById(R.id.tvApply);
                setting_Activity.darkCheck = (ImageView) inflate.findViewById(R.id.ivLight);
                setting_Activity.lightCheck = (ImageView) inflate.findViewById(R.id.ivDark);
                setting_Activity.systemCheck = (ImageView) inflate.findViewById(R.id.ivSystem);
                builder.setCancelable(true);
                builder.setView(inflate);
                AlertDialog create = builder.create();
                // Runs before any colour is set here, so the colours and check icons set below are
                // the last ones applied.
                setting_Activity.resetOptionColors();
                // All three labels get the same base colour: textSetLight when the activity
                // reports light mode, white otherwise.
                boolean lightMode = setting_Activity.isLightMode();
                if (lightMode) {
                    setting_Activity.darkText.setTextColor(ColorCompat.getColor(setting_Activity, R.color.textSetLight));
                    setting_Activity.lightText.setTextColor(ColorCompat.getColor(setting_Activity, R.color.textSetLight));
                    setting_Activity.systemText.setTextColor(ColorCompat.getColor(setting_Activity, R.color.textSetLight));
                } else {
                    setting_Activity.darkText.setTextColor(ColorCompat.getColor(setting_Activity, R.color.white));
                    setting_Activity.lightText.setTextColor(ColorCompat.getColor(setting_Activity, R.color.white));
                    setting_Activity.systemText.setTextColor(ColorCompat.getColor(setting_Activity, R.color.white));
                }
                AppPrefsAccess.Companion.getClass();
                int themeMode = AppPrefsAccess.getThemeMode();
                // Only one row is highlighted in appColor with the selected icon: mode 1 marks the
                // tvLight row, mode 2 the tvDark row, and any other value, for example 0, marks
                // the system row.
                if (themeMode == 1) {
                    setting_Activity.darkText.setTextColor(ColorCompat.getColor(setting_Activity, R.color.appColor));
                    setting_Activity.darkCheck.setImageResource(R.drawable.ic_selected);
                } else {
                    AppPrefsAccess.Companion.getClass();
                    if (AppPrefsAccess.getThemeMode() == 2) {
                        setting_Activity.lightText.setTextColor(ColorCompat.getColor(setting_Activity, R.color.appColor));
                        setting_Activity.lightCheck.setImageResource(R.drawable.ic_selected);
                    } else {
                        setting_Activity.systemText.setTextColor(ColorCompat.getColor(setting_Activity, R.color.appColor));
                        setting_Activity.systemCheck.setImageResource(R.drawable.ic_selected);
                    }
                }
                // Each row gets a new listener of this class: llLight uses code 7, so
                // selectOption(2); llDark uses code 8, which falls to default, so selectOption(1);
                // llSystem uses code 0, so selectOption(0).
                linearLayout.setOnClickListener(new ThemeClickListener(setting_Activity, 7));
                linearLayout2.setOnClickListener(new ThemeClickListener(setting_Activity, 8));
                linearLayout3.setOnClickListener(new ThemeClickListener(setting_Activity, 0));
                // Apply and cancel get other listener classes with the dialog, so they can act on
                // this dialog after a row is chosen.
                textView2.setOnClickListener(new MultiActionClickListener(6, setting_Activity, create));
                textView.setOnClickListener(new DialogDismissListener(create, 4));
                create.getWindow().setSoftInputMode(4);
                // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own
                // background shows.
                create.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                create.show();
                return;
            case 4:
                AppPrefsAccess.Companion.getClass();
                // Trash off: it is switched on at once with no dialog, by checking the switch,
                // saving prefTrash as true and refreshing the PreferenceStore. Trash on: a
                // confirmation dialog is shown instead.
                if (!AppPrefsAccess.isTrashEnabled()) {
                    Setting_Activity setting_Activity2 = (Setting_Activity) context;
                    setting_Activity2.trashSwitch.setChecked(true);
                    AlbumRepository.tertiaryInstance.savePreferenceBoolean("prefTrash", true);
                    PreferenceStore preferenceStore = PreferenceStore.getInstance(setting_Activity2);
                    preferenceStore.refresh();
                    return;
                }
                Setting_Activity setting_Activity3 = (Setting_Activity) context;
                AlertDialog.Builder builder2 = new AlertDialog.Builder(setting_Activity3);
                builder2.setCancelable(true);
                View inflate2 = LayoutInflater.from(setting_Activity3).inflate(R.layout.dialog_trash_onoff, (ViewGroup) null);
                // Both buttons get this listener instance, with codes 0 and 1 to tell the Yes
                // button from the close button.
                inflate2.findViewById(R.id.tvYes).setOnClickListener(new PrefTrashClickListener(this, 0));
                inflate2.findViewById(R.id.iv_close).setOnClickListener(new PrefTrashClickListener(this, 1));
                builder2.setView(inflate2);
                AlertDialog create2 = builder2.create();
                // The dialog is kept on the activity as well as shown, so later code can reach it
                // through the activity field.
                setting_Activity3.dialog = create2;
                create2.getWindow().setSoftInputMode(4);
                setting_Activity3.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                setting_Activity3.dialog.show();
                return;
            case 5:
                Setting_Activity setting_Activity4 = (Setting_Activity) context;
                setting_Activity4.getClass();
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("text/plain");
                // The subject is the app name, and the body is the share_msg string followed by a
                // blank line and the store link.
                shareIntent.putExtra("android.intent.extra.SUBJECT",
                        setting_Activity4.getResources().getString(R.string.app_name));
                shareIntent.putExtra("android.intent.extra.TEXT",
                        setting_Activity4.getResources().getString(R.string.share_msg)
                        + "\n\nhttps://play.google.com/store/apps/details?id=com.example.viewer");
                setting_Activity4.startActivity(Intent.createChooser(shareIntent, "Share Link"));
                return;
            case 6:
                context.getClass();
                Uri parse = Uri.parse("http://privacy-policy.example/");
                Intent intent2 = new Intent("android.intent.action.VIEW", parse);
                intent2.addFlags(268435456);
                context.startActivity(intent2);
                return;
            case 7:
                ((Setting_Activity) context).selectOption(2);
                return;
            // Any code not listed above lands here, including the 8 given to the llDark row of the
            // theme dialog.
            default:
                ((Setting_Activity) context).selectOption(1);
                return;
        }
    }
}
