package app.chatlock.common.callback;

import android.app.Activity;
import android.content.Intent;

import com.torvaza.chatlockerforsnapchat.Activity.HomeActivity;
import com.torvaza.chatlockerforsnapchat.Activity.NewFirstPermission;

import app.lockscreen.pin.fingerprint.FingerprintAuthHelper;

/**
 * An accepted finger acts as the right PIN on the launcher's PIN screen: a tick, RESULT_OK and the
 * home screen. A refused one shows a cross and shakes the keypad.
 */
public class FirstPermissionFingerprintCallback implements FingerprintAuthHelper.Callback {
    public final NewFirstPermission activity;

    public FirstPermissionFingerprintCallback(NewFirstPermission activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthenticated() {
        activity.fingerprintIcon.setImageDrawable(activity.fingerprintToTickDrawable);
        activity.fingerprintToTickDrawable.start();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        activity.startActivity(new Intent(activity.getApplicationContext(), HomeActivity.class));
    }

    @Override
    public void onFailed() {
        activity.fingerprintIcon.setImageDrawable(activity.fingerprintToCrossDrawable);
        activity.fingerprintToCrossDrawable.start();
        activity.shakePinView();
    }
}
