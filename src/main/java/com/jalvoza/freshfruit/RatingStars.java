/*
 * Decides on each app launch whether to ask the user to rate the app, and shows a rating dialog in
 * Thai or English when it does. app_launched must be called once per launch. It refreshes the
 * static language flag and keeps a launch counter and the first-launch time in the "rate_app"
 * preferences. It calls showRateDialog only once both thresholds are met. The dialog's buttons
 * reuse the caller's editor, so rating or declining writes the flag that makes app_launched return
 * early on all later launches.
 */
package com.jalvoza.freshfruit;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Displays an Rating app on Google Play Store dialog.
 */
class RatingStars {
    private static final String APP_TITLE_THAI = "เรียนรู้ซื่อ ผลไม้";
    private static final String APP_TITLE_ENG = "Learn Names of Fruits";

    private static final String APP_PACKAGE_NAME = "com.jalvoza.freshfruit";

    // Version Name & Code
    private static final String versionName = "3.3";
    private static final int versionCode = 16;

    // Preference Language
    private static boolean CHECK_LANG = true;
    /**
     * Key and file holding the language flag: a stored true selects the Thai texts, and a missing
     * key reads as false, which gives English.
     */
    private static final String LANGUAGE_NAME = "Language";
    private static final String PREF_NAME = "config";

    /**
     * Both thresholds must be reached together: with these values the dialog needs at least the
     * third launch and at least three days since the first one.
     */
    private static final int DAYS_UNTIL_PROMPT = 3;//Min number of days
    private static final int LAUNCHES_UNTIL_PROMPT = 3;//Min number of launches
    /**
     * Preference key whose true value stops all further prompting; it lives in the "rate_app"
     * file, apart from the language setting.
     */
    private static final String SAVE_CONFIG = "dontshowagain";

    /**
     * Each call advances the counter, so this must run exactly once per launch; it reads the
     * language flag first so showRateDialog picks the right texts.
     */
    static void app_launched(Context mContext) {
        // Language
        CHECK_LANG = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getBoolean(LANGUAGE_NAME, false);

        SharedPreferences prefs = mContext.getSharedPreferences("rate_app", Context.MODE_PRIVATE);
        if (prefs.getBoolean(SAVE_CONFIG, false)) {
            return;
        }

        SharedPreferences.Editor editor = prefs.edit();

        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);

        // Get date of first launch
        long date_firstLaunch = prefs.getLong("date_first_launch", 0);
        // A stored 0 means no first launch has been recorded, so the current time is saved once
        // and never overwritten afterwards.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_first_launch", date_firstLaunch);
        }
        // Wait at least n days before opening
        if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
            // The delay is 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms, which fits in an int before
            // being added to the long. Once both conditions hold, the dialog appears on every
            // launch until the flag is set.
            if (System.currentTimeMillis() >= date_firstLaunch +
                    (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
                showRateDialog(mContext, editor);
            }
        }
        // show() does not block, so the counter and first-launch changes are applied here before
        // any button is pressed; the button handlers later commit the flag through this same
        // editor.
        editor.apply();
    }

    private static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor) {

        String title, message, rate_now, later, no;
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);


        // if Language is Thai
        if (CHECK_LANG) {
            title = APP_TITLE_THAI;
            message = "ถ้าคุณสนุกหรือชอบ แอป"
                    + APP_TITLE_THAI
                    + "\n โปรดให้กำลังใจ โดยการให้คะแนน  \n ขอบคุณสำหรับการสนับสนุน!";
            rate_now = "ให้คะแนน ตอนนี้";
            later = "ไว้ก่อน";
            no = "ไม่ ขอบคุณ";
        } else {
            title = APP_TITLE_ENG;
            message = "If you enjoy using " + APP_TITLE_ENG + ", please take a moment to rate it. Thanks for your support!";
            rate_now = "Rate Now";
            later = "Later";
            no = "No, Thanks";
        }

        // The title carries the version, e.g. "Rate Learn Names of Fruits\n (V.3.3.16)". As the
        // dialog is not cancelable, back and outside taps do not close it. "Later" only dismisses
        // and leaves the flag unset, so the prompt returns on the next launch.
        builder.setMessage(message)
                .setTitle("Rate " + title + "\n (V." + versionName + "." + versionCode + ")")
                .setIcon(mContext.getApplicationInfo().icon)
                .setCancelable(false)
                .setPositiveButton(rate_now, (dialog1, id) -> {
                    editor.putBoolean(SAVE_CONFIG, true);
                    editor.commit();
                    try {
                        // The flag is committed before any launch attempt, so even if neither the
                        // market: URI nor the web URL finds a handling activity, the press still
                        // ends prompting and just dismisses the dialog.
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP_PACKAGE_NAME)));
                    } catch (ActivityNotFoundException noStore) {
                        // Without the store app, the store's web page opens instead.
                        try {
                            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + APP_PACKAGE_NAME)));
                        } catch (ActivityNotFoundException ignored) {
                        }
                    }
                    dialog1.dismiss();
                })
                .setNeutralButton(later, (dialog1, id) -> dialog1.dismiss())
                .setNegativeButton(no, (dialog1, id) -> {
                    if (editor != null) {
                        // Declining sets the same flag as rating, so no prompt shows again.
                        editor.putBoolean(SAVE_CONFIG, true);
                        editor.commit();
                    }
                    dialog1.dismiss();
                });
        AlertDialog alert = builder.create();
        alert.show();

    }

}
