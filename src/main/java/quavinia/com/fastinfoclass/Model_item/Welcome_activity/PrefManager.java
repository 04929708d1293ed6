/*
 * Stores in SharedPreferences whether the app is on its first launch; the editor is created once
 * in the constructor and reused by every write.
 */
package quavinia.com.fastinfoclass.Model_item.Welcome_activity;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {

    SharedPreferences pref;

    SharedPreferences.Editor editor;

    Context _context;

    int PRIVATE_MODE = 0;

    private static final String PREF_NAME = "fastinfolegal-welcome";

    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";

    public PrefManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        // commit writes synchronously and blocks until the value is saved.
        editor.commit();
    }

    public boolean isFirstTimeLaunch() {
        // Defaults to true, so a fresh install reads as first launch until setFirstTimeLaunch
        // runs.
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }
}
