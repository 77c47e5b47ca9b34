/*
 * Handles taps in the home screen's drawer: only the change-PIN item starts a screen, and every
 * tap closes the drawer whether it was handled or not.
 */
package app.locker.base.ui;

import android.content.Intent;
import android.view.MenuItem;

import androidx.core.view.GravityCompat;

import com.chatlocker.snaplock.R;
import com.google.android.material.navigation.NavigationView;
import com.torvaza.chatlockerforsnapchat.Activity.HomeActivity;
import com.torvaza.chatlockerforsnapchat.Activity.NewFirstPermission;

/** The drawer's items: "Change PIN" opens the PIN screen in set-up mode. */
public class NavigationListener implements NavigationView.OnNavigationItemSelectedListener {
    public final HomeActivity activity;

    public NavigationListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.nav_change_pin) {
            activity.startActivity(new Intent(activity, NewFirstPermission.class).putExtra("set_pin", true));
        }
        activity.drawerLayout.closeDrawer(GravityCompat.START);
        // Returning true tells the NavigationView to show the tapped item as selected.
        return true;
    }
}
