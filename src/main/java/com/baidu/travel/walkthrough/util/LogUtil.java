/*
 * Thin wrappers over android.util.Log; makeTag prefixes a name, so makeTag("Push") gives
 * walkthrough.Push.
 */
package com.baidu.travel.walkthrough.util;

import android.util.Log;

public class LogUtil
{
    public static String makeTag(String name)
    {
        return "walkthrough." + name;
    }

    public static void d(String tag, String msg)
    {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg)
    {
        Log.e(tag, msg);
    }
}
