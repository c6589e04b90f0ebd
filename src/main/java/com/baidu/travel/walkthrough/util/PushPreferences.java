/*
 * Reads and writes one user-id string in the private preferences file named push.
 */
package com.baidu.travel.walkthrough.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the user id that a push bind returned. The unbind call gets no Context, so the one last
 * handed in is kept for it.
 */
public class PushPreferences
{
    public static final String KEY_USER_ID = "push_user_id";
    private static Context appContext;

    public static SharedPreferences preferences(Context context)
    {
        return context.getSharedPreferences("push", Context.MODE_PRIVATE);
    }

    public static void saveUserId(Context context, String userId)
    {
        // The application context is kept rather than the caller's, and clearUserId depends on it
        // having been set here.
        appContext = context.getApplicationContext();
        preferences(appContext).edit().putString(KEY_USER_ID, userId).apply();
    }

    public static void clearUserId()
    {
        // If nothing was saved in this process, the unbind does nothing, even when an id stored
        // earlier is still in the file.
        if (appContext != null)
            preferences(appContext).edit().remove(KEY_USER_ID).apply();
    }
}
