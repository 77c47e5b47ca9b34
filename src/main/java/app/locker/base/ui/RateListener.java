package app.locker.base.ui;

import android.app.Activity;
import android.util.Log;

import e.a.a.f_2;

/** Told which button of the rate dialog the user chose; the buttons themselves do the work. */
public class RateListener implements f_2 {

    public RateListener(Activity activity) {
    }

    @Override
    public void a(int which) {
        Log.i("RateListener", "Rate dialog button " + which);
    }
}
