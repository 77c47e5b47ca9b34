/*
 * Shows a four-digit PIN screen that either creates a new PIN or unlocks with the stored one, then
 * opens HomeActivity. onCreate picks the mode. A true "set_pin" extra or an empty "pin" value in
 * the "com.amirarcane.lockscreen" preferences means set-up; otherwise it is unlock mode, where
 * fingerprint is also offered when the device allows it. In unlock mode createFingerprintKey runs
 * first, then a cipher is initialised with that key and handed as a CryptoObject to
 * FingerprintAuthHelper along with FirstPermissionFingerprintCallback. The anonymous
 * PinEntryListener does the PIN work through the shared isSettingPin and firstPin fields, and
 * writes the encoded PIN to both "pin" and "currentpass" once set-up succeeds.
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
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.amirarcane.lockscreen.andrognito.pinlockview.IndicatorDots;
import com.amirarcane.lockscreen.andrognito.pinlockview.PinLockView;
import com.chatlocker.snaplock.R;
import com.mopub.common.MoPub;

import app.ads2.AdManager;
import app.chatlock.common.callback.FirstPermissionFingerprintCallback;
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

public class NewFirstPermission extends AppCompatActivity {
    public TextView attemptsView;
    /**
     * keyStore, cipher and cryptoObject are only assigned in unlock mode on a device that passes
     * the fingerprint checks; in set-up mode they stay null.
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
     * True while the screen is creating a PIN; onCreate sets it, and the listener reads it on
     * every completed entry.
     */
    public boolean isSettingPin = false;
    /**
     * Empty means the next entry counts as the first set-up entry; it is emptied again when the
     * confirming entry does not match.
     */
    public String firstPin = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FEATURE_NO_TITLE has to be requested before setContentView, or the
        // platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_enterpin);

        AdManager.showBanner(this, findViewById(R.id.adlayout));

        this.attemptsView = findViewById(R.id.attempts);
        this.titleView = findViewById(R.id.title);
        this.indicatorDots = findViewById(R.id.indicator_dots);
        this.fingerprintIcon = findViewById(R.id.fingerView);
        // Below Android M these three drawables are never loaded and stay null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.showFingerprintDrawable = (AnimatedVectorDrawable) getDrawable(R.drawable.show_fingerprint);
            this.fingerprintToTickDrawable = (AnimatedVectorDrawable) getDrawable(R.drawable.fingerprint_to_tick);
            this.fingerprintToCrossDrawable = (AnimatedVectorDrawable) getDrawable(R.drawable.fingerprint_to_cross);
        }
        // An explicit "set_pin" extra wins; without it, a missing stored PIN (getString falls back
        // to the "" default, as on first launch) also forces set-up mode.
        this.isSettingPin = getIntent().getBooleanExtra("set_pin", false);
        if (this.isSettingPin) {
            setupPinView();
        } else if (getSharedPreferences("com.amirarcane.lockscreen", MODE_PRIVATE).getString("pin", "").equals("")) {
            setupPinView();
            this.isSettingPin = true;
        } else {
            // The callback is created up front, but it only reaches FingerprintAuthHelper when
            // every fingerprint step below succeeds.
            FirstPermissionFingerprintCallback fingerprintCallback = new FirstPermissionFingerprintCallback(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Fingerprint needs API 23, a non-null FINGERPRINT_SERVICE and detected hardware;
                // each failed check hides the icon in its matching else branch.
                if (getSystemService(Context.FINGERPRINT_SERVICE) != null && ((FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE)).isHardwareDetected()) {
                    this.keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                    this.fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
                    // Fingerprint unlock needs the USE_FINGERPRINT permission granted, at
                    // least one enrolled fingerprint and a secure lock screen. If any is missing,
                    // the icon is hidden and only the PIN works.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED && this.fingerprintManager.hasEnrolledFingerprints() && this.keyguardManager.isKeyguardSecure()) {
                        try {
                            // A key is generated under the alias before the cipher is built, so
                            // the getKey lookup below finds it.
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
                                    // The cipher encrypts with the stored key. The key requires user
                                    // authentication, so this cipher only becomes usable after the
                                    // fingerprint behind the CryptoObject is accepted. Any failure
                                    // here leaves the PIN as the only way in.
                                    this.cipher.init(Cipher.ENCRYPT_MODE, (SecretKey) this.keyStore.getKey("FingerPrintKey", null));
                                } catch (Exception e2) {
                                    canAuthenticate = false;
                                }
                            }
                            // Only when both the cipher and its key are ready is the cipher
                            // wrapped in a CryptoObject and fingerprint listening started.
                            if (canAuthenticate) {
                                this.cryptoObject = new FingerprintManager.CryptoObject(this.cipher);
                                FingerprintAuthHelper helper = new FingerprintAuthHelper(this);
                                helper.authenticate(this.fingerprintManager, this.cryptoObject);
                                helper.callback = fingerprintCallback;
                            }
                        } catch (KeyGenerationException e3) {
                            // A key generation failure is logged under the tag "EnterPinActivity",
                            // no fingerprint listening starts, and the PIN pad remains the way in.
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


        // Handles each completed PIN. Set-up trace: entering 1234 stores it in firstPin and asks
        // again. Entering 1234 again saves it. Entering 5678 instead shakes the pad, shows the
        // try-again title and clears firstPin, so the next entry starts a fresh pair.
        PinEntryListener pinLockListener = new PinEntryListener() {
            @Override
            public void onPinEntered(String pin) {
                if (NewFirstPermission.this.isSettingPin) {
                    if (NewFirstPermission.this.firstPin.equals("")) {
                        NewFirstPermission.this.firstPin = pin;
                        // The title switches to the confirm prompt so the user knows the next
                        // entry is compared with the first.
                        NewFirstPermission.this.titleView.setText(NewFirstPermission.this.getString(R.string.pinlock_secondPin));
                        NewFirstPermission.this.pinLockView.c();
                    } else if (pin.equals(NewFirstPermission.this.firstPin)) {
                        // The encoded form, not the raw digits, is stored, so unlock mode must
                        // encode its entry the same way before comparing.
                        String encodedPin = PinUtils.encodePin(pin);
                        NewFirstPermission.this.getSharedPreferences("com.amirarcane.lockscreen", MODE_PRIVATE).edit().putString("pin", encodedPin).apply();
                        // The Settings guard reads "currentpass" to know that a PIN is set.
                        PrefHelper.putString(getApplicationContext(), "currentpass", encodedPin);
                        NewFirstPermission.this.setResult(RESULT_OK);
                        NewFirstPermission.this.finish();
                        // finish only schedules teardown, so this startActivity call still opens
                        // HomeActivity from this context.
                        startActivity(new Intent(getApplicationContext(), HomeActivity.class));
                    } else {
                        NewFirstPermission.this.shakePinView();
                        NewFirstPermission.this.titleView.setText(NewFirstPermission.this.getString(R.string.pinlock_tryagain));
                        NewFirstPermission.this.pinLockView.c();
                        NewFirstPermission.this.firstPin = "";
                    }
                } else if (PinUtils.encodePin(pin).equals(NewFirstPermission.this.getSharedPreferences("com.amirarcane.lockscreen", MODE_PRIVATE).getString("pin", ""))) {
                    NewFirstPermission.this.setResult(RESULT_OK);
                    NewFirstPermission.this.finish();
                    startActivity(new Intent(getApplicationContext(), HomeActivity.class));
                } else {
                    // A wrong PIN shakes the pad and shows the wrong-PIN text; the mode fields are
                    // untouched, so the user can simply retry.
                    NewFirstPermission.this.shakePinView();
                    NewFirstPermission.this.attemptsView.setText(NewFirstPermission.this.getString(R.string.pinlock_wrongpin));
                    NewFirstPermission.this.pinLockView.c();
                }
            }

            @Override
            public void onPinCleared() {

            }

            @Override
            public void onPinChanged(int pinLength, String intermediatePin) {

            }
        };

        // The pin view is wired with dots, listener and length here, after the mode choice and
        // before the user can type.
        this.pinLockView = findViewById(R.id.pinlockView);
        // Attach the indicator dots to the pin view
        this.pinLockView.o = this.indicatorDots;
        this.pinLockView.setPinLockListener(pinLockListener);
        // Four digits per PIN, for both set-up entries and unlock.
        this.pinLockView.setPinLength(4);
        this.indicatorDots.setIndicatorType(2);
        Intent intent = getIntent();
        // Optional fonts come as asset paths in the intent: "textFont" styles the title and
        // attempts text, and "numFont" styles the pad keys. If createFromAsset cannot load a path,
        // the error is printed and the default typeface stays.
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

    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the pause to MoPub, pairing with the MoPub.onResume call in onResume.
        MoPub.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MoPub.onResume(this);
        // AdManager.initAds runs on every resume, not only the first one.
        AdManager.initAds(this);
    }

    /**
     * Called from onCreate on both set-up paths, before the pin view is found; it only touches
     * views that were already looked up.
     */
    public final void setupPinView() {
        // Set-up mode shows no fingerprint icon or attempts text. Both are GONE, so
        // neither takes up space.
        this.fingerprintIcon.setVisibility(View.GONE);
        this.attemptsView.setVisibility(View.GONE);
        this.titleView.setText(getString(R.string.pinlock_settitle));
    }

    /**
     * Each call generates a key under the alias "FingerPrintKey" that can encrypt and
     * decrypt. CBC and PKCS7Padding must match the "AES/CBC/PKCS7Padding" transformation used in
     * onCreate, or cipher.init fails and the fingerprint prompt is skipped.
     */
    public final void createFingerprintKey() throws KeyGenerationException {
        try {
            // The Android keystore needs no stream or password, hence load(null).
            this.keyStore = KeyStore.getInstance("AndroidKeyStore");
            this.keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
            this.keyStore.load(null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The generator is only initialised on M and later, where the key is bound to the
                // alias with CBC, PKCS7 padding and required user authentication.
                this.keyGenerator.init(new KeyGenParameterSpec.Builder("FingerPrintKey", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT).setBlockModes(KeyProperties.BLOCK_MODE_CBC).setUserAuthenticationRequired(true).setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7).build());
            }
            this.keyGenerator.generateKey();
        } catch (KeyStoreException | NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException | CertificateException | IOException exc) {
            // Every checked failure is folded into one KeyGenerationException, so onCreate needs a
            // single catch for the whole key step.
            throw new KeyGenerationException(exc);
        }
    }

    public final void shakePinView() {
        // Moves the pad sideways through offsets 25, -25, 25, -25, 15, -15, 6, -6 and back to 0
        // over 1000 ms, a shake that narrows as it ends.
        ObjectAnimator.ofFloat(this.pinLockView, "translationX", 0.0f, 25.0f, -25.0f, 25.0f, -25.0f, 15.0f, -15.0f, 6.0f, -6.0f, 0.0f).setDuration(1000).start();
    }

    @Override
    public void onBackPressed() {
        // RESULT_FIRST_USER lets the caller tell a back press apart from a
        // successful unlock.
        setResult(RESULT_FIRST_USER);
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives RESULT_FIRST_USER.
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Ads are torn down before the activity's own destroy runs.
        AdManager.destroyAds();
        super.onDestroy();
    }

    /**
     * Inner wrapper that keeps the original exception as its cause, so the log call in onCreate
     * prints the real failure.
     */
    public class KeyGenerationException extends Exception {
        public KeyGenerationException(Exception exc) {
            super(exc);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallow a long press of the search key
        if ((keyCode == KeyEvent.KEYCODE_SEARCH) && ((event.getFlags() & KeyEvent.FLAG_LONG_PRESS) == KeyEvent.FLAG_LONG_PRESS)) {
            // Returning true marks the event handled, so super.onKeyDown never sees it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
