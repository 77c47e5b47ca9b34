package app.chatlock.common.callback;

import android.app.Activity;

import com.torvaza.chatlockerforsnapchat.Activity.NewPasswordPermission;

import app.lockscreen.pin.fingerprint.FingerprintAuthHelper;

/**
 * An accepted finger acts as the right PIN over a locked chat: a tick, then RESULT_OK uncovers the
 * chat. A refused one shows a cross, shakes and vibrates.
 */
public class PasswordPermissionFingerprintCallback implements FingerprintAuthHelper.Callback {
    public final NewPasswordPermission activity;

    public PasswordPermissionFingerprintCallback(NewPasswordPermission activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthenticated() {
        activity.fingerprintIcon.setImageDrawable(activity.fingerprintToTickDrawable);
        activity.fingerprintToTickDrawable.start();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFailed() {
        activity.fingerprintIcon.setImageDrawable(activity.fingerprintToCrossDrawable);
        activity.fingerprintToCrossDrawable.start();
        activity.shakePinView();
    }
}
