/*
 * Reads login state from the default shared preferences, where a stored user id means the user
 * counts as logged in.
 */
package me.welretor;

import android.content.Context;
import android.preference.PreferenceManager;

public class StateManager {

    public static final String USER_ID = "user_id";

    public static boolean isLoggedIn(Context context) {
        return getUserId(context) != null;
    }

    public static String getUserId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(USER_ID, null);
    }
}
