/*
 * Locks chosen Snapchat chats behind a password screen by reading accessibility events. Snapchat
 * FrameLayout events fill visibleTexts via collectTexts. When "Send a Chat" is among them,
 * findFirstTextView takes the first TextView text as the chat name, and indexOfEntry finds it in
 * the "name" preference, where each entry is one state digit, the name and "------". A locked
 * entry starts NewPasswordPermission, and shouldCheck blocks repeats until launcher, recents,
 * system UI or Snapchat's "Chat" text re-arms it. While HomeActivity.snapchatLaunched is set, the
 * name is appended instead and HomeActivity is started. Notification text and system UI clicks
 * share pendingName.
 */
package com.torvaza.chatlockerforsnapchat.Activity;

import static android.content.Intent.FLAG_ACTIVITY_NEW_TASK;

import android.accessibilityservice.AccessibilityService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import lockerapp.data.local.io.prefs.PrefHelper;
import app.ads2.AdManager;

import java.util.ArrayList;
import java.util.List;

public class MyAccessibilityService extends AccessibilityService {
    /**
     * Home activity chosen by the last launchHome call; overwritten on every call.
     */
    public static ActivityInfo launcherInfo;
    /**
     * Becomes 1 after a click whose text names SnapLock while passstatus is "0" and currentpass is
     * not "0". The next click naming "Force stop" or "Clear data" then starts NewSettingPermission
     * and sets it back to 0.
     */
    public int settingsState = 0;
    /**
     * Name taken from a Snapchat notification when the store contains it. A later system UI
     * FrameLayout click may use it for the delayed password prompt, and either lookup in that
     * click clears it once it matches.
     */
    public String pendingName;
    /**
     * Static gate for the chat-screen prompt. It is set false once NewPasswordPermission is
     * started or a name is added, and set true again by launcher, recents, home and system UI
     * events or by Snapchat texts containing "Chat". So one visit to a locked chat prompts once
     * rather than on every window event.
     */
    public static boolean shouldCheck = true;
    /**
     * Texts of the direct children of the active window root. The list is cleared before each
     * refill on a Snapchat FrameLayout event.
     */
    public List<String> visibleTexts = new ArrayList<>();



    @Override
    public void onServiceConnected() {
    }

    /**
     * Only the root's direct children are read, not deeper nodes. Text of a TextView or EditText
     * child goes into visibleTexts; text of any other child is added to a fresh local list that is
     * dropped, so it never reaches visibleTexts. The class test uses contains, so class names that
     * include those strings also count.
     */
    public final void collectTexts(AccessibilityNodeInfo root) {

        // Loop through all child nodes
        for (int i = 0; i < root.getChildCount(); i++) {
            // A new list for each child; it is replaced by visibleTexts only when the child passes
            // the class test below.
            List<String> list = new ArrayList<>();

            if (root.getChild(i).getClassName() != null && root.getChild(i).getClassName().toString().contains("android.widget.TextView") && root.getChild(i).getText() != null) {
                list = visibleTexts;

            } else if (root.getChild(i).getClassName().toString().contains("android.widget.EditText") && root.getChild(i).getText() != null) {

                list = visibleTexts;

            }
            if (root.getChild(i).getText() != null) {

                // The child's text is kept as a String, so visibleTexts holds no live
                // CharSequence from the node.
                list.add(root.getChild(i).getText().toString());

            }

        }


    }

    /**
     * Result of findFirstTextView; it stays empty when no TextView with text is found.
     */
    public String currentText = "";

    /**
     * Searches depth-first in child order: each child is tested before its own subtree, and later
     * children are skipped once currentText is non-empty. Only the exact class name
     * android.widget.TextView counts here, unlike collectTexts. A null info leaves currentText
     * empty. A TextView with empty text ends the search of its own siblings through the return,
     * while the parent level keeps looking because currentText is still empty.
     */
    public void findFirstTextView(AccessibilityNodeInfo info) {
        // Reset on every call, including recursive ones. Those calls only happen while currentText
        // is still empty, so no found text is lost.
        currentText = "";
        if (info != null) {
            for (int i = 0; i < info.getChildCount() && TextUtils.isEmpty(currentText); i++) {
                AccessibilityNodeInfo node = info.getChild(i);
                if (node != null && node.getClassName() != null && node.getClassName().toString().equals("android.widget.TextView") && node.getText() != null) {
                    try {
                        CharSequence text = node.getText();
                        currentText = text.toString();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                }

                // Recursively search child nodes
                if (TextUtils.isEmpty(currentText)){
                    // A null child recurses harmlessly, because the call checks info for null.
                    findFirstTextView(node);
                }
                else {
                    return;

                }

            }
        }
    }

    /**
     * The first section sits in a try whose catch only prints, so a failure there still lets
     * notification and click handling run. Its returns for launcher, recents, home and system UI
     * events, however, end the method before those sections.
     */
    @Override
    public void onAccessibilityEvent(AccessibilityEvent accessibilityEvent) {

        try {
            //snapchat event
            if (accessibilityEvent.getPackageName() != null) {


                // Only Snapchat events whose class is exactly FrameLayout rebuild visibleTexts and
                // drive the chat-screen logic.
                if (accessibilityEvent.getPackageName().toString().equals("com.snapchat.android")) {
                    if (accessibilityEvent.getClassName() != null && accessibilityEvent.getClassName().toString().equals("android.widget.FrameLayout")) {

                        visibleTexts.clear();

                        // getRootInActiveWindow may return null when no window is active.
                        // collectTexts then throws, and the catch at the end of this section takes
                        // the exception.
                        collectTexts(getRootInActiveWindow());


                        // Either spelling of "Send a Chat" among the texts triggers reading the
                        // first TextView's text as a chat name.
                        if (visibleTexts.contains("Send a Chat") || visibleTexts.contains("Send a chat")) {
                            findFirstTextView(getRootInActiveWindow());

                            if (currentText != null && isNotBlank(currentText)) {

                                // snapchatLaunched selects the mode. False checks the name against
                                // the store; true adds the shown chat's name to the store.
                                if (!HomeActivity.snapchatLaunched) {
                                    if (shouldCheck) {

                                        // Example store "1Alice------0Bob------": "Alice" is found
                                        // at index 1 with state 1 and prompts, while "Bob" is
                                        // found at index 13 with state 0 and does not.
                                        String store = PrefHelper.getString(getApplicationContext(), "name");
                                        // Only a whole entry counts, not a name that is part of
                                        // a longer stored name.
                                        if (indexOfEntry(store, currentText) >= 0) {
                                            // each stored name is prefixed with a one-digit state
                                            int index = indexOfEntry(store, currentText);
                                            // The digit just before the entry's name is its
                                            // state. Any other state than 0 means locked.
                                            int state = Integer.parseInt(store.substring(index - 1, index));
                                            if (state != 0) {
                                                // The prompt is shown only while passstatus is "0".
                                                // shouldCheck is cleared only when the activity is
                                                // actually started, so other passstatus values leave
                                                // the check armed.
                                                if (PrefHelper.getString(getApplicationContext(), "passstatus").equalsIgnoreCase("0")){
                                                    Intent newintent = new Intent(getApplicationContext(), NewPasswordPermission.class);
                                                    newintent.addFlags(FLAG_ACTIVITY_NEW_TASK);
                                                    startActivity(newintent);
                                                    shouldCheck = false;
                                                }

                                              }

                                          }
                                   }

                                } else {

                                    // Adding mode. A stored value of "0" counts as no entries, so
                                    // the new entry is not appended after it.
                                    String getLocked = PrefHelper.getString(getApplicationContext(), "name");
                                    String pickedName = currentText;
                                    if (getLocked.equalsIgnoreCase("0")) {
                                        getLocked = "";
                                    }
                                    // A name already stored as a whole entry is not added again;
                                    // instead, a message is left in AdManager.pendingId with
                                    // pendingType 1.
                                    if (indexOfEntry(PrefHelper.getString(getApplicationContext(), "name"), pickedName) >= 0) {
                                        shouldCheck = false;
                                        AdManager.pendingId = pickedName + " already exists in locker";
                                        AdManager.pendingType = 1;
                                        // CLEAR_TASK together with NEW_TASK clears Snapchat's
                                        // existing task and starts it fresh. launchHome then
                                        // brings up the home screen, and HomeActivity is started
                                        // last.
                                        Intent intent = getPackageManager().getLaunchIntentForPackage("com.snapchat.android");
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        intent.addFlags(FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                        launchHome(getApplicationContext());
                                        // The name reaches HomeActivity through a static field,
                                        // not through the intent extras.
                                        HomeActivity.pendingName = "" + pickedName;
                                        Intent newintent = new Intent(getApplicationContext(), HomeActivity.class);
                                        newintent.putExtra("isLoadAd", true);
                                        newintent.addFlags(FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(newintent);
                                        // Clearing the flag returns later events to checking mode.
                                        HomeActivity.snapchatLaunched = false;


                                    } else {
                                        // Example: store "1Alice------" with name "Bob" becomes
                                        // "1Alice------1Bob------". New entries always start with
                                        // state 1, which counts as locked.
                                        shouldCheck = false;
                                        pickedName = "1" + pickedName;
                                        PrefHelper.putString(getApplicationContext(), "name", getLocked + pickedName + "------");
                                        Intent intent = getPackageManager().getLaunchIntentForPackage("com.snapchat.android");
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        intent.addFlags(FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                        launchHome(getApplicationContext());
                                        // pickedName now carries the state digit, so HomeActivity
                                        // receives "1Bob", not "Bob".
                                        HomeActivity.pendingName = "" + pickedName;
                                        Intent newintent = new Intent(getApplicationContext(), HomeActivity.class);
                                        newintent.putExtra("isLoadAd", true);
                                        newintent.addFlags(FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(newintent);
                                        HomeActivity.snapchatLaunched = false;

                                    }
                                } }

                            }
                        else if (visibleTexts.contains("Search") && (visibleTexts.contains("Send a Chat") || visibleTexts.contains("Send a chat"))){
                            findFirstTextView(getRootInActiveWindow());

                            if (currentText != null && isNotBlank(currentText)) {

                                if (!HomeActivity.snapchatLaunched) {
                                    if (shouldCheck) {

                                        String store = PrefHelper.getString(getApplicationContext(), "name");
                                        if (indexOfEntry(store, currentText) >= 0) {
                                            int index = indexOfEntry(store, currentText);
                                            int state = Integer.parseInt(store.substring(index - 1, index));
                                            if (state != 0) {
                                                if (PrefHelper.getString(getApplicationContext(), "passstatus").equalsIgnoreCase("0")){
                                                    Intent newintent = new Intent(getApplicationContext(), NewPasswordPermission.class);
                                                    newintent.addFlags(FLAG_ACTIVITY_NEW_TASK);
                                                    startActivity(newintent);
                                                    shouldCheck = false;
                                                }

                                              }

                                          }
                                   }

                                } else {

                                    String getLocked = PrefHelper.getString(getApplicationContext(), "name");
                                    String pickedName = currentText;
                                    if (getLocked.equalsIgnoreCase("0")) {
                                        getLocked = "";
                                    }
                                    if (indexOfEntry(PrefHelper.getString(getApplicationContext(), "name"), pickedName) >= 0) {
                                        shouldCheck = false;
                                        AdManager.pendingId = pickedName + " already exists in locker";
                                        AdManager.pendingType = 1;
                                        Intent intent = getPackageManager().getLaunchIntentForPackage("com.snapchat.android");
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        intent.addFlags(FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                        launchHome(getApplicationContext());
                                        HomeActivity.pendingName = "" + pickedName;
                                        Intent newintent = new Intent(getApplicationContext(), HomeActivity.class);
                                        newintent.putExtra("isLoadAd", true);
                                        newintent.addFlags(FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(newintent);
                                        HomeActivity.snapchatLaunched = false;


                                    } else {
                                        shouldCheck = false;
                                        pickedName = "1" + pickedName;
                                        PrefHelper.putString(getApplicationContext(), "name", getLocked + pickedName + "------");
                                        Intent intent = getPackageManager().getLaunchIntentForPackage("com.snapchat.android");
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        intent.addFlags(FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                        launchHome(getApplicationContext());
                                        HomeActivity.pendingName = "" + pickedName;
                                        Intent newintent = new Intent(getApplicationContext(), HomeActivity.class);
                                        newintent.putExtra("isLoadAd", true);
                                        newintent.addFlags(FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(newintent);
                                        HomeActivity.snapchatLaunched = false;

                                    }
                                } }

                        }

                        else if (visibleTexts.contains("Chat")&&visibleTexts.contains("Stories")&&visibleTexts.contains("Discover") || visibleTexts.contains("Chat")) {
                            // Because of the final || operand, "Chat" among the texts is enough on
                            // its own. It re-arms shouldCheck for the next chat screen.
                            shouldCheck = true;
                        }




                    }
                }


                // Java precedence groups this as (system UI with a class outside android.widget.,
                // android.app. and android.view.) or any package starting with
                // com.sec.android.app. So a system UI FrameLayout event does not match here and
                // reaches the click handling below.
                if (accessibilityEvent.getPackageName().toString().equals("com.android.systemui")  && !accessibilityEvent.getClassName().toString().startsWith("android.widget.")
                        &&!accessibilityEvent.getClassName().toString().startsWith("android.app.")&&!accessibilityEvent.getClassName().toString().startsWith("android.view.")|| accessibilityEvent.getPackageName().toString().startsWith("com.sec.android.app.")) {
                    shouldCheck = true;
                    // Returning here skips the notification and click sections for this event.
                    return;

                }
                   else if (accessibilityEvent.getPackageName().toString().contains("launcher") || accessibilityEvent.getClassName().toString().contains("Launcher")) {
                    // A package name containing "launcher" or a class name containing "Launcher"
                    // is treated as the home screen.
                    shouldCheck = true;
                    return;

                }
                else if (accessibilityEvent.getClassName().toString().contains("Recent") ||accessibilityEvent.getClassName().toString().contains("recent")) {
                    // Any class name containing "Recent" or "recent" re-arms the check.
                    shouldCheck = true;
                    return;

                }
                else if (accessibilityEvent.getPackageName().toString().contains("home")) {
                     // "home" anywhere in the package name also re-arms the check.
                     shouldCheck = true;
                     return;

                }
                }
            } catch (Exception exception) {
            // Only printed; execution continues with the sections below.
            exception.printStackTrace();

        }


        // Runs outside the try, for every event that was not returned from above.
        if (accessibilityEvent.getEventType() == AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED && accessibilityEvent.getPackageName() != null) {
            if (accessibilityEvent.getPackageName().toString().equals("com.snapchat.android")) {


                // getText() items are joined with no separator.
                StringBuilder mes = new StringBuilder();


                if (!accessibilityEvent.getText().isEmpty()) {
                    for (CharSequence c : accessibilityEvent.getText()) {
                        mes.append(c);
                    }
                    // Text containing "from" has its first five characters dropped, and the rest
                    // is taken as a name. The match below uses plain contains on the store, so
                    // part of a stored name also qualifies, unlike with indexOfEntry.
                    if (mes.toString().contains("from")) {
                        mes.toString().substring(5);
                        if (isNotBlank(PrefHelper.getString(getApplicationContext(), "name")) && PrefHelper.getString(getApplicationContext(), "name").contains(mes.toString().substring(5))) {
                            // Kept for the system UI click branch below.
                            pendingName = mes.toString().substring(5);
                        }


                    }

                }

            }
        }


        // getText() is a List, so its toString gives text such as "[a, b]". The contains tests and
        // the bracket removal below rely on that form.
        if (accessibilityEvent.getEventType() == AccessibilityEvent.TYPE_VIEW_CLICKED) {

            // Second step: a "Force stop" or "Clear data" click starts NewSettingPermission only
            // after a SnapLock click has set settingsState to 1.
            if (settingsState == 1) {
                if (accessibilityEvent.getText().toString().contains("Force stop") || accessibilityEvent.getText().toString().contains("Clear data")) {
                    Intent newintent = new Intent(getApplicationContext(), NewSettingPermission.class);
                    newintent.addFlags(FLAG_ACTIVITY_NEW_TASK);
                    startActivity(newintent);
                    settingsState = 0;
                }

            }
            // First step: arms settingsState when passstatus is "0" and currentpass is not "0".
            // Because this runs after the check above, the arming click itself cannot trigger the
            // second step.
            if (accessibilityEvent.getText().toString().contains("SnapLock") && PrefHelper.getString(getApplicationContext(), "passstatus").equalsIgnoreCase("0")){
                if (!PrefHelper.getString(getApplicationContext(), "currentpass").equalsIgnoreCase("0")){
                    settingsState = 1;
                }
            }
            // The same test plus "On" in the text starts NewSettingPermission at once, without
            // waiting for a second click.
            if (accessibilityEvent.getText().toString().contains("SnapLock") && PrefHelper.getString(getApplicationContext(), "passstatus").equalsIgnoreCase("0")) {
                if (!PrefHelper.getString(getApplicationContext(), "currentpass").equalsIgnoreCase("0") &&accessibilityEvent.getText().toString().contains("On")) {
                    Intent intent = new Intent(getApplicationContext(), NewSettingPermission.class);
                    intent.addFlags(FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                }
            }

            // While snapchatLaunched is set, a Snapchat ViewGroup click picks the name to add.
            if (accessibilityEvent.getPackageName() != null && (accessibilityEvent.getPackageName().toString().equalsIgnoreCase("com.snapchat.android"))) {
                if (HomeActivity.snapchatLaunched) {
                    if (accessibilityEvent.getPackageName() != null && (accessibilityEvent.getPackageName().toString().equalsIgnoreCase("com.snapchat.android"))) {
                        if (accessibilityEvent.getClassName() != null && (accessibilityEvent.getClassName().toString().equalsIgnoreCase("android.view.ViewGroup"))) {
                            String getLocked = PrefHelper.getString(getApplicationContext(), "name");
                            if (getLocked.equalsIgnoreCase("0")) {
                                getLocked = "";
                            }
                            // Example: "[Alice, 2m]" loses "[" to become "Alice, 2m]" and splits
                            // to "Alice". Only "[" is removed, so "]" stays on the last piece,
                            // which is not used.
                            String out = accessibilityEvent.getText().toString();
                            if (out.contains("[")) {
                                out = out.replace("[", "");
                            }
                            // Text without a comma adds nothing, yet the flag is still cleared
                            // after this block.
                            if (out.contains(",")) {
                                String currentFrom[] = out.split(",");
                                String store = PrefHelper.getString(getApplicationContext(), "name");
                                // currentFrom[0] is not trimmed here, unlike in the system UI
                                // branch.
                                if (indexOfEntry(store, currentFrom[0]) >= 0) {

                                    Intent newintent = new Intent(getApplicationContext(), HomeActivity.class);
                                    AdManager.pendingId = new StringBuilder().append(currentFrom[0]).append(" already exists in locker").toString();
                                    AdManager.pendingType = 1;
                                    Intent intent = getPackageManager().getLaunchIntentForPackage("com.snapchat.android");
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.addFlags(FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    launchHome(getApplicationContext());
                                    HomeActivity.pendingName = "" + currentFrom[0];
                                    newintent.putExtra("isLoadAd", true);
                                    newintent.addFlags(FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(newintent);

                                } else {
                                    // Same entry format as the chat-screen path: state 1, name,
                                    // "------".
                                    currentFrom[0] = new StringBuilder("1").append(currentFrom[0]).toString();
                                    PrefHelper.putString(getApplicationContext(), "name", new StringBuilder(getLocked).append(currentFrom[0]).append("------").toString());
                                    Intent intent = getPackageManager().getLaunchIntentForPackage("com.snapchat.android");
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.addFlags(FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    launchHome(getApplicationContext());
                                    // The name passed on includes the leading "1".
                                    HomeActivity.pendingName = "" + currentFrom[0];
                                    Intent newintent = new Intent(getApplicationContext(), HomeActivity.class);
                                    newintent.putExtra("isLoadAd", true);
                                    newintent.addFlags(FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(newintent);

                                }
                            }
                            // Cleared for every ViewGroup click in this mode, whether or not a
                            // name was taken.
                            HomeActivity.snapchatLaunched = false;
                        }

                        }
                    }
                } else {
                    // Outside adding mode, system UI FrameLayout clicks are handled here; the
                    // system UI filter above does not stop them.
                    if (accessibilityEvent.getPackageName() != null && (accessibilityEvent.getPackageName().toString().equalsIgnoreCase("com.android.systemui"))) {
                        if (accessibilityEvent.getClassName() != null && (accessibilityEvent.getClassName().toString().equalsIgnoreCase("android.widget.FrameLayout"))) {
                            try {
                                String getLocked = PrefHelper.getString(getApplicationContext(), "name");
                                // Example: "[Bob, Alice]" becomes "Bob, Alice", and the trimmed
                                // last piece gives "Alice". Text with no comma is ignored.
                                String out2 = accessibilityEvent.getText().toString();
                                if (out2.contains("[")) {
                                    out2 = out2.replace("[", "").replace("]", "");
                                }
                                if (out2.contains(",")) {
                                    String currentFrom[] = out2.split(",");
                                    // A whole-entry match on the last piece prompts at once and
                                    // drops pendingName. With no match, the name kept from a
                                    // notification is tried instead.
                                    if (indexOfEntry(getLocked, currentFrom[currentFrom.length - 1].trim()) >= 0) {
                                        int index = indexOfEntry(getLocked, currentFrom[currentFrom.length - 1].trim());
                                        int state = Integer.parseInt(getLocked.substring(index - 1, index));

                                        // Cleared on any match, locked or not, so a later click
                                        // cannot reuse it.
                                        pendingName = "";
                                        if (state != 0) {
                                            if (PrefHelper.getString(getApplicationContext(), "passstatus").equalsIgnoreCase("0")) {
                                                Intent newintent = new Intent(getApplicationContext(), NewPasswordPermission.class);
                                                newintent.addFlags(FLAG_ACTIVITY_NEW_TASK);
                                                startActivity(newintent);
                                            }
                                        }
                                    } else if (indexOfEntry(getLocked, currentFrom[currentFrom.length - 1].trim()) < 0) {
                                        // isNotBlank comes first, so a null pendingName never
                                        // reaches indexOfEntry.
                                        if (isNotBlank(pendingName) && indexOfEntry(getLocked, pendingName) >= 0) {
                                            int index = indexOfEntry(getLocked, pendingName);
                                            int state = Integer.parseInt(getLocked.substring(index - 1, index));

                                            pendingName = "";
                                            if (state != 0) {
                                                if (PrefHelper.getString(getApplicationContext(), "passstatus").equalsIgnoreCase("0")) {
                                                    // This path clears shouldCheck and shows the prompt
                                                    // 600 ms later through PasswordPermissionLauncher,
                                                    // posted on the current thread's Looper. The
                                                    // immediate path above leaves shouldCheck unchanged.
                                                    shouldCheck = false;
                                                    new Handler().postDelayed(
                                                            new MyAccessibilityService.PasswordPermissionLauncher(), 600L);
                                                }
                                            }

                                        }

                                    }
                                }
                            } catch (Exception e) {
                                // Parse or index failures in this branch are only printed.
                                e.printStackTrace();
                            }
                        }
                    }

                } }
    }

    @Override
    public void onInterrupt() {
    }


    @Override
    public AccessibilityNodeInfo getRootInActiveWindow() {
        // Plain delegation to the framework, which returns null when no window is active.
        return super.getRootInActiveWindow();

    }

    /**
     * A non-static inner class, so run uses this service's context. The system UI click branch
     * posts it for the delayed prompt.
     */
    public class PasswordPermissionLauncher implements Runnable {
        public PasswordPermissionLauncher() {
        }

        @Override
        public void run() {
            Intent newintent = new Intent(getApplicationContext(), NewPasswordPermission.class);
            // NEW_TASK is required because a service, not an activity, starts the activity.
            newintent.addFlags(FLAG_ACTIVITY_NEW_TASK);
            startActivity(newintent);
        }
    }



    /**
     * Example: null and "" give false directly, "  " trims to "" and also gives false, and " a "
     * gives true.
     */
    public static boolean isNotBlank(final String text) {
        final String trimmed = !TextUtils.isEmpty(text) ? text.trim() : text;

        return !TextUtils.isEmpty(trimmed);
    }

    /**
     * Index of name where it stands as a whole entry of the store, after its state digit and
     * before "------", or -1. A name found only inside a longer stored name does not count.
     */
    public static int indexOfEntry(String store, String name) {
        int index = store.indexOf(name);
        // index == 1 is the first entry, with one digit before it. Otherwise the six characters
        // ending one before the name must be "------", which leaves index - 1 for the state digit.
        // A negative offset makes startsWith false, so a match at index 0 never counts. Example:
        // in "1Alice------", "Ali" at 1 is followed by "ce----" and is skipped.
        while (index >= 0 && !((index == 1 || store.startsWith("------", index - 7)) && store.startsWith("------", index + name.length()))) {
            // The search restarts one past each rejected match, so overlapping occurrences are
            // tried too.
            index = store.indexOf(name, index + 1);
        }
        return index;
    }


    /**
     * Takes the first activity the package manager lists for the home intent, records it in
     * launcherInfo and starts it in a new task. With no home activity listed, get(0) throws
     * IndexOutOfBoundsException.
     */
    public static void launchHome(Context context) {
        PackageManager packageManager = context.getPackageManager();

        final Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);

        final List<ResolveInfo> result = packageManager.queryIntentActivities(intent, 0);

        launcherInfo = result.get(0).activityInfo;
        // The explicit component starts that one activity directly, without a chooser.
        ComponentName component = new ComponentName(launcherInfo.applicationInfo.packageName, launcherInfo.name);
        Intent launchIntent = new Intent();
        launchIntent.setComponent(component);
        launchIntent.addFlags(FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launchIntent);
    }

}
