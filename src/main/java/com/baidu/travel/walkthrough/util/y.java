package com.baidu.travel.walkthrough.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the user id that a push bind returned. The unbind call gets no Context, so the one last
 * handed in is kept for it.
 */
public class y
{
    public static final String KEY_USER_ID = "push_user_id";
    private static Context context;

    public static SharedPreferences preferences(Context paramContext)
    {
        return paramContext.getSharedPreferences("push", Context.MODE_PRIVATE);
    }

    public static void a(Context paramContext, String userId)
    {
        context = paramContext.getApplicationContext();
        preferences(context).edit().putString(KEY_USER_ID, userId).apply();
    }

    public static void a()
    {
        if (context != null)
            preferences(context).edit().remove(KEY_USER_ID).apply();
    }
}
