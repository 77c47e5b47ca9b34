/*
 * Main screen of the app. On create it counts launches and may show a rating dialog, shows a
 * banner, sets up the toolbar and drawer, starts the accessibility service and lists the locked
 * chat names read from one stored string. The add button opens the com.snapchat.android package
 * only while this app's accessibility service is enabled; otherwise it sends the user to the
 * system accessibility settings. onResume and onPause share the isApplicationExit flag: resume
 * sets it unless the other app was just launched or a prompt path runs, and pause then finishes
 * the whole task. Swiping a row rewrites the stored string through onSwiped, and loadChats
 * rebuilds the list from storage.
 */
package com.torvaza.chatlockerforsnapchat.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvaza.chatlockerforsnapchat.preferences.PreferenceManager;
import com.chatlocker.snaplock.R;
import com.google.android.material.navigation.NavigationView;
import com.mopub.common.MoPub;

import app.locker.base.ui.ChatAdapter;
import app.locker.base.ui.NavigationListener;
import app.locker.base.ui.DrawerToggle;
import app.locker.base.ui.XiaomiAutoStartListener;
import app.locker.base.ui.LetvAutoStartListener;
import app.locker.base.ui.HonorAutoStartListener;
import app.locker.base.ui.OppoAutoStartListener;
import app.locker.base.ui.VivoAutoStartListener;
import app.locker.base.ui.RateListener;
import app.locker.base.ui.SwipeCallback;
import app.locker.base.ui.AppState;
import app.ads2.AdManager;
import app.locker.base.ads.AppDialog;
import lockerapp.data.local.io.prefs.PrefHelper;

import e.a.a.a_2;
import e.a.a.b_2;
import e.a.a.c_2;
import e.a.a.d_2;
import e.a.a.e_2;
import e.a.a.f_2;
import e.a.a.h;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;

public class HomeActivity extends AppCompatActivity implements SwipeCallback.SwipeListener {
    /**
     * Set true once the add button has started the other app; being static, it persists across
     * instances of this activity.
     */
    public static boolean snapchatLaunched;
    /**
     * Reset to empty at the end of onCreate whenever it holds text.
     */
    public static String pendingName = "";
    public Toolbar toolbar;

    public ImageView add;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public TextView deleteText;
    public TextView noChat, noChat1;
    /**
     * In-memory copy of the stored chat names, in stored order. loadChats clears and refills it,
     * onSwiped removes from it, and the same list object is handed to the adapter.
     */
    public ArrayList<String> chatName = new ArrayList<>();
    public ChatAdapter chatAdapter;
    public RecyclerView recyclerView;
    /**
     * Holds the prompt built by onResume so that onPause can dismiss it; a new dialog replaces it
     * on each resume while the service is off.
     */
    public AppDialog accessibilityDialog;

    /**
     * True for two seconds after a first back press; a second press inside that window exits.
     */
    public boolean isTappedBackOnce;

    /**
     * When true at onPause, the activity finishes its whole task. onResume sets it, and each path
     * that deliberately opens another screen clears it first, so leaving that way does not close
     * the app.
     */
    public boolean isApplicationExit;

    public HomeActivity() {
        isTappedBackOnce = false;
        isApplicationExit = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Rate dialog setup
        if (a_2.a == null) {
            // Double-checked locking: the instance is created only while the static field is null,
            // and later onCreate calls reuse it, so the settings below are reapplied to the same
            // object each time.
            synchronized (a_2.class) {
                if (a_2.a == null) {
                    a_2.a = new a_2(this);
                }
            }
        }
        a_2 rateManager = a_2.a;
        e_2 rateConfig = rateManager.c;
        rateConfig.c = 1;
        rateManager.d = 3;
        rateManager.e = 6;
        rateManager.f = 5;
        // The body text of the rating dialog; it is read back as the message when the dialog is
        // built.
        rateConfig.i = "If you like using this app, would you mind taking a moment to rate it? It won't take more than a minute. Thanks for your support!";
        rateConfig.a = true;
        rateConfig.b = false;
        // Held weakly, so the listener read back below may be null if it has been collected, and
        // null is then passed to the button handlers.
        rateConfig.j = new WeakReference<>(new RateListener(this));
        rateConfig.d = R.string.new_rate_dialog_title;
        rateConfig.g_2 = R.string.new_rate_dialog_later;
        rateConfig.h = R.string.new_rate_dialog_never;
        rateConfig.f = R.string.new_rate_dialog_ok;
        // Store the install date on the first launch
        if (rateManager.b.getSharedPreferences("android_rate_pref_file", MODE_PRIVATE).getLong("android_rate_install_date", 0L) == 0L) {
            SharedPreferences.Editor installEditor = rateManager.b.getSharedPreferences("android_rate_pref_file", MODE_PRIVATE).edit();
            installEditor.putLong("android_rate_install_date", new Date().getTime());
            installEditor.apply();
        }
        // The count is read, incremented and written back on every onCreate, so an activity
        // recreated after a configuration change also counts. A stored 5 becomes 6.
        int launchTimes = rateManager.b.getSharedPreferences("android_rate_pref_file", MODE_PRIVATE).getInt("android_rate_launch_times", 0) + 1;
        SharedPreferences.Editor launchEditor = rateManager.b.getSharedPreferences("android_rate_pref_file", MODE_PRIVATE).edit();
        launchEditor.putInt("android_rate_launch_times", launchTimes);
        launchEditor.apply();
        // The dialog shows only if the user has not opted out (the default is true) and the launch
        // count has reached rateManager.e, set to 6 above. Both a_2.a checks, on the install date
        // and on the remind interval, must also pass. For example, on the fifth launch the count
        // check fails and no dialog shows.
        if (rateManager.b.getSharedPreferences("android_rate_pref_file", MODE_PRIVATE).getBoolean("android_rate_is_agree_show_dialog", true)
                && rateManager.b.getSharedPreferences("android_rate_pref_file", MODE_PRIVATE).getInt("android_rate_launch_times", 0) >= rateManager.e
                && a_2.a(rateManager.b.getSharedPreferences("android_rate_pref_file", MODE_PRIVATE).getLong("android_rate_install_date", 0L), rateManager.d)
                && a_2.a(rateManager.b.getSharedPreferences("android_rate_pref_file", MODE_PRIVATE).getLong("android_rate_remind_interval", 0L), rateManager.f)) {
            // Avoids attaching a dialog window to an activity that is already finishing.
            if (!isFinishing()) {
                int sdkInt = Build.VERSION.SDK_INT;
                AlertDialog.Builder builder = new AlertDialog.Builder(this,
                        (sdkInt == Build.VERSION_CODES.LOLLIPOP || sdkInt == Build.VERSION_CODES.LOLLIPOP_MR1) ? h.CustomLollipopDialogStyle : 0);
                String message = rateConfig.i;
                // Falls back to a string resource when no message is set; in this method the text
                // is always set a few lines above.
                builder.setMessage(message == null ? getString(rateConfig.e_3) : message);
                builder.setTitle(getString(rateConfig.d));
                // rateConfig.b was set false above, so back presses and outside touches do not
                // dismiss the rating dialog.
                builder.setCancelable(rateConfig.b);
                Reference<f_2> listenerReference = rateConfig.j;
                f_2 rateCallback;
                if (listenerReference != null) {
                    rateCallback = listenerReference.get();
                } else {
                    rateCallback = null;
                }
                builder.setPositiveButton(getString(rateConfig.f), new b_2(rateConfig, this, rateCallback));
                // The "later" button is added because rateConfig.a was set true above; the
                // positive and negative buttons are always added.
                if (rateConfig.a) {
                    builder.setNeutralButton(getString(rateConfig.g_2), new c_2(this, rateCallback));
                }
                builder.setNegativeButton(getString(rateConfig.h), new d_2(this, rateCallback));
                builder.create().show();
            }
        }
        AdManager.showBanner(this, findViewById(R.id.adlayout));
        toolbar = findViewById(R.id.toolbar);

        toolbar.setTitle("SnapLock");
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.black));
        setSupportActionBar(toolbar);


        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        add = findViewById(R.id.img_add);

        add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The permission is checked on each tap rather than cached, because the user can
                // turn the service off in settings at any time.
                if (isAccessibilityServiceEnabled(getApplicationContext())) {
                    boolean isSnapchatInstalled = true;
                    try {
                        // This throws NameNotFoundException when the package is absent. A package
                        // that is disabled or has no launch activity cannot be opened either.
                        getPackageManager().getPackageInfo("com.snapchat.android", 0);
                        isSnapchatInstalled = getPackageManager().getLaunchIntentForPackage("com.snapchat.android") != null;
                    } catch (PackageManager.NameNotFoundException e) {
                        isSnapchatInstalled = false;
                    }
                    if (isSnapchatInstalled) {
                        // The exit flag is cleared before leaving, so the onPause that follows
                        // does not finish the task.
                        isApplicationExit = false;
                        // Tells the next onResume that the user is returning from the launched
                        // app, so that resume shows an interstitial instead of arming the exit.
                        AppState.isSnapchatLaunched = true;
                        Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.snapchat.android");
                        // CLEAR_TASK combined with NEW_TASK starts the target app's task afresh
                        // rather than bringing back the screen it last showed.
                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(launchIntent);

                        snapchatLaunched = true;
                    } else {
                        // Shown when the package is missing, disabled or has no launch intent; its
                        // only button clears the exit flag and dismisses the dialog.
                        AppDialog appDialog = new AppDialog(HomeActivity.this);
                        appDialog.dialogType = 4;
                        appDialog.dialogCancellable = true;
                        appDialog.title = "SnapChat Not Install";
                        appDialog.body = "SnapChat is not install on your device, Please install snapchat first.";
                        appDialog.positiveText = "Ok";
                        appDialog.positiveListener = new AppDialog.ButtonListener() {
                            @Override
                            public void onOkButtonClicked(AppDialog appDialog) {
                                isApplicationExit = false;
                                appDialog.dismiss();
                            }
                        };
                        appDialog.setCanceledOnTouchOutside(false);
                        appDialog.show();
                    }
                } else {
                    // Cleared up front, because opening the settings screen will pause this
                    // activity.
                    isApplicationExit = false;
                    AppDialog appDialog = new AppDialog(HomeActivity.this);
                    appDialog.dialogType = 0;
                    appDialog.dialogCancellable = true;
                    appDialog.title = getResources().getString(R.string.app_name);
                    appDialog.body = "Accessibility permission is required to lock chat/group.";
                    appDialog.positiveText = "Enable";
                    appDialog.positiveListener = new AppDialog.ButtonListener() {
                        @Override
                        public void onOkButtonClicked(AppDialog appDialog) {
                            appDialog.dismiss();
                            // The settings screen opens at once and ShowViewTransparent follows
                            // 500 ms later. It is started from the application context, which
                            // requires FLAG_ACTIVITY_NEW_TASK.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    isApplicationExit = false;
                                    Intent intent2 = new Intent(getApplicationContext(), ShowViewTransparent.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent2);
                                }
                            }, 500);
                            Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                            startActivity(intent);
                        }
                    };
                    appDialog.setCanceledOnTouchOutside(false);
                    appDialog.show();
                }

            }
        });
        navigationView.setNavigationItemSelectedListener(new NavigationListener(this));

        ActionBarDrawerToggle toggle = new DrawerToggle(this, this, drawerLayout, toolbar, R.string.openDrawer, R.string.closeDrawer);
        drawerLayout.setDrawerListener(toggle);
        // Aligns the toolbar's drawer icon with the drawer's current open or closed state.
        toggle.syncState();
      // The service is started here, while isAccessibilityServiceEnabled reads only the system
      // settings and does not depend on this call.
      startService(new Intent(getApplicationContext(), MyAccessibilityService.class));
        loadChats();

        if (!pendingName.equalsIgnoreCase("")) {
            pendingName = "";
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MoPub.onPause(this);
        // Dismissed so it is not left attached to a window that may be finished just below;
        // onResume builds a new one if it is still needed.
        if (accessibilityDialog != null && accessibilityDialog.isShowing()) {
            accessibilityDialog.dismiss();
        }
        if (isApplicationExit) {
            finish();
            // finishAffinity also closes the activities below this one in the task that share its
            // affinity, so the whole app exits rather than exposing an earlier screen.
            ActivityCompat.finishAffinity(this);
        }
    }

    @Override
    public void onResume() {
        // The one-shot flag is consumed, so only the first resume after the launch shows an
        // interstitial, and the app stays open.
        if (AppState.isSnapchatLaunched) {
            AppState.isSnapchatLaunched = false;
            isApplicationExit = false;
            AdManager.showInterstitial(this);
        } else {
            // Any other resume arms the exit, so leaving by home or recents closes the app at the
            // next onPause.
            isApplicationExit = true;
        }
        // While the service is off, each resume shows a prompt; it is rebuilt every time because
        // onPause dismisses it.
        if (!isAccessibilityServiceEnabled(getApplicationContext())) {
            String string = getResources().getString(R.string.enable);
            try {
                accessibilityDialog = new AppDialog(this);
                accessibilityDialog.dialogType = 0;
                accessibilityDialog.dialogCancellable = true;
                accessibilityDialog.setCancelable(false);
                accessibilityDialog.title = getResources().getString(R.string.app_name);
                accessibilityDialog.body = "Accessibility permission is required to lock chat/group.";
                accessibilityDialog.positiveText = "Enable";
                accessibilityDialog.positiveListener = new AppDialog.ButtonListener() {
                    @Override
                    public void onOkButtonClicked(AppDialog appDialog) {
                        appDialog.dismiss();
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                Intent intent = new Intent(getApplicationContext(), ShowViewTransparent.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        }, 500);
                        Intent intent2 = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                        startActivity(intent2);
                    }
                };
                accessibilityDialog.setCanceledOnTouchOutside(false);
                accessibilityDialog.show();
              // The exit is disarmed only after the dialog shows. If building or showing it
              // throws, the stack trace is printed and the flag keeps the value set above.
              isApplicationExit = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            String manufacturer = Build.MANUFACTURER;
            // With the service on, a device whose lower-cased manufacturer contains one of the
            // five names gets a one-time autostart prompt.
            if (manufacturer.toLowerCase().contains("oppo") || manufacturer.toLowerCase().contains("vivo") || manufacturer.toLowerCase().contains("xiaomi") || manufacturer.toLowerCase().contains("letv") || manufacturer.toLowerCase().contains("honor")) {
                // The "isFirst" preference, true by default, is flipped and committed
                // synchronously before any dialog. The prompt is therefore never offered again,
                // even when none of the branches below matches.
                if (PreferenceManager.preferences.getBoolean("isFirst", true)) {
                    PreferenceManager.editor.putBoolean("isFirst", false);
                    PreferenceManager.editor.commit();
                    // The first three tests compare Build.BRAND ignoring case, and the last two
                    // test Build.MANUFACTURER. Each dialog is identical except for the listener
                    // that handles ALLOW.
                    if (Build.BRAND.equalsIgnoreCase("xiaomi")) {
                        AppDialog appDialog = new AppDialog(this);
                        appDialog.dialogType = 0;
                        appDialog.dialogCancellable = true;
                        appDialog.title = "Enable AutoStart";
                        appDialog.body = "Please allow SnapLock to always run in the background,else our services can't be accessed.";
                        appDialog.positiveText = "ALLOW";
                        appDialog.positiveListener = new XiaomiAutoStartListener(this);
                        appDialog.setCanceledOnTouchOutside(false);
                        appDialog.show();

                    } else if (Build.BRAND.equalsIgnoreCase("Letv")) {
                        AppDialog appDialog = new AppDialog(this);
                        appDialog.dialogType = 0;
                        appDialog.dialogCancellable = true;
                        appDialog.title = "Enable AutoStart";
                        appDialog.body = "Please allow SnapLock to always run in the background,else our services can't be accessed.";
                        appDialog.positiveText = "ALLOW";
                        appDialog.positiveListener = new LetvAutoStartListener(this);
                        appDialog.setCanceledOnTouchOutside(false);
                        appDialog.show();

                    } else if (Build.BRAND.equalsIgnoreCase("Honor")) {
                        AppDialog appDialog = new AppDialog(this);
                        appDialog.dialogType = 0;
                        appDialog.dialogCancellable = true;
                        appDialog.title = "Enable AutoStart";
                        appDialog.body = "Please allow SnapLock to always run in the background,else our services can't be accessed.";
                        appDialog.positiveText = "ALLOW";
                        appDialog.positiveListener = new HonorAutoStartListener(this);
                        appDialog.setCanceledOnTouchOutside(false);
                        appDialog.show();

                    } else if (Build.MANUFACTURER.equalsIgnoreCase("oppo")) {
                        AppDialog appDialog = new AppDialog(this);
                        appDialog.dialogType = 0;
                        appDialog.dialogCancellable = true;
                        appDialog.title = "Enable AutoStart";
                        appDialog.body = "Please allow SnapLock to always run in the background,else our services can't be accessed.";
                        appDialog.positiveText = "ALLOW";
                        appDialog.positiveListener = new OppoAutoStartListener(this);
                        appDialog.setCanceledOnTouchOutside(false);
                        appDialog.show();

                    } else if (Build.MANUFACTURER.contains("vivo")) {
                        AppDialog appDialog = new AppDialog(this);
                        appDialog.dialogType = 0;
                        appDialog.dialogCancellable = true;
                        appDialog.title = "Enable AutoStart";
                        appDialog.body = "Please allow SnapLock to always run in the background,else our services can't be accessed.";
                        appDialog.positiveText = "ALLOW";
                        appDialog.positiveListener = new VivoAutoStartListener(this);
                        appDialog.setCanceledOnTouchOutside(false);
                        appDialog.show();

                    }

                    // Cleared on this first-run path even when no branch matched, so this resume
                    // never arms the exit.
                    isApplicationExit = false;
                }
            }
        }
        super.onResume();
        MoPub.onResume(this);
        // Ads are initialised on every resume, after the lifecycle calls to super and MoPub.
        AdManager.initAds(this);
    }

    /**
     * Checks two secure settings in turn: the global accessibility switch, then the list of
     * enabled services. All of it is read through the application context's content resolver.
     */
    public boolean isAccessibilityServiceEnabled(Context context) {
        int accessibilityEnabled = 0;
        // Package name, a slash, then the canonical class name: the same form the enabled-services
        // list uses.
        String service = getPackageName() + "/" + MyAccessibilityService.class.getCanonicalName();
        try {
            // A missing setting leaves the value at 0, which is treated as off.
            accessibilityEnabled = Settings.Secure.getInt(context.getApplicationContext().getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED);
        } catch (Settings.SettingNotFoundException e) {
        }
        TextUtils.SimpleStringSplitter colonSplitter = new TextUtils.SimpleStringSplitter(':');

        if (accessibilityEnabled == 1) {
            // The setting is a colon-separated list of "package/class" names. A case-insensitive
            // match on this app's entry, such as
            // "com.chatlocker.snaplock/com.torvaza.chatlockerforsnapchat.Activity.MyAccessibilityService",
            // counts as enabled. A null list means no services are enabled.
            String settingValue = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            if (settingValue != null) {
                colonSplitter.setString(settingValue);
                while (colonSplitter.hasNext()) {
                    String enabledService = colonSplitter.next();
                    if (enabledService.equalsIgnoreCase(service)) {
                        return true;
                    }
                }
            }
        }

        // Reached when accessibility is off, when the list is null, or when no entry matches.
        return false;
    }

    public final void loadChats() {
        chatName.clear();
        String name = PrefHelper.getString(getApplicationContext(), "name");
        // Names are stored in one string, each followed by "------". A value without that
        // separator, such as the "0" written when the list empties, yields no chats. For example,
        // "x------y------" splits to [x, y], because split drops the trailing empty string.
        if (name.contains("------")) {
            String[] entries = name.split("------");
            for (int i = 0; i < entries.length; i++) {
                chatName.add(entries[i]);
            }
        }
        // The views are looked up on every call, since onSwiped calls this again once the last
        // chat is removed.
        noChat = findViewById(R.id.nochat);
        noChat1 = findViewById(R.id.nochat1);
        deleteText = findViewById(R.id.txt_del);
        recyclerView = findViewById(R.id.list);
        if (chatName.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            deleteText.setVisibility(View.GONE);
            noChat1.setVisibility(View.VISIBLE);
            noChat.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            deleteText.setVisibility(View.VISIBLE);
            noChat1.setVisibility(View.GONE);
            noChat.setVisibility(View.GONE);
        }
        if (chatName.size() > 0) {         //has atleast one chat
            // A new adapter and touch helper are built only when chats exist. For an empty list
            // the previous adapter stays attached, but the view is hidden.
            chatAdapter = new ChatAdapter(this, chatName, this);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(chatAdapter);

            // Setup item touch helper
            SwipeCallback simpleItemTouchCallback = new SwipeCallback(0, ItemTouchHelper.LEFT, this);

            // The callback is given left swipes and this activity as its listener, so a swipe
            // reaches onSwiped with the row's position.
            new ItemTouchHelper(simpleItemTouchCallback).attachToRecyclerView(recyclerView);

        }
    }

    /**
     * Removes the swiped chat from the store, the list and its adapter. The store keeps "0" once
     * no chat is left, and the empty-state texts show.
     */
    @Override
    public void onSwiped(int position) {
        chatName.remove(position);
        // The remaining names are re-joined, each with a trailing separator, in the format
        // loadChats splits. Removing position 0 from [x, y] stores "y------".
        StringBuilder store = new StringBuilder();
        for (String chat : chatName) {
            store.append(chat).append("------");
        }
        // "0" is written for an empty list because it contains no separator, so loadChats reads it
        // back as no chats.
        PrefHelper.putString(getApplicationContext(), "name", chatName.isEmpty() ? "0" : store.toString());
        // Only the removed row is animated out; the list view is rebuilt only when the last chat
        // is gone.
        chatAdapter.notifyItemRemoved(position);
        if (chatName.isEmpty()) {
            loadChats();
        }
    }

    @Override
    public void onBackPressed() {
        // A first back press closes an open drawer. With the drawer closed, back becomes a
        // two-press exit.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();

        } else if (isTappedBackOnce) {
            finish();
            ActivityCompat.finishAffinity(this);
        } else {
            isTappedBackOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            // The reset runs 2000 ms later on the main thread. A second press at 1.5 s exits,
            // while one at 2.5 s only arms the flag again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isTappedBackOnce = false;
                }
            }, 2000);
        }
    }

    @Override
    public void onDestroy() {
        // Ads are torn down before super.onDestroy runs.
        AdManager.destroyAds();
        super.onDestroy();
    }

}
