/*
 * Runs a lock screen in two modes chosen by the launching intent: setting up a new PIN or pattern,
 * or entering it to unlock, with fingerprint unlock offered on entry. onCreate reads the intent
 * into pSetup, mPwdType and mPwdLevel, and initViewPw then shows either the PIN keypad or the
 * pattern grid, which initPwData wires to this activity. Patterns are checked here in onComplete
 * against a hash stored under prefPassword, while the keypad reports PIN results through the
 * PassListener callbacks. Each success clears GalleryApp.needPassCheck and finishes with
 * RESULT_OK.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnemex.hdgallery.photomanager.imagegallery.CancelSignalHolder;
import com.evnemex.hdgallery.photomanager.imagegallery.ColorUtils;
import com.evnemex.hdgallery.photomanager.imagegallery.EventLogger;
import com.evnemex.hdgallery.photomanager.imagegallery.FingerprintAuthCallback;
import com.evnemex.hdgallery.photomanager.imagegallery.FingerprintContext;
import com.evnemex.hdgallery.photomanager.imagegallery.FingerprintHelper;
import com.evnemex.hdgallery.photomanager.imagegallery.FingerprintUtils;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryApp;
import com.evnemex.hdgallery.photomanager.imagegallery.LockMode;
import com.evnemex.hdgallery.photomanager.imagegallery.OnReloadListener;
import com.evnemex.hdgallery.photomanager.imagegallery.PassListener;
import com.evnemex.hdgallery.photomanager.imagegallery.PasswordHasher;
import com.evnemex.hdgallery.photomanager.imagegallery.PatternCell;
import com.evnemex.hdgallery.photomanager.imagegallery.PatternListener;
import com.evnemex.hdgallery.photomanager.imagegallery.PatternLockView;
import com.evnemex.hdgallery.photomanager.imagegallery.Pw.LockViewClassic;
import com.evnemex.hdgallery.photomanager.imagegallery.PrefsManager;
import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.evnemex.hdgallery.photomanager.imagegallery.AppSettings;
import com.yandex.metrica.YandexMetrica;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lock screen for setting up or entering a PIN (LockMode.PIN) or a pattern drawn on
 * ptnLockView (LockMode.PATTERN).
 */
public class Password_Act extends Act_Base implements PassListener, PatternListener {

	/**
	 * Chosen from the intent extra; any value other than PIN is handled as a pattern.
	 */
	public LockMode mPwdType;
	/**
	 * PIN length; -1 means the caller gave none, and initViewPw then derives it from saved
	 * preferences.
	 */
	public int mPwdLevel = -1;
	/**
	 * True only when launched with the setup action; it turns off the reset menu, the shuffled
	 * keypad and fingerprint, and makes pattern input a draw-and-confirm flow.
	 */
	public boolean pSetup;
	public EditText etPass;
	public View flView;
	public ImageView pBackS;
	public TextView infoTv;
	public View divInput;

	public View llview;

	public LockViewClassic lockViewClassic;


	public PatternLockView ptnLockView;

	/**
	 * First pattern drawn during setup, kept until the confirming draw; null or empty means the
	 * next draw is taken as the first.
	 */
	public String tmpPtn;

	/**
	 * Created in onCreate; regFinger sets its cancelSignalHolder while a fingerprint scan is
	 * pending, and unRegFinger and onDestroy clear it.
	 */
	public FingerprintHelper helperFingerprint;

	private static final String ACTION_SETUP_PASSWORD = "action_setup_password";

	/**
	 * Opens setup with request code 106; without a level extra the PIN length comes from
	 * preferences.
	 */
	public static void setup(Activity a, LockMode pwdType) {
		Intent i = new Intent(a, Password_Act.class);
		i.setAction("action_setup_password");
		i.putExtra("extra_password_type", pwdType.toString());
		a.startActivityForResult(i, 106);
	}

	/**
	 * Same as the two-argument setup but fixes the PIN length, for example 6, so the saved
	 * preference is not read.
	 */
	public static void setup(Activity a, LockMode pwdType, int pwdLevel) {
		Intent i = new Intent(a, Password_Act.class);
		i.setAction("action_setup_password");
		i.putExtra("extra_password_type", pwdType.toString());
		i.putExtra("extra_password_level", pwdLevel);
		a.startActivityForResult(i, 106);
	}

	/**
	 * Opens the unlock screen with request code 107; no setup action is set, so pSetup stays
	 * false.
	 */
	public static void startpw(Activity a, LockMode pwdType) {
		Intent i = new Intent(a, Password_Act.class);
		i.putExtra("extra_password_type", pwdType.toString());
		i.addFlags(67174400);
		a.startActivityForResult(i, 107);
	}

	public int getContentView() {
		return R.layout.act_password;
	}

	public int getSysViewColor() {
		return ColorUtils.getColor(this, R.color.white);
	}

	public void initData() {
		initPwData();
	}

	/**
	 * Uses the views that initViewPw looked up, so initView must have run first. Pattern mode only
	 * registers the listener; PIN mode also tells the keypad whether it is in setup, so the keypad
	 * handles entry and confirmation itself.
	 */
	public final void initPwData() {
		if (this.mPwdType != LockMode.PIN) {
			this.ptnLockView.setPatternListener(this);
			this.infoTv.setText(R.string.draw_an_unlock_pattern_msg);
			return;
		}
		this.lockViewClassic.setIsSetup(this.pSetup);
		this.lockViewClassic.setOnPassListener(this);
		if (this.pSetup) {
			this.infoTv.setText(R.string.setup_pwd);
		} else {
			this.infoTv.setText(R.string.enter_pwd);
		}
	}

	public void initView() {
		llview = findViewById(R.id.ll_view);
		flView = findViewById(R.id.fl_Input);
		infoTv = (TextView) findViewById(R.id.tv_Info);
		pBackS = (ImageView) findViewById(R.id.ivBackSpace);
		etPass = (EditText) findViewById(R.id.etPwd);
		// The reset-password menu is offered only when unlocking, not while a new password is
		// being set.
		if (!this.pSetup) {
			toolbar.inflateMenu(R.menu.m_pass);
			toolbar.setOnMenuItemClickListener(new OnReloadListener() {
				public boolean onMenuItemClick(MenuItem item) {
					switch (item.getItemId()) {
						// Opens ResetPassword_Act; this activity is not finished here.
						case R.id.m_reset_pwd:
							start(mAct, ResetPassword_Act.class);
							return false;
						default:
							return false;
					}
				}
			});
		}
		initViewPw();
	}

	public final void initViewPw() {
		this.infoTv.setTextColor(ColorUtils.getColor(this.mAct, R.color.colorBrown));
		// Pattern mode returns here, so lockViewClassic and divInput stay unset and only the grid
		// is shown.
		if (this.mPwdType != LockMode.PIN) {
			this.ptnLockView = (PatternLockView) findViewById(R.id.patternLockView);
			this.ptnLockView.setVisibility(View.VISIBLE);
			return;
		}
		divInput = findViewById(R.id.dividerInput);
		this.lockViewClassic = (LockViewClassic) findViewById(R.id.classicLockview);
		this.lockViewClassic.setDivider(divInput);
		this.lockViewClassic.setEPass(etPass);
		this.lockViewClassic.setIvBackSpace(this.pBackS);
		this.flView.setVisibility(View.VISIBLE);
		this.lockViewClassic.setVisibility(View.VISIBLE);
		// Example: with no level extra and a stored keyPassLevelClassic of "1", the keypad expects
		// 5 digits. A stored value that is not a number makes Integer.valueOf throw
		// NumberFormatException.
		if (this.mPwdLevel == -1) {
			AppSettings.instance.getClass();
			// Stored level 0, 1 or other maps to a PIN length of 4, 5 or 6
			int level = Integer
					.valueOf(((SharedPreferences) PrefsManager.instance.prefs).getString("keyPassLevelClassic", "0"))
					.intValue();
			this.mPwdLevel = level == 0 ? 4 : level == 1 ? 5 : 6;
		}
		this.lockViewClassic.setPasswordLevel(this.mPwdLevel);
		// Digits are shuffled only when unlocking, and only if keyRandomKeyboard is on, which
		// defaults to off.
		if (!this.pSetup) {
			AppSettings.instance.getClass();
			if (((SharedPreferences) PrefsManager.instance.prefs).getBoolean("keyRandomKeyboard", false)) {
				// Shuffle the digits shown on the keypad
				List<Integer> digits = new ArrayList<>();
				for (int digit = 0; digit < 10; digit++) {
					digits.add(Integer.valueOf(digit));
				}
				Collections.shuffle(digits);
				// keyLabels holds the ten digit labels in key order.
				for (int i = 0; i < digits.size(); i++) {
					((TextView) this.lockViewClassic.keyLabels.get(i)).setText(digits.get(i).toString());
				}
			}
		}
		this.lockViewClassic.setTextColor(ColorUtils.getColor(this.mAct, R.color.colorBrown));
	}

	public void initWindow(Configuration configuration) {
		super.initWindow(configuration);
		// Value 2 is Configuration.ORIENTATION_LANDSCAPE; in landscape the status and navigation
		// bars are set to white after the base window setup.
		if (configuration.orientation == 2) {
			getWindow().setStatusBarColor(ColorUtils.getColor(this, R.color.white));
			getWindow().setNavigationBarColor(ColorUtils.getColor(this, R.color.white));
		}
	}

	/**
	 * regFinger sets this activity as the helper's listener, so a successful fingerprint arrives
	 * here and ends the screen like a correct password.
	 */
	public void onAuthenticated() {
		onCorrectPWD();
	}

	public void onStarted() {
	}


	public void onComplete(List<PatternCell> list) {
		// The pattern is the drawn cells' indices in drawing order, e.g. "0258".
		String pattern = "";
		if (list != null && list.size() > 0) {
			for (PatternCell cell : list) {
				int cellIndex = cell.index;
				pattern += cellIndex;
			}
		}

		// Setup takes two draws: the first is kept in tmpPtn and the second must equal it. A
		// mismatch clears tmpPtn so the user starts over; an empty first draw leaves tmpPtn empty,
		// so the next draw counts as the first again.
		if (pSetup) {
			if (TextUtils.isEmpty(tmpPtn)) {
				tmpPtn = pattern;
				infoTv.setText(R.string.redraw_pattern_to_confirm_msg);
				ptnLockView.clearPattern();
			} else if (!tmpPtn.equals(pattern)) {
				tmpPtn = null;
				infoTv.setText(R.string.draw_an_unlock_pattern_msg);
				ptnLockView.clearPattern();
			} else {
				// Only the hash of the pattern string is saved, for example the hash of "0258".
				PrefsManager.instance.putString("prefPassword", PasswordHasher.hash(pattern));
				onSetupPwdSucces();
				return;
			}
		} else {
			// Expects a hash already stored under prefPassword; the drawn pattern is hashed the
			// same way and compared. A wrong draw shows the error and clears the grid for another
			// try.
			if (!((SharedPreferences) PrefsManager.instance.prefs).getString("prefPassword", null)
					.equals(PasswordHasher.hash(pattern))) {
				onWrongPwd();
				ptnLockView.clearPattern();
				return;
			}
			onCorrectPwd();
		}
	}

	public void onError() {
	}

	public void onCleared() {
	}

	public void onProgress(List<PatternCell> list) {
		// Replaces the prompt while a pattern is still being drawn.
		infoTv.setText(R.string.release_finger_msg);
	}

	/**
	 * The PassListener callbacks from the PIN keypad forward to the shared message and result
	 * helpers of this class.
	 */
	public void onWrongPass() {
		onWrongPwd();
	}

	public void onSetupSucces() {
		onSetupPwdSucces();
	}

	public void onDonMatchPWD() {
		infoTv.setText(R.string.pwd_dont_match);
	}

	public void onReTypePWD() {
		infoTv.setText(R.string.re_type_pwd);
	}

	public void onCorrectPWD() {
		onCorrectPwd();
	}

	/**
	 * Shared exit for PIN, pattern and fingerprint success: clears the global needPassCheck flag,
	 * returns RESULT_OK with an empty intent and closes.
	 */
	public final void onCorrectPwd() {
		GalleryApp.needPassCheck = false;
		mAct.setResult(Activity.RESULT_OK, new Intent());
		mAct.finish();
	}

	public void onCreate(Bundle savedInstanceState) {
		GalleryApp.analytics.logEvent("PasswordAct_onCreate", new Bundle());
		YandexMetrica.reportEvent("PasswordAct_onCreate");
		Intent intent = getIntent();
		// Any other or missing action means unlock mode.
		if (ACTION_SETUP_PASSWORD.equals(intent.getAction())) {
			this.pSetup = true;
		}
		// Enum.valueOf throws NullPointerException when the extra is missing and
		// IllegalArgumentException when it names no LockMode constant. These fields are filled
		// before super.onCreate, so they are ready if the base setup calls initView or initData.
		this.mPwdType = LockMode.valueOf(intent.getStringExtra("extra_password_type"));
		this.mPwdLevel = intent.getIntExtra("extra_password_level", -1);
		super.onCreate(savedInstanceState);
		FingerprintHelper helper = new FingerprintHelper();
		Context applicationContext = getApplicationContext();
		// The helper keeps the application context rather than the activity itself.
		helper.fingerprintContext = new FingerprintContext(applicationContext);
		this.helperFingerprint = helper;
	}

	public void onDestroy() {
		// Performs the same cancellation as unRegFinger, so no scan is left pending after the
		// activity is destroyed.
		FingerprintHelper helper = this.helperFingerprint;
		CancelSignalHolder holder = helper.cancelSignalHolder;
		if (holder != null) {
			helper.selfCancelled = true;
			holder.cancel();
			helper.cancelSignalHolder = null;
		}
		super.onDestroy();
		EventLogger.logEvent(GalleryApp.analytics, "PasswordAct_onDestroy", "PasswordAct_onDestroy");
	}

	public void onPause() {
		super.onPause();
		EventLogger.logEvent(GalleryApp.analytics, "PasswordAct_onPause", "PasswordAct_onPause");
		// Fingerprint runs only in unlock mode; the scan is dropped whenever the screen leaves the
		// foreground and started again in onResume.
		if (!this.pSetup) {
			unRegFinger();
		}
	}

	public void onResume() {
		super.onResume();
		EventLogger.logEvent(GalleryApp.analytics, "PasswordAct_onResume", "PasswordAct_onResume");
		if (!this.pSetup) {
			AppSettings.instance.getClass();
			// keyFinger defaults to true, so fingerprint unlock is tried unless it has been turned
			// off.
			if (((SharedPreferences) PrefsManager.instance.prefs).getBoolean("keyFinger", true)) {
				regFinger();
			}
		}
	}

	public final void onSetupPwdSucces() {
		GalleryApp.needPassCheck = false;
		mAct.setResult(Activity.RESULT_OK, new Intent());
		mAct.finish();
	}

	public final void onWrongPwd() {
		this.infoTv.setText(this.mAct.getString(R.string.wrong_pwd));
	}

	public final void regFinger() {
		FingerprintHelper helper = this.helperFingerprint;
		helper.listener = this;
		FingerprintManager manager = FingerprintUtils.getFingerprintManager(helper.fingerprintContext.context);
		// With no fingerprint hardware or no enrolled fingerprints, nothing is registered and only
		// PIN or pattern entry is available.
		if (manager != null && FingerprintUtils.isHardwareDetected(manager)) {
			FingerprintManager enrolledManager = FingerprintUtils.getFingerprintManager(helper.fingerprintContext.context);
			if (enrolledManager != null && FingerprintUtils.hasEnrolledFingerprints(enrolledManager)) {
				// Each registration gets a fresh holder and a cleared selfCancelled flag,
				// replacing any earlier holder.
				CancelSignalHolder holder = new CancelSignalHolder();
				helper.cancelSignalHolder = holder;
				helper.selfCancelled = false;
				FingerprintContext fingerprintContext = helper.fingerprintContext;
				CancellationSignal signal;
				// Create the signal once; cancel it at once if the holder was already cancelled
				synchronized (holder) {
					if (holder.cancellationSignal == null) {
						CancellationSignal created = holder.cancellationSignal = new CancellationSignal();
						if (holder.canceled) {
							created.cancel();
						}
					}
					signal = holder.cancellationSignal;
				}
				FingerprintManager authManager = FingerprintUtils.getFingerprintManager(fingerprintContext.context);
				// Starts authentication with no crypto object, flags 0 and no handler; results go
				// to a FingerprintAuthCallback built on the helper.
				if (authManager != null) {
					FingerprintUtils.authenticate(authManager, FingerprintUtils.wrapCryptoObject(null), signal, 0,
							new FingerprintAuthCallback(helper), null);
				}
			}
		}
	}

	public final void unRegFinger() {
		// A null holder means no scan is pending, so repeated calls do nothing. selfCancelled is
		// set before cancel() so it is already true while the cancellation runs, and the holder is
		// dropped afterwards.
		FingerprintHelper helper = this.helperFingerprint;
		CancelSignalHolder holder = helper.cancelSignalHolder;
		if (holder != null) {
			helper.selfCancelled = true;
			holder.cancel();
			helper.cancelSignalHolder = null;
		}
	}
}
