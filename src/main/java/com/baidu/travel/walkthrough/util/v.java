package com.baidu.travel.walkthrough.util;

import android.util.Log;

public class v
{
    public static String a(String paramString)
    {
        return "walkthrough." + paramString;
    }

    public static void a(String tag, String msg)
    {
        Log.d(tag, msg);
    }

    public static void b(String tag, String msg)
    {
        Log.e(tag, msg);
    }
}
