/*
 * Binds the lock settings screen to PrefsManager. Each switch writes its key on every toggle. The
 * PIN-length row shows an index into PIN_LENGTHS, and picking a new one parks it in pendingLevel
 * while the PIN set-up runs. onActivityResult then decides whether that index is kept, and it
 * clears pendingLevel after every result.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.Act_Base;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Password_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.SetQuestion_Act;

/**
 * Settings of the vault lock: fingerprint unlock, shuffled keypad, PIN length, change PIN and
 * change security question. A new PIN length is stored only after a PIN of that length was set
 * (request 106, forwarded by PasswordSetting_Act).
 */
public class PasswordSettingFragment extends Fragment {
    public static final int[] PIN_LENGTHS = {4, 5, 6};

    public SwitchCompat swFinger;
    public SwitchCompat swRandomKeyboard;
    public TextView tvPassLevel;
    /**
     * Index into PIN_LENGTHS waiting for the set-up result, -1 when none.
     */
    public int pendingLevel = -1;

    public SharedPreferences prefs() {
        // PrefsManager keeps its preferences as a plain Object, so they are cast here.
        return (SharedPreferences) PrefsManager.instance.prefs;
    }

    /**
     * The level is stored as text; parsing and clamping keep it a valid index: "7" becomes 2, "-1"
     * becomes 0, and unparsable text or a missing value gives 0, which is 4 digits.
     */
    public int currentLevel() {
        try {
            int level = Integer.parseInt(prefs().getString("keyPassLevelClassic", "0"));
            return Math.max(0, Math.min(PIN_LENGTHS.length - 1, level));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_password_setting, container, false);
        swFinger = view.findViewById(R.id.swFinger);
        swRandomKeyboard = view.findViewById(R.id.swRandomKeyboard);
        tvPassLevel = view.findViewById(R.id.tvPassLevel);
        // Fingerprint unlock counts as on until the user turns it off.
        swFinger.setChecked(prefs().getBoolean("keyFinger", true));
        swFinger.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrefsManager.instance.putBoolean("keyFinger", isChecked);
            }
        });
        // The shuffled keypad counts as off until the user turns it on.
        swRandomKeyboard.setChecked(prefs().getBoolean("keyRandomKeyboard", false));
        swRandomKeyboard.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrefsManager.instance.putBoolean("keyRandomKeyboard", isChecked);
            }
        });
        showLevel();
        view.findViewById(R.id.llPassLevel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseLevel();
            }
        });
        view.findViewById(R.id.llChangePass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing any earlier pick means a successful PIN change only sets the lock mode
                // and keeps the current length.
                pendingLevel = -1;
                Password_Act.setup(getActivity(), LockMode.PIN);
            }
        });
        view.findViewById(R.id.llChangeQuestion).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Act_Base.start(getActivity(), SetQuestion_Act.class);
            }
        });
        return view;
    }

    public void showLevel() {
        // For example a stored level of 1 shows the 5-digit label.
        tvPassLevel.setText(getString(R.string.pin_digits, PIN_LENGTHS[currentLevel()]));
    }

    public void chooseLevel() {
        String[] labels = new String[PIN_LENGTHS.length];
        for (int i = 0; i < PIN_LENGTHS.length; i++) {
            labels[i] = getString(R.string.pin_digits, PIN_LENGTHS[i]);
        }
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.pin_length)
                .setSingleChoiceItems(labels, currentLevel(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Choosing the length already in use only closes the dialog.
                        if (which != currentLevel()) {
                            pendingLevel = which;
                            // The new length is not stored yet; it waits in pendingLevel until the
                            // set-up result arrives.
                            Password_Act.setup(getActivity(), LockMode.PIN, PIN_LENGTHS[which]);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful set-up result (request 106) changes anything; a cancelled set-up keeps
        // the old PIN and length.
        if (requestCode == 106 && resultCode == Activity.RESULT_OK) {
            // The lock mode becomes PIN after any successful set-up, a plain PIN change included.
            PrefsManager.instance.putString("keyLockMode", LockMode.PIN.toString());
            if (pendingLevel >= 0) {
                // The index is stored as text to match what currentLevel parses; picking 6 digits
                // stores "2".
                PrefsManager.instance.putString("keyPassLevelClassic", String.valueOf(pendingLevel));
                showLevel();
            }
        }
        // Cleared after every result, cancelled ones too, so a later result cannot store a stale
        // length.
        pendingLevel = -1;
    }
}
