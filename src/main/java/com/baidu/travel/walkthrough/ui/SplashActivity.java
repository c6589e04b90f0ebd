package com.baidu.travel.walkthrough.ui;

import android.app.Activity;

/**
 * The launcher activity; the manifest gives it the app's name as its title.
 */
public class SplashActivity extends Activity
{
}
