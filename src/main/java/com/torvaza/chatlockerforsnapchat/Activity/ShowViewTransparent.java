package com.torvaza.chatlockerforsnapchat.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.chatlocker.snaplock.R;

/**
 * The see-through guide shown over Accessibility Settings, telling the user to turn the app's
 * service on. A tap closes it.
 */
public class ShowViewTransparent extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transparent);
        findViewById(R.id.guide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
