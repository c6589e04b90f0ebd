/*
 * Handles two push-service broadcasts. RECEIVE carries the results of bind and unbind calls: the
 * user id from a bind is saved in PushPreferences, and an unbind clears it. MESSAGE carries a JSON
 * payload. parseMessage turns it into a PushMessage, with the alert text taken from "aps" and the
 * type and url from "ext". showNotification then either posts a notification that opens the url,
 * or, when there is no url, sends an ordered broadcast limited to this package that carries the
 * text under "message_content".
 */
package com.baidu.travel.walkthrough.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.baidu.travel.walkthrough.hangzhou.R;
import com.baidu.travel.walkthrough.util.LogUtil;
import com.baidu.travel.walkthrough.util.PushPreferences;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelMessageReceiver extends BroadcastReceiver {
    public static final String TAG = LogUtil.makeTag("pushservice");

    /**
     * If "aps" or "ext" is missing, the matching fields stay unset; optString gives an empty
     * string for an absent key. Malformed JSON is logged and returns null, which onReceive treats
     * as nothing to show.
     */
    private static PushMessage parseMessage(String json)
    {
        PushMessage message;
        try
        {
            JSONObject rootObject = new JSONObject(json);
            JSONObject apsObject = rootObject.optJSONObject("aps");
            JSONObject extObject = rootObject.optJSONObject("ext");
            message = new PushMessage();
            if (apsObject != null)
                message.content = apsObject.optString("alert");
            if (extObject != null)
            {
                message.type = extObject.optString("type");
                message.url = extObject.optString("url");
            }
            LogUtil.d(TAG, "type: " + message.type + ",content:" + message.content + ", ext:" + message.url);
        }
        catch (Exception e)
        {
            LogUtil.e(TAG, "wrong message format");
            message = null;
        }
        return message;
    }

    private static void showNotification(Context context, PushMessage message)
    {
        // A non-empty url produces a notification whose tap opens the url with ACTION_VIEW. The
        // method then returns before the broadcast path.
        if (!TextUtils.isEmpty(message.url))
        {
            Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(message.url));
            // The fixed id 39321 makes each new URL notification replace the previous one.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context).setSmallIcon(R.drawable.icon_message).setContentTitle(context.getString(R.string.app_name)).setTicker(message.content).setContentText(message.content).setDefaults(Notification.DEFAULT_SOUND).setAutoCancel(true).setContentIntent(PendingIntent.getActivity(context, 0, viewIntent, PendingIntent.FLAG_UPDATE_CURRENT));
            ((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(39321, builder.build());
            return;
        }
        // Without a url, the alert text is passed on through an ordered broadcast, and setPackage
        // keeps it inside this app.
        Intent launchIntent = new Intent("com.baidu.travel.walkthrough.message.action.launchapp").putExtra("message_content", message.content);
        launchIntent.setPackage(context.getPackageName());
        context.sendOrderedBroadcast(launchIntent, null);
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        LogUtil.d(TAG, ">>> Receive intent: \r\n" + intent);
        // For RECEIVE, "method" names the push call and "content" holds its JSON response as
        // bytes; the value read from "error_msg" is only logged.
        if (intent.getAction().equals("com.baidu.android.pushservice.action.RECEIVE"))
        {
            String method = intent.getStringExtra("method");
            int errorCode = intent.getIntExtra("error_msg", 0);
            String content = new String(intent.getByteArrayExtra("content"));
            LogUtil.d(TAG, "onMessage: method : " + method);
            LogUtil.d(TAG, "onMessage: result : " + errorCode);
            LogUtil.d(TAG, "onMessage: content : " + content);
            try
            {
                // A bind response saves the user_id found in response_params. If response_params
                // is missing, the stored state is left unchanged. Malformed JSON is caught and
                // printed, not rethrown.
                if ("method_bind".equals(method))
                {
                    JSONObject responseParams = new JSONObject(content).optJSONObject("response_params");
                    if (responseParams != null)
                    {
                        LogUtil.d(TAG, "onMessage: appid : " + responseParams.optString("appid"));
                        LogUtil.d(TAG, "onMessage: user_id : " + responseParams.optString("user_id"));
                        LogUtil.d(TAG, "onMessage: channel_id : " + responseParams.optString("channel_id"));
                        if (responseParams.optString("user_id") != null)
                            PushPreferences.saveUserId(context, responseParams.optString("user_id"));
                    }
                }
                else if ("method_unbind".equals(method))
                {
                    // An unbind clears the stored user id whatever the content holds.
                    PushPreferences.clearUserId();
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        else if (intent.getAction().equals("com.baidu.android.pushservice.action.MESSAGE"))
        {
            LogUtil.d(TAG, "on receive new message");
            // The payload is decoded as UTF-8. A notification follows only when the payload parses
            // and its alert text is non-empty, so an empty alert shows nothing.
            byte[] messageBytes = intent.getExtras().getByteArray("message");
            try
            {
                if (messageBytes != null)
                {
                    String message = new String(messageBytes, "utf-8");
                    LogUtil.d(TAG, "onMessage: " + message);
                    PushMessage pushMessage = parseMessage(message);
                    if ((pushMessage != null) && (!TextUtils.isEmpty(pushMessage.content)))
                        showNotification(context, pushMessage);
                }
                else
                {
                    LogUtil.e(TAG, "onMessage:Null");
                }
            }
            catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }
        }
    }
}
