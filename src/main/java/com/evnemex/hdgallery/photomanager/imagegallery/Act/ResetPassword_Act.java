/*
 * Screen where the user answers the stored security question to reset the lock. initData shows the
 * saved question. onClick compares the typed answer with the saved answer and, on a match, opens
 * the password setup for the current lock mode. A result with request code 106 and RESULT_OK then
 * closes this screen.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evnemex.hdgallery.photomanager.imagegallery.AppSettings;
import com.evnemex.hdgallery.photomanager.imagegallery.ColorUtils;
import com.evnemex.hdgallery.photomanager.imagegallery.EventLogger;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryApp;
import com.evnemex.hdgallery.photomanager.imagegallery.PrefsManager;
import com.evnemex.hdgallery.photomanager.imagegallery.R;

public class ResetPassword_Act extends Act_Base implements View.OnClickListener {
    public Button btnReset;
    public EditText etInput;
    public TextView tvque;

    @Override
    public int getContentView() {
        return R.layout.act_resetpassword;
    }

    @Override
    public int getSysViewColor() {
        return ColorUtils.getColor(this.mAct, R.color.white);
    }

    @Override
    public void initData() {
        this.tvque = (TextView) findViewById(R.id.tvQue);
        this.btnReset = (Button) findViewById(R.id.btnReset);
        this.etInput = (EditText) findViewById(R.id.etInput);
        this.etInput.requestFocus();
        this.btnReset.setOnClickListener(this);
        // If no question was saved, the text view keeps whatever its layout sets.
        String question = ((SharedPreferences) PrefsManager.instance.prefs).getString("key_pref_reset_que", null);
        if (!TextUtils.isEmpty(question)) {
            this.tvque.setText(question);
        }
    }

    @Override
    public void initView() {
    }

    @Override
    public boolean isNeedPassScreen() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EventLogger.logEvent(GalleryApp.instance, "ResetAct_onActivityResult", "ResetAct_onActivityResult");

        // -1 is Activity.RESULT_OK; any other request or result code leaves the screen open.
        if (requestCode == 106 && resultCode == -1) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventLogger.logEvent(GalleryApp.instance, "ResetAct_onBackPressed", "ResetAct_onBackPressed");

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnReset) {
            String strInput = this.etInput.getText().toString();
            String strInput1 = ((SharedPreferences) PrefsManager.instance.prefs).getString("key_pref_reset_ans", null);
            // The check is exact, with no trimming and case-sensitive: "Rex " does not match
            // "Rex". It also fails when no answer has been stored.
            if (TextUtils.isEmpty(strInput) || TextUtils.isEmpty(strInput1) || !strInput.equals(strInput1)) {
                Toast.makeText(this.mAct, this.mAct.getString(R.string.try_again_ans_wrong), 0).show();
            } else {
                // Setup uses the lock mode already in settings, so resetting keeps PIN or pattern
                // as it was.
                Password_Act.setup(this.mAct, AppSettings.getLockMode());
            }
        }
    }
}
