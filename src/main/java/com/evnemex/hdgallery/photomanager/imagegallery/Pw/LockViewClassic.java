/*
 * Numeric keypad lock view that collects a PIN of fixed length and either checks it against a
 * stored hash or records a new one after it is entered twice. Digit and backspace clicks edit
 * typedPassword and copy it into the host's EditText. That field's text-change callback waits
 * until the length reaches passwordLevel, then reports success, failure, a retype request or a
 * mismatch to the PassListener. After inflation the host has to call setEPass, setIvBackSpace,
 * setDivider, setOnPassListener, setPasswordLevel and setIsSetup, because the callbacks and
 * setTextColor use those fields without null checks. The hash is read from and written to the
 * prefPassword preference through PrefsManager.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Pw;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.evnemex.hdgallery.photomanager.imagegallery.PrefsManager;
import com.evnemex.hdgallery.photomanager.imagegallery.PasswordHasher;
import com.evnemex.hdgallery.photomanager.imagegallery.PassListener;

import java.util.ArrayList;

public class LockViewClassic extends LinearLayout implements View.OnClickListener, TextWatcher {
    /**
     * Key containers in digit order 0 to 9; index i here matches index i in keyLabels and
     * charViews, and setTextColor relies on that.
     */
    public final ArrayList keyButtons = new ArrayList();
    public final ArrayList keyLabels = new ArrayList();
    public View keyButton0, keyButton1, keyButton2, keyButton3, keyButton4, keyButton5, keyButton6, keyButton7, keyButton8, keyButton9;
    public View divider;
    public TextView keyLabel0, keyLabel1, keyLabel2, keyLabel3, keyLabel4, keyLabel5, keyLabel6, keyLabel7, keyLabel8, keyLabel9;
    public EditText passwordField;

    public ImageView backSpaceView;
    /**
     * Digits entered so far. This string, not the EditText content, is what gets hashed and
     * compared, and every edit copies it into passwordField so the two stay equal.
     */
    public String typedPassword = "";
    /**
     * First entry in setup mode; empty or null means the next full-length entry is the first of
     * the pair.
     */
    public String firstPassword = "";
    /**
     * Entry length at which the check runs; with 4, for example, it runs on the fourth key press.
     */
    public int passwordLevel;
    public PassListener passListener;
    public final ArrayList charViews = new ArrayList();
    /**
     * True when creating a new password, false when verifying the stored one.
     */
    public boolean isSetup;

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }


    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Every change comes from setText on passwordField, so count is the full length of the new
        // text and comparing it to passwordLevel measures the whole entry. Clearing the field
        // inside this callback calls it again with count 0, which matches no branch and does
        // nothing.
        if (!isSetup) {
            if (count == this.passwordLevel) {
                // The stored value is a hash, so the typed digits are hashed the same way before
                // comparing; with level 4, pressing 1, 2, 3, 4 reaches count 4 and compares the
                // hash of 1234 with the stored string.
                String string = ((SharedPreferences) PrefsManager.instance.preferences).getString("prefPassword", null);
                String hash = PasswordHasher.hash(this.typedPassword);
                if (string.equals(hash)) {
                    // typedPassword is not cleared on success; what happens next is up to the
                    // listener.
                    this.passListener.onCorrectPWD();
                } else {
                    this.passListener.onWrongPass();
                    this.passwordField.setText("");
                    this.typedPassword = "";
                }
            } else if (count > this.passwordLevel) {
                // An entry longer than passwordLevel is treated as wrong and cleared.
                this.passListener.onWrongPass();
                this.passwordField.setText("");
                this.typedPassword = "";
            }
        } else if (count == this.passwordLevel) {
            // The first full-length entry is kept and the field is cleared so the user can type it
            // again.
            if (TextUtils.isEmpty(this.firstPassword)) {
                this.firstPassword = this.typedPassword;
                this.passwordField.setText("");
                this.typedPassword = "";
                this.passListener.onReTypePWD();
                return;
            }
            String str = this.firstPassword;
            // Both entries match, so only the hash is saved, under the same key that the verify
            // branch reads.
            if (str.equals(this.typedPassword)) {
                String str2 = this.typedPassword;
                PrefsManager.instance.putString("prefPassword", PasswordHasher.hash(str2));
                this.passListener.onSetupSucces();
                return;
            }
            // TextUtils.isEmpty also treats null as empty, so the next full-length entry starts
            // the pair again from the first step.
            this.firstPassword = null;
            this.passwordField.setText("");
            this.typedPassword = "";
            this.passListener.onDonMatchPWD();
        }
    }

    /**
     * Only passes through to LinearLayout; the child views are looked up in onFinishInflate, once
     * they exist.
     */
    public LockViewClassic(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onClick(View view) {
        // The backspace image and the ten key containers all share this listener, so the view id
        // picks the action.
        switch (view.getId()) {
            case R.id.ivBackSpace:
                // Backspace on an empty entry does nothing. Otherwise it drops the last character,
                // so 123 becomes 12, and rewrites the field, which fires onTextChanged with the
                // shorter count.
                if (this.typedPassword.length() > 0) {
                    String str = this.typedPassword;
                    this.typedPassword = str.substring(0, str.length() - 1);
                    this.passwordField.setText(this.typedPassword);
                    // Puts the cursor after the last digit of the rewritten text.
                    this.passwordField.setSelection(this.typedPassword.length());
                    return;
                }
                return;
            // Taps on the field itself add nothing; input comes only from the keys.
            case R.id.etPwd:
                return;
            case R.id.ll_btn0:
                // The appended character is whatever the matching label shows, so changing a
                // label's text changes what that key types. The new text then goes through
                // onTextChanged.
                this.typedPassword = this.typedPassword.toString() + this.keyLabel0.getText().toString();
                this.passwordField.setText(this.typedPassword);
                this.passwordField.setSelection(this.typedPassword.length());
                return;
            case R.id.ll_btn1:
                this.typedPassword = this.typedPassword.toString() + this.keyLabel1.getText().toString();
                this.passwordField.setText(this.typedPassword);
                this.passwordField.setSelection(this.typedPassword.length());
                return;
            case R.id.ll_btn2:
                this.typedPassword = this.typedPassword.toString() + this.keyLabel2.getText().toString();
                this.passwordField.setText(this.typedPassword);
                this.passwordField.setSelection(this.typedPassword.length());
                return;
            case R.id.ll_btn3:
                this.typedPassword = this.typedPassword.toString() + this.keyLabel3.getText().toString();
                this.passwordField.setText(this.typedPassword);
                this.passwordField.setSelection(this.typedPassword.length());
                return;
            case R.id.ll_btn4:
                this.typedPassword = this.typedPassword.toString() + this.keyLabel4.getText().toString();
                this.passwordField.setText(this.typedPassword);
                this.passwordField.setSelection(this.typedPassword.length());
                return;
            case R.id.ll_btn5:
                this.typedPassword = this.typedPassword.toString() + this.keyLabel5.getText().toString();
                this.passwordField.setText(this.typedPassword);
                this.passwordField.setSelection(this.typedPassword.length());
                return;
            case R.id.ll_btn6:
                this.typedPassword = this.typedPassword.toString() + this.keyLabel6.getText().toString();
                this.passwordField.setText(this.typedPassword);
                this.passwordField.setSelection(this.typedPassword.length());
                return;
            case R.id.ll_btn7:
                this.typedPassword = this.typedPassword.toString() + this.keyLabel7.getText().toString();
                this.passwordField.setText(this.typedPassword);
                this.passwordField.setSelection(this.typedPassword.length());
                return;
            case R.id.ll_btn8:
                this.typedPassword = this.typedPassword.toString() + this.keyLabel8.getText().toString();
                this.passwordField.setText(this.typedPassword);
                this.passwordField.setSelection(this.typedPassword.length());
                return;
            case R.id.ll_btn9:
                this.typedPassword = this.typedPassword.toString() + this.keyLabel9.getText().toString();
                this.passwordField.setText(this.typedPassword);
                this.passwordField.setSelection(this.typedPassword.length());
                return;
            default:
                return;
        }
    }

    @Override
    public final void onFinishInflate() {
        // Children exist only after inflation finishes, so the lookups are done here and not in
        // the constructor.
        super.onFinishInflate();
        this.keyButton0 = findViewById(R.id.ll_btn0);
        this.keyButton1 = findViewById(R.id.ll_btn1);
        this.keyButton2 = findViewById(R.id.ll_btn2);
        this.keyButton3 = findViewById(R.id.ll_btn3);
        this.keyButton4 = findViewById(R.id.ll_btn4);
        this.keyButton5 = findViewById(R.id.ll_btn5);
        this.keyButton6 = findViewById(R.id.ll_btn6);
        this.keyButton7 = findViewById(R.id.ll_btn7);
        this.keyButton8 = findViewById(R.id.ll_btn8);
        this.keyButton9 = findViewById(R.id.ll_btn9);
        this.keyLabel0 = (TextView) findViewById(R.id.tv0);
        this.keyLabel1 = (TextView) findViewById(R.id.tv1);
        this.keyLabel2 = (TextView) findViewById(R.id.tv2);
        this.keyLabel3 = (TextView) findViewById(R.id.tv3);
        this.keyLabel4 = (TextView) findViewById(R.id.tv4);
        this.keyLabel5 = (TextView) findViewById(R.id.tv5);
        this.keyLabel6 = (TextView) findViewById(R.id.tv6);
        this.keyLabel7 = (TextView) findViewById(R.id.tv7);
        this.keyLabel8 = (TextView) findViewById(R.id.tv8);
        this.keyLabel9 = (TextView) findViewById(R.id.tv9);
        // The lists follow the id order, so position i in keyButtons, keyLabels and charViews
        // refers to the same digit slot.
        this.keyButtons.add(this.keyButton0);
        this.keyButtons.add(this.keyButton1);
        this.keyButtons.add(this.keyButton2);
        this.keyButtons.add(this.keyButton3);
        this.keyButtons.add(this.keyButton4);
        this.keyButtons.add(this.keyButton5);
        this.keyButtons.add(this.keyButton6);
        this.keyButtons.add(this.keyButton7);
        this.keyButtons.add(this.keyButton8);
        this.keyButtons.add(this.keyButton9);
        this.keyLabels.add(this.keyLabel0);
        this.keyLabels.add(this.keyLabel1);
        this.keyLabels.add(this.keyLabel2);
        this.keyLabels.add(this.keyLabel3);
        this.keyLabels.add(this.keyLabel4);
        this.keyLabels.add(this.keyLabel5);
        this.keyLabels.add(this.keyLabel6);
        this.keyLabels.add(this.keyLabel7);
        this.keyLabels.add(this.keyLabel8);
        this.keyLabels.add(this.keyLabel9);
        // In this class the character views are used only by setTextColor.
        this.charViews.add((TextView) findViewById(R.id.tvChar0));
        this.charViews.add((TextView) findViewById(R.id.tvChar1));
        this.charViews.add((TextView) findViewById(R.id.tvChar2));
        this.charViews.add((TextView) findViewById(R.id.tvChar3));
        this.charViews.add((TextView) findViewById(R.id.tvChar4));
        this.charViews.add((TextView) findViewById(R.id.tvChar5));
        this.charViews.add((TextView) findViewById(R.id.tvChar6));
        this.charViews.add((TextView) findViewById(R.id.tvChar7));
        this.charViews.add((TextView) findViewById(R.id.tvChar8));
        this.charViews.add((TextView) findViewById(R.id.tvChar9));
        // Only the key containers get this listener here; backspace is wired in setIvBackSpace.
        for (int i = 0; i < this.keyButtons.size(); i++) {
            ((View) this.keyButtons.get(i)).setOnClickListener(this);
        }
    }


    /**
     * Registers this view as the field's TextWatcher, which drives the check in onTextChanged; it
     * has to be called before input starts.
     */
    public void setEPass(EditText editTextFont) {
        this.passwordField = editTextFont;
        editTextFont.addTextChangedListener(this);
    }

    public void setIsSetup(boolean z) {
        this.isSetup = z;
    }

    /**
     * Sends backspace taps to onClick, which matches them by the ivBackSpace id.
     */
    public void setIvBackSpace(ImageView imageView) {
        this.backSpaceView = imageView;
        imageView.setOnClickListener(this);
    }

    public void setOnPassListener(PassListener passListener2) {
        this.passListener = passListener2;
    }

    public void setPasswordLevel(int i) {
        this.passwordLevel = i;
    }

    /**
     * The loop is bounded by keyButtons.size() but also indexes keyLabels and charViews, so all
     * three lists need the same count, which is ten after inflation. setIvBackSpace, setEPass and
     * setDivider need to have been called first.
     */
    public void setTextColor(int i) {
        for (int i2 = 0; i2 < this.keyButtons.size(); i2++) {
            ((TextView) this.keyLabels.get(i2)).setTextColor(i);
            ((TextView) this.charViews.get(i2)).setTextColor(i);
        }
        // SRC_IN keeps the icon's shape and replaces its colour with the given one.
        this.backSpaceView.setColorFilter(i, PorterDuff.Mode.SRC_IN);
        this.passwordField.setTextColor(i);
        this.divider.setBackgroundColor(i);
    }

    public void setDivider(View view) {
        this.divider = view;
    }
}
