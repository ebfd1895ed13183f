// Stand-in for the outside library that the main menu calls once per start under the name
// org.a.a.a_2.a(context); the code no longer names the library itself. It keeps a count of those
// starts in its own shared preferences and shows nothing.
package org.a.a;

import android.content.Context;
import android.content.SharedPreferences;

public final class a_2 {
    static final String PREFERENCES = "org.a.a.a_2";
    static final String KEY_STARTS = "starts";

    private a_2() {
    }

    public static void a(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        preferences.edit().putInt(KEY_STARTS, preferences.getInt(KEY_STARTS, 0) + 1).apply();
    }
}
