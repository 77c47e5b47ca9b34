/*
 * Drives the three PIN screens through set-up, checking, back and the fingerprint paths:
 * NewFirstPermission, the launcher's screen; NewPasswordPermission, shown over a locked chat; and
 * NewSettingPermission, the Settings guard. A saved PIN is written in encoded form to the same
 * preferences file and key that set-up writes, so any screen can be started in check mode. With no
 * saved PIN, or with the set_pin extra, a screen starts in set-up, where the PIN must be typed
 * twice. The fingerprint tests turn on each precondition in the shadow managers, then fire success
 * or failure through the shadow sensor.
 */
package com.torvaza.chatlockerforsnapchat.Activity;

import static com.torvaza.chatlockerforsnapchat.Activity.TestSupport.app;
import static com.torvaza.chatlockerforsnapchat.Activity.TestSupport.enterPin;
import static com.torvaza.chatlockerforsnapchat.Activity.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import com.chatlocker.snaplock.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowServiceManager;

import javax.crypto.Cipher;

import app.chatlock.common.callback.FirstPermissionFingerprintCallback;
import app.chatlock.common.callback.PasswordPermissionFingerprintCallback;
import app.lockscreen.pin.fingerprint.FingerprintAuthHelper;
import app.lockscreen.pin.input.core.PinUtils;
import lockerapp.data.local.io.prefs.PrefHelper;

/** The PIN screens, the Settings guard's among them: setting, checking and changing the PIN. */
@RunWith(RobolectricTestRunner.class)
public class PinScreensTest {

    @Before
    public void setUp() {
        TestSupport.resetAppState();
    }

    private static void savePin(String pin) {
        // Stores the encoded form, as set-up does, not the plain digits. commit writes
        // synchronously, so the screen opened next reads the value.
        app().getSharedPreferences("com.amirarcane.lockscreen", Context.MODE_PRIVATE).edit().putString("pin", PinUtils.encodePin(pin)).commit();
    }

    /**
     * setup() takes the screen through create, start and resume, so its views are ready for input.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void firstRunSetsThePinEnteredTwiceThenOpensHome() {
        NewFirstPermission screen = open(NewFirstPermission.class, null);
        // With no saved PIN the screen is in set-up, so the fingerprint icon and the attempts line
        // are hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.fingerView).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.attempts).getVisibility());

        enterPin(screen, "1234");
        // A complete first entry moves on to the confirmation prompt rather than saving.
        assertEquals(screen.getString(R.string.pinlock_secondPin), text(screen, R.id.title));
        enterPin(screen, "1234");

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        String saved = app().getSharedPreferences("com.amirarcane.lockscreen", Context.MODE_PRIVATE).getString("pin", "");
        // The saved value equals the encoding of the digits, which is the same format savePin
        // writes.
        assertEquals(PinUtils.encodePin("1234"), saved);
        assertNotEquals("1234", saved);
        // The Settings guard learns that a PIN is set.
        assertNotEquals("0", PrefHelper.getString(app(), "currentpass"));
    }

    @Test
    public void aMismatchedSecondEntryStartsSetUpOver() {
        NewFirstPermission screen = open(NewFirstPermission.class, null);
        enterPin(screen, "1234");
        enterPin(screen, "5678");
        // A mismatch discards the first entry and keeps the screen open.
        assertEquals(screen.getString(R.string.pinlock_tryagain), text(screen, R.id.title));
        assertFalse(screen.isFinishing());

        // The next entry is a first entry again.
        enterPin(screen, "5678");
        assertEquals(screen.getString(R.string.pinlock_secondPin), text(screen, R.id.title));
        enterPin(screen, "5678");
        assertTrue(screen.isFinishing());
        assertEquals(PinUtils.encodePin("5678"), app().getSharedPreferences("com.amirarcane.lockscreen", Context.MODE_PRIVATE).getString("pin", ""));
    }

    @Test
    public void theSavedPinOpensHomeAndAWrongOneOpensNothing() {
        savePin("2580");
        NewFirstPermission screen = open(NewFirstPermission.class, null);
        enterPin(screen, "1111");
        // A wrong entry shows the wrong-PIN text in the attempts line, leaves the screen open and
        // starts nothing.
        assertEquals(screen.getString(R.string.pinlock_wrongpin), text(screen, R.id.attempts));
        assertFalse(screen.isFinishing());
        assertNull(nextStarted());
        // The keypad was cleared: the next four digits are a whole new entry.
        enterPin(screen, "2580");
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void backOnTheLauncherScreenFinishesWithResultOne() {
        savePin("2580");
        NewFirstPermission screen = open(NewFirstPermission.class, null);
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        // RESULT_FIRST_USER is the platform constant 1, distinct from the RESULT_OK given on a
        // right PIN.
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(screen).getResultCode());
    }

    @Test
    public void setPinPutsEitherScreenIntoSetUpDespiteASavedPin() {
        savePin("2580");
        Intent change = new Intent().putExtra("set_pin", true);
        NewFirstPermission first = open(NewFirstPermission.class, change);
        // The extra outranks the saved PIN, so the title is the set-up one.
        assertEquals(first.getString(R.string.pinlock_settitle), text(first, R.id.title));
        enterPin(first, "9999");
        enterPin(first, "9999");
        // Two matching entries replace the PIN that was saved before.
        assertEquals(PinUtils.encodePin("9999"), app().getSharedPreferences("com.amirarcane.lockscreen", Context.MODE_PRIVATE).getString("pin", ""));

        NewPasswordPermission over = open(NewPasswordPermission.class, change);
        assertEquals(over.getString(R.string.pinlock_settitle), text(over, R.id.title));
    }

    @Test
    public void pinOverALockedChatOnlyClosesOnTheRightPin() {
        savePin("2580");
        NewPasswordPermission screen = open(NewPasswordPermission.class, null);
        // Once this screen is open, the service's static shouldCheck flag is false.
        assertFalse(MyAccessibilityService.shouldCheck);

        enterPin(screen, "0000");
        assertEquals(screen.getString(R.string.pinlock_wrongpin), text(screen, R.id.attempts));
        Vibrator vibrator = (Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        // A wrong PIN here also vibrates for 200 ms, which is checked through the shadow vibrator.
        assertEquals(200, shadowOf(vibrator).getMilliseconds());
        assertFalse(screen.isFinishing());

        enterPin(screen, "2580");
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Success only finishes this screen; unlike the launcher's screen, it starts no home
        // activity.
        assertNull(nextStarted());
    }

    @Test
    public void backOverALockedChatRestartsTheChatAppAtItsStart() {
        savePin("2580");
        TestSupport.installChatApp();
        NewPasswordPermission screen = open(NewPasswordPermission.class, null);
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        Intent started = nextStarted();
        assertEquals(TestSupport.CHAT_APP, started.getComponent().getPackageName());
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK;
        // Both flags must be set, so the chat app restarts in a fresh task.
        assertEquals(flags, started.getFlags() & flags);
    }

    @Test
    public void settingsGuardClosesOnTheRightPinAndBackGoesHome() {
        savePin("2580");
        // A launcher is installed so that back has a home screen to start.
        TestSupport.installLauncher();
        NewSettingPermission screen = open(NewSettingPermission.class, null);
        enterPin(screen, "2580");
        assertTrue(screen.isFinishing());

        NewSettingPermission again = open(NewSettingPermission.class, null);
        again.onBackPressed();
        assertTrue(again.isFinishing());
        // Back starts the launcher component installed above.
        assertEquals(TestSupport.LAUNCHER, nextStarted().getComponent());
    }

    @Test
    public void withoutFingerprintHardwareTheIconHides() {
        savePin("2580");
        NewPasswordPermission screen = open(NewPasswordPermission.class, null);
        // The shadow detects no fingerprint hardware unless told to, so the icon is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.fingerView).getVisibility());
    }

    @Test
    public void withoutTheFingerprintFeatureBothScreensOpenWithTheIconHidden() {
        // Android then hands out no fingerprint service at all.
        ShadowServiceManager.setServiceAvailability(Context.FINGERPRINT_SERVICE, false);
        savePin("2580");
        assertEquals(View.GONE, open(NewPasswordPermission.class, null).findViewById(R.id.fingerView).getVisibility());
        assertEquals(View.GONE, open(NewFirstPermission.class, null).findViewById(R.id.fingerView).getVisibility());
    }

    /** Hardware, an enrolled finger, a secure lock screen and the permission, as a phone has them. */
    private static FingerprintManager fingerprintReady() {
        FingerprintManager fingerprints = (FingerprintManager) app().getSystemService(Context.FINGERPRINT_SERVICE);
        ShadowFingerprintManager shadow = Shadow.extract(fingerprints);
        shadow.setIsHardwareDetected(true);
        // One enrolled fingerprint.
        shadow.setDefaultFingerprints(1);
        shadowOf((KeyguardManager) app().getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
        shadowOf(app()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        return fingerprints;
    }

    /** Starts the listening on the screen, as the screen does once it has its key. */
    private static ShadowFingerprintManager listen(FingerprintManager fingerprints, Activity screen, FingerprintAuthHelper.Callback callback) throws Exception {
        FingerprintAuthHelper helper = new FingerprintAuthHelper(screen);
        // The cipher is created but never initialised; it only fills the CryptoObject that
        // authenticate takes.
        helper.authenticate(fingerprints, new FingerprintManager.CryptoObject(Cipher.getInstance("AES/CBC/PKCS7Padding")));
        // The callback is set after authenticate but before the test fires any result through the
        // returned shadow, so that result reaches it.
        helper.callback = callback;
        return Shadow.extract(fingerprints);
    }

    @Test
    public void anAcceptedFingerActsAsTheRightPin() throws Exception {
        FingerprintManager fingerprints = fingerprintReady();
        savePin("2580");
        // The host has no AndroidKeyStore, so the screen keeps the PIN path and its icon.
        NewFirstPermission screen = open(NewFirstPermission.class, null);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fingerView).getVisibility());

        listen(fingerprints, screen, new FirstPermissionFingerprintCallback(screen)).authenticationSucceeds();
        // Success swaps the icon to the tick drawable, then finishes the screen as a right PIN
        // would.
        assertSame(screen.fingerprintToTickDrawable, screen.fingerprintIcon.getDrawable());
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aRefusedFingerShowsACrossAndKeepsTheChatCovered() throws Exception {
        FingerprintManager fingerprints = fingerprintReady();
        savePin("2580");
        NewPasswordPermission screen = open(NewPasswordPermission.class, null);

        ShadowFingerprintManager sensor = listen(fingerprints, screen, new PasswordPermissionFingerprintCallback(screen));
        sensor.authenticationFails();
        // A refused finger shows the cross and leaves the screen open; a later success still
        // closes it.
        assertSame(screen.fingerprintToCrossDrawable, screen.fingerprintIcon.getDrawable());
        assertFalse(screen.isFinishing());
        sensor.authenticationSucceeds();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
