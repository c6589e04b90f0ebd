/*
 * Turns a relayed push message into a notification that plays the default sound and opens the
 * app's splash screen when tapped. The notification is removed once it is tapped.
 */
package com.baidu.travel.walkthrough.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.baidu.travel.walkthrough.hangzhou.R;
import com.baidu.travel.walkthrough.ui.SplashActivity;

public class LaunchAppMessageReceiver extends BroadcastReceiver
{
  @Override
  public void onReceive(Context context, Intent intent)
  {
    System.out.println("LaunchAppMessageReceiver.onReceive()");
    // The intent names SplashActivity in this package explicitly and carries ACTION_MAIN and
    // CATEGORY_LAUNCHER, the same as a home-screen launch.
    Intent launchIntent = new Intent();
    launchIntent.setComponent(new ComponentName(context.getPackageName(), SplashActivity.class.getName()));
    launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
    launchIntent.setAction(Intent.ACTION_MAIN);
    // If the extra is missing, the text is null. Request code 0 with FLAG_UPDATE_CURRENT reuses
    // one pending intent and updates it each time.
    String messageContent = intent.getStringExtra("message_content");
    // The text comes from "message_content", the key ChannelMessageReceiver sets. Id 39320
    // differs from the URL notification's 39321, so the two kinds never replace each other, though
    // each replaces its own earlier one.
    NotificationCompat.Builder builder = new NotificationCompat.Builder(context).setSmallIcon(R.drawable.icon_message).setContentTitle(context.getString(R.string.app_name)).setTicker(messageContent).setContentText(messageContent).setAutoCancel(true).setDefaults(Notification.DEFAULT_SOUND).setContentIntent(PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT));
    ((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(39320, builder.build());
  }
}
