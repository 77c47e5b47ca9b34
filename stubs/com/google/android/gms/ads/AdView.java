/*
 * Stand-in for Google Mobile Ads, under the short names the app calls. There is no ad network
 * here: every load reports its failure through its listener on the main looper.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import d.g.b.a.a.c_2;
import d.g.b.a.a.e_2;
import d.g.b.a.a.f_2;
import d.g.b.a.a.j;

/** The banner view: empty, so it takes no room, while no ad is loaded. */
public class AdView extends FrameLayout {
    private c_2 listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(f_2 size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    /** Loads the banner: with no network the listener hears of the failure. */
    public void a(e_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.c(new j(j.NO_NETWORK));
                }
            }
        });
    }
}
