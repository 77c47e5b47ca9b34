/*
 * Shows a four-digit PIN screen that either creates a PIN or checks the stored one, finishing with
 * RESULT_OK on success; a back press instead tries to open the com.snapchat.android launch intent
 * in a fresh task. onCreate chooses the mode from the "set_pin" extra or an empty "pin"
 * preference. In unlock mode it also generates a keystore key, initialises an AES/CBC cipher with
 * it and hands a CryptoObject to FingerprintAuthHelper with PasswordPermissionFingerprintCallback.
 * The anonymous PinEntryListener carries out set-up and unlock using the shared isSettingPin and
 * firstPin fields. A wrong entry shakes the pad and vibrates.
 */
package com.torvaza.chatlockerforsnapchat.Activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.amirarcane.lockscreen.andrognito.pinlockview.IndicatorDots;
import com.amirarcane.lockscreen.andrognito.pinlockview.PinLockView;
import com.chatlocker.snaplock.R;
import com.mopub.common.MoPub;

import app.ads2.AdManager;
import app.chatlock.common.callback.PasswordPermissionFingerprintCallback;
import app.lockscreen.pin.fingerprint.FingerprintAuthHelper;
import app.lockscreen.pin.input.core.PinEntryListener;
import app.lockscreen.pin.input.core.PinUtils;
import lockerapp.data.local.io.prefs.PrefHelper;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public class NewPasswordPermission extends AppCompatActivity {
    public TextView attemptsView;
    /**
     * These crypto fields are only filled in unlock mode on a device that passes the fingerprint
     * checks; in set-up mode they stay null.
     */
    public KeyStore keyStore;
    public Cipher cipher;
    public FingerprintManager.CryptoObject cryptoObject;
    public KeyguardManager keyguardManager;
    public FingerprintManager fingerprintManager;
    public KeyGenerator keyGenerator;
    public AppCompatImageView fingerprintIcon;
    public PinLockView pinLockView;
    public IndicatorDots indicatorDots;
    public TextView titleView;
    public AnimatedVectorDrawable showFingerprintDrawable;
    public AnimatedVectorDrawable fingerprintToTickDrawable;
    public AnimatedVectorDrawable fingerprintToCrossDrawable;
    /**
     * Holds the first of two set-up entries; empty means the next entry is taken as the first one.
     */
    public String firstPin = "";
    /**
     * True while creating a PIN; set in onCreate and read by the listener on every completed
     * entry.
     */
    public boolean isSettingPin = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterpin);

        Window window = getWindow();
        // The window paints the status bar background itself, and translucent status is removed,
        // so the bar gets a solid colour instead of lying over the layout.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        AdManager.showBanner(this, findViewById(R.id.adlayout));

        this.attemptsView = findViewById(R.id.attempts);
        this.titleView = findViewById(R.id.title);
        this.indicatorDots = findViewById(R.id.indicator_dots);
        this.fingerprintIcon = findViewById(R.id.fingerView);

        // Below Android M these three drawables are not loaded and stay null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.showFingerprintDrawable = (AnimatedVectorDrawable) getDrawable(R.drawable.show_fingerprint);
            this.fingerprintToTickDrawable = (AnimatedVectorDrawable) getDrawable(R.drawable.fingerprint_to_tick);
            this.fingerprintToCrossDrawable = (AnimatedVectorDrawable) getDrawable(R.drawable.fingerprint_to_cross);
        }

        // A true "set_pin" extra forces set-up. Otherwise set-up is also chosen when no PIN is
        // stored, because getString then returns its "" default.
        this.isSettingPin = getIntent().getBooleanExtra("set_pin", false);
        if (this.isSettingPin) {
            setupPinView();
        } else if (getSharedPreferences("com.amirarcane.lockscreen", MODE_PRIVATE).getString("pin", "")
                .equals("")) {
            setupPinView();
            isSettingPin = true;
        } else {
            // Built before the SDK checks, but only passed to the helper when every fingerprint
            // step succeeds.
            PasswordPermissionFingerprintCallback fingerprintCallback = new PasswordPermissionFingerprintCallback(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Fingerprint needs API 23, a non-null FINGERPRINT_SERVICE and detected hardware;
                // each failed check hides the icon in its own else branch.
                if (getSystemService(Context.FINGERPRINT_SERVICE) != null && ((FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE)).isHardwareDetected()) {
                    this.keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                    this.fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
                    // Fingerprint unlock needs the USE_FINGERPRINT permission granted, an
                    // enrolled fingerprint and a secure lock screen. Otherwise the icon is hidden
                    // and the PIN is the only path.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED && this.fingerprintManager.hasEnrolledFingerprints() && this.keyguardManager.isKeyguardSecure()) {
                        try {
                            // The key is generated first so that getKey below finds it under
                            // "FingerPrintKey".
                            createFingerprintKey();
                            boolean canAuthenticate = true;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                try {
                                    this.cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                                } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
                                    canAuthenticate = false;
                                }
                            }
                            // The key is only loaded when the cipher could be created
                            if (canAuthenticate) {
                                try {
                                    this.keyStore.load(null);
                                    // The cipher encrypts with the stored key, which was built to require
                                    // user authentication, so the cipher is only usable once the
                                    // fingerprint for this CryptoObject succeeds. Any exception
                                    // here just skips the fingerprint prompt.
                                    this.cipher.init(Cipher.ENCRYPT_MODE, (SecretKey) this.keyStore.getKey("FingerPrintKey", null));
                                } catch (Exception e2) {
                                    canAuthenticate = false;
                                }
                            }
                            // A CryptoObject is built and listening starts only when both the
                            // cipher and its key are ready.
                            if (canAuthenticate) {
                                this.cryptoObject = new FingerprintManager.CryptoObject(this.cipher);
                                FingerprintAuthHelper helper = new FingerprintAuthHelper(this);
                                helper.authenticate(this.fingerprintManager, this.cryptoObject);
                                helper.callback = fingerprintCallback;
                            }
                        } catch (KeyGenerationException e3) {
                            // Key generation failure is only logged; no fingerprint listening
                            // starts and the PIN pad stays usable.
                            Log.wtf("EnterPinActivity", "Failed to generate key for fingerprint.", e3);
                        }
                    } else {
                        this.fingerprintIcon.setVisibility(View.GONE);
                    }
                } else {
                    this.fingerprintIcon.setVisibility(View.GONE);
                }
            } else {
                this.fingerprintIcon.setVisibility(View.GONE);
            }
        }


        // Handles each completed PIN. Set-up trace: 2580 is kept in firstPin and the title asks
        // again. A second 2580 is saved; 1111 instead shakes the pad, shows try-again and clears
        // firstPin, so the pair starts over.
        PinEntryListener pinLockListener = new PinEntryListener() {
            @Override
            public void onPinChanged(int pinLength, String intermediatePin) {

            }

            @Override
            public void onPinEntered(String pin) {
                if (NewPasswordPermission.this.isSettingPin) {
                    if (NewPasswordPermission.this.firstPin.equals("")) {
                        NewPasswordPermission.this.firstPin = pin;
                        NewPasswordPermission.this.titleView.setText(NewPasswordPermission.this.getString(R.string.pinlock_secondPin));
                        NewPasswordPermission.this.pinLockView.c();
                    } else if (pin.equals(NewPasswordPermission.this.firstPin)) {
                        // The stored value is the encoded PIN, so unlock mode encodes its entry
                        // the same way before comparing.
                        String encodedPin = PinUtils.encodePin(pin);
                        NewPasswordPermission.this.getSharedPreferences("com.amirarcane.lockscreen", MODE_PRIVATE).edit().putString("pin", encodedPin).apply();
                        // The Settings guard reads "currentpass" to know that a PIN is set.
                        PrefHelper.putString(getApplicationContext(), "currentpass", encodedPin);
                        NewPasswordPermission.this.setResult(RESULT_OK);
                        // No activity is started here; finishing returns RESULT_OK to whichever
                        // caller launched this screen.
                        NewPasswordPermission.this.finish();
                    } else {
                        NewPasswordPermission.this.shakePinView();
                        NewPasswordPermission.this.titleView.setText(NewPasswordPermission.this.getString(R.string.pinlock_tryagain));
                        NewPasswordPermission.this.pinLockView.c();
                        NewPasswordPermission.this.firstPin = "";
                    }
                } else if (PinUtils.encodePin(pin).equals(NewPasswordPermission.this.getSharedPreferences("com.amirarcane.lockscreen", MODE_PRIVATE).getString("pin", ""))) {
                    NewPasswordPermission.this.setResult(RESULT_OK);
                    NewPasswordPermission.this.finish();
                } else {
                    // A wrong PIN shakes and vibrates, shows the wrong-PIN text and leaves the
                    // mode fields unchanged, so the user can retry.
                    NewPasswordPermission.this.shakePinView();
                    NewPasswordPermission.this.attemptsView.setText(NewPasswordPermission.this.getString(R.string.pinlock_wrongpin));
                    NewPasswordPermission.this.pinLockView.c();
                }
            }

            @Override
            public void onPinCleared() {

            }
        };
        // The dots, listener and length are wired here, after the mode choice and before any
        // input.
        this.pinLockView = findViewById(R.id.pinlockView);
        // Attach the indicator dots to the pin view
        this.pinLockView.o = this.indicatorDots;
        this.pinLockView.setPinLockListener(pinLockListener);
        // Four digits per PIN, in both set-up and unlock.
        this.pinLockView.setPinLength(4);
        this.indicatorDots.setIndicatorType(2);
        Intent intent = getIntent();
        // Fonts arrive as asset paths: "textFont" applies to the title and attempts text, and
        // "numFont" to the pad keys. If an asset fails to load, the error is printed and the
        // default typeface stays.
        if (intent.hasExtra("textFont")) {
            String textFont = intent.getStringExtra("textFont");
            try {
                AssetManager assets = getAssets();
                Typeface tf = Typeface.createFromAsset(assets, textFont);
                this.titleView.setTypeface(tf);
                this.attemptsView.setTypeface(tf);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (intent.hasExtra("numFont")) {
            String numFont = intent.getStringExtra("numFont");
            try {
                Typeface tf2 = Typeface.createFromAsset(getAssets(), numFont);
                this.pinLockView.setTypeFace(tf2);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

        // Sets the static MyAccessibilityService.shouldCheck to false each time this screen is
        // created, in set-up and unlock mode alike.
        MyAccessibilityService.shouldCheck = false;

    }

    @Override
    public void onResume() {
        super.onResume();
        MoPub.onResume(this);
        // MoPub gets the resume event, and AdManager.initAds runs again on every resume.
        AdManager.initAds(this);
    }


    /**
     * Used by onCreate on both set-up paths; it only touches views that are already looked up.
     */
    public final void setupPinView() {
        // Both are GONE, so set-up mode shows neither the fingerprint icon nor the
        // attempts text.
        this.fingerprintIcon.setVisibility(View.GONE);
        this.attemptsView.setVisibility(View.GONE);
        this.titleView.setText(getString(R.string.pinlock_settitle));
    }

    /**
     * Generates a key under "FingerPrintKey" on every call, usable to encrypt and decrypt.
     * Its CBC mode and PKCS7Padding have to match "AES/CBC/PKCS7Padding" in onCreate, or
     * cipher.init fails.
     */
    public final void createFingerprintKey() throws KeyGenerationException {
        try {
            this.keyStore = KeyStore.getInstance("AndroidKeyStore");
            this.keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
            // The Android keystore takes no stream or password, hence load(null).
            this.keyStore.load(null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On M and later the key is tied to the alias with CBC, PKCS7 padding and required
                // user authentication; only this branch initialises the generator.
                this.keyGenerator.init(new KeyGenParameterSpec.Builder("FingerPrintKey", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT).setBlockModes(KeyProperties.BLOCK_MODE_CBC).setUserAuthenticationRequired(true).setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7).build());
            }
            this.keyGenerator.generateKey();
        } catch (KeyStoreException | NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException | CertificateException | IOException exc) {
            // Every checked failure becomes one KeyGenerationException, so onCreate catches a
            // single type.
            throw new KeyGenerationException(exc);
        }
    }

    public final void shakePinView() {
        // Shakes the pad through offsets 25, -25, 25, -25, 15, -15, 6, -6 and back to 0 over 1000
        // ms, and vibrates for 200 ms at the same time.
        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        ObjectAnimator.ofFloat(this.pinLockView, "translationX", 0.0f, 25.0f, -25.0f, 25.0f, -25.0f, 15.0f, -15.0f, 6.0f, -6.0f, 0.0f).setDuration(1000).start();
        // API 26 and later take a VibrationEffect one-shot at default amplitude; older releases
        // use vibrate(long) with the same 200 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(200);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        // finishAffinity also closes the activities below this one in the task that share its
        // affinity, so back does not return into this app.
        ActivityCompat.finishAffinity(NewPasswordPermission.this);
        // The launch intent is null when that package is not installed or has no launcher entry,
        // and then nothing is started.
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.snapchat.android");
        if (launchIntent != null) {
            // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK;
            // together they start the target in a fresh task with its old activities cleared.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(launchIntent);
        }
        // super.onBackPressed still runs after the finish calls, whether or not a launch happened.
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Ads are destroyed before the activity's own teardown.
        AdManager.destroyAds();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallow a long press of the search key
        if ((keyCode == KeyEvent.KEYCODE_SEARCH) && ((event.getFlags() & KeyEvent.FLAG_LONG_PRESS) == KeyEvent.FLAG_LONG_PRESS)) {
            // Returning true consumes the long-press search event before super.onKeyDown sees it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Inner wrapper that keeps the original exception as its cause for the log call in onCreate.
     */
    public class KeyGenerationException extends Exception {
        public KeyGenerationException(Exception exc) {
            super(exc);
        }
    }
}
