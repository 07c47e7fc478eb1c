/*
 * First step of setting up access protection. The user picks a security question from a spinner
 * and types an answer. Index 0 is a prompt entry, not a real question. Next saves the chosen
 * question text and the answer, marks access-code setup as on, opens SetupPass_Act and finishes.
 * Picking another question clears the answer field. Back returns to the main screen instead of
 * closing normally.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.evnemex.hdgallery.photomanager.imagegallery.ColorUtils;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryApp;
import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.evnemex.hdgallery.photomanager.imagegallery.PrefsManager;
import com.yandex.metrica.YandexMetrica;

public class SetQuestion_Act extends Act_Base implements AdapterView.OnItemSelectedListener {
    ImageView btnNext;
    TextView eTvans;
    ImageView ivback;
    String[] question;
    /**
     * Index of the selected spinner entry; 0 means the prompt entry, which Next rejects.
     */
    int pos = 0;

    @Override
    public int getContentView() {
        return R.layout.act_setque;
    }

    @Override
    public int getSysViewColor() {
        return ColorUtils.getColor(this.mAct, R.color.white);
    }

    @Override
    public void initData() {
        // Array order fixes the indices. The string at pos is stored verbatim as the question, so
        // the reset screen later shows the same text, in the language active when it was saved.
        this.question = new String[]{
                getResources().getString(R.string.Sel_Que),
                getResources().getString(R.string.Sel_Que1),
                getResources().getString(R.string.Sel_Que2),
                getResources().getString(R.string.Sel_Que3)};
        this.eTvans = (TextView) findViewById(R.id.eTvAns);
        this.btnNext = (ImageView) findViewById(R.id.btnNext);
        this.ivback = (ImageView) findViewById(R.id.iv_back);
        Spinner sp = (Spinner) findViewById(R.id.queSpin);
        sp.setOnItemSelectedListener(this);
        ArrayAdapter<String> aa = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, this.question);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp.setAdapter(aa);
        this.btnNext.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Uri statictdata = Main_Act.statictdata;
                // Checks pos first, so an empty answer under the prompt entry shows the "select
                // question" message, not the "enter answer" one.
                if (SetQuestion_Act.this.pos > 0) {
                    // Question and answer are written together, after the answer is checked.
                    if (SetQuestion_Act.this.eTvans.getText().toString() == null || TextUtils.isEmpty(SetQuestion_Act.this.eTvans.getText().toString())) {
                        Context context = SetQuestion_Act.this;
                        Toast.makeText(context, context.getString(R.string.enter_secuity_ans), 0).show();
                        return;
                    }
                    PrefsManager.instance.putString("key_pref_reset_que", SetQuestion_Act.this.question[SetQuestion_Act.this.pos]);
                    PrefsManager.instance.putString("key_pref_reset_ans", SetQuestion_Act.this.eTvans.getText().toString());
                    Act_Base.start(SetQuestion_Act.this, SetupPass_Act.class);
                    // The flag is written only after both question and answer are saved and the
                    // next screen is started.
                    PrefsManager.instance.putBoolean("key_pref_is_access_code", true);
                    SetQuestion_Act.this.finish();
                    return;
                }
                Context context = SetQuestion_Act.this;
                // Reached only when pos is 0, that is, no real question is chosen.
                Toast.makeText(context, context.getString(R.string.enter_secuity_que), 0).show();
            }

        });
        this.ivback.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                SetQuestion_Act.this.onBackPressed();
            }
        });
    }

    @Override
    public void initView() {
    }

    @Override
    public boolean isNeedPassScreen() {
        return false;
    }

    /**
     * super is not called, so back does not simply finish this screen; it starts the main activity
     * instead.
     */
    @Override
    public void onBackPressed() {
        GalleryApp.instance.trackEvent(new Bundle(), "SetQuestionAct_onBackPressed");
        YandexMetrica.reportEvent("SetQuestionAct_onBackPressed");

        Main_Act.startAppMain(this);
    }

    /**
     * Clearing on each change means an answer typed for one question is never saved under another.
     */
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.eTvans.setText("");
        this.pos = position;
    }

    public void onNothingSelected(AdapterView<?> parent) {
    }
}
