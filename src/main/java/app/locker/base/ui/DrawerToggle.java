/*
 * Links the drawer to the toolbar's navigation icon through the AndroidX toggle, which opens or
 * closes the drawer on a tap and animates the icon; the two string ids are read aloud for each
 * state.
 */
package app.locker.base.ui;

import android.app.Activity;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.torvaza.chatlockerforsnapchat.Activity.HomeActivity;

/** The home screen's toolbar button that opens and closes the drawer. */
public class DrawerToggle extends ActionBarDrawerToggle {

    public DrawerToggle(HomeActivity home, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
    }
}
