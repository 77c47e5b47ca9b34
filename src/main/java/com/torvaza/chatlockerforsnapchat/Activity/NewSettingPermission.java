package com.torvaza.chatlockerforsnapchat.Activity;

/**
 * The PIN screen over the app's page in Settings: the same check as over a locked chat. Back leaves
 * for the home screen, so Settings stays closed until the right PIN.
 */
public class NewSettingPermission extends NewPasswordPermission {

    @Override
    public void onBackPressed() {
        finish();
        MyAccessibilityService.launchHome(this);
    }
}
