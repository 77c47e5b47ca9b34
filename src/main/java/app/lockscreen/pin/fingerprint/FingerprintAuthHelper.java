package app.lockscreen.pin.fingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

/**
 * Listens for a finger on the sensor and tells its callback whether the finger was accepted. The
 * callback may be set after authenticate, since the answer always comes later.
 */
public class FingerprintAuthHelper extends FingerprintManager.AuthenticationCallback {
    public Callback callback;

    public FingerprintAuthHelper(Context context) {
    }

    public void authenticate(FingerprintManager fingerprintManager, FingerprintManager.CryptoObject cryptoObject) {
        fingerprintManager.authenticate(cryptoObject, new CancellationSignal(), 0, this, null);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        if (callback != null) {
            callback.onAuthenticated();
        }
    }

    @Override
    public void onAuthenticationFailed() {
        if (callback != null) {
            callback.onFailed();
        }
    }

    public interface Callback {
        void onAuthenticated();

        void onFailed();
    }
}
