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
     * Any parse failure, including input that is not a JSON object, returns null. A missing "aps"
     * or "ext" block leaves its fields untouched. A missing key inside a block gives "", since
     * optString never returns null.
     */
    private static PushMessage parseMessage(String paramString)
    {
        PushMessage localMessage;
        try
        {
            JSONObject rootObject = new JSONObject(paramString);
            JSONObject apsObject = rootObject.optJSONObject("aps");
            JSONObject extObject = rootObject.optJSONObject("ext");
            localMessage = new PushMessage();
            if (apsObject != null)
                localMessage.content = apsObject.optString("alert");
            if (extObject != null)
            {
                localMessage.type = extObject.optString("type");
                localMessage.url = extObject.optString("url");
            }
            LogUtil.d(TAG, "type: " + localMessage.type + ",content:" + localMessage.content + ", ext:" + localMessage.url);
        }
        catch (Exception localException)
        {
            LogUtil.e(TAG, "wrong message format");
            localMessage = null;
        }
        return localMessage;
    }

    /**
     * A non-empty url field posts a notification that opens the URL through a VIEW intent.
     * Otherwise the alert text goes out as an ordered broadcast limited to this package, under the
     * "message_content" key that LaunchAppMessageReceiver reads.
     */
    private static void showNotification(Context paramContext, PushMessage paramMessage)
    {
        if (!TextUtils.isEmpty(paramMessage.url))
        {
            Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(paramMessage.url));
            // The fixed id 39321 makes each new URL notification replace the previous one.
            NotificationCompat.Builder localBuilder = new NotificationCompat.Builder(paramContext).setSmallIcon(R.drawable.icon_message).setContentTitle(paramContext.getString(R.string.app_name)).setTicker(paramMessage.content).setContentText(paramMessage.content).setDefaults(Notification.DEFAULT_SOUND).setAutoCancel(true).setContentIntent(PendingIntent.getActivity(paramContext, 0, viewIntent, PendingIntent.FLAG_UPDATE_CURRENT));
            ((NotificationManager)paramContext.getSystemService(Context.NOTIFICATION_SERVICE)).notify(39321, localBuilder.build());
            return;
        }
        Intent launchIntent = new Intent("com.baidu.travel.walkthrough.message.action.launchapp").putExtra("message_content", paramMessage.content);
        launchIntent.setPackage(paramContext.getPackageName());
        paramContext.sendOrderedBroadcast(launchIntent, null);
    }

    @Override
    public void onReceive(Context paramContext, Intent paramIntent)
    {
        LogUtil.d(TAG, ">>> Receive intent: \r\n" + paramIntent);
        // Bind and unbind results arrive under RECEIVE, pushed messages under MESSAGE. Any other
        // action is ignored.
        if (paramIntent.getAction().equals("com.baidu.android.pushservice.action.RECEIVE"))
        {
            String method = paramIntent.getStringExtra("method");
            // The error code comes from the "error_msg" extra, defaults to 0 and is only logged.
            int errorCode = paramIntent.getIntExtra("error_msg", 0);
            // This payload is decoded with the platform default charset, unlike the pushed
            // message, which is read as UTF-8.
            String content = new String(paramIntent.getByteArrayExtra("content"));
            LogUtil.d(TAG, "onMessage: method : " + method);
            LogUtil.d(TAG, "onMessage: result : " + errorCode);
            LogUtil.d(TAG, "onMessage: content : " + content);
            try
            {
                // A JSON parse error is printed and swallowed, so the receiver still returns
                // normally.
                if ("method_bind".equals(method))
                {
                    JSONObject responseParams = new JSONObject(content).optJSONObject("response_params");
                    if (responseParams != null)
                    {
                        LogUtil.d(TAG, "onMessage: appid : " + responseParams.optString("appid"));
                        LogUtil.d(TAG, "onMessage: user_id : " + responseParams.optString("user_id"));
                        LogUtil.d(TAG, "onMessage: channel_id : " + responseParams.optString("channel_id"));
                        if (responseParams.optString("user_id") != null)
                            PushPreferences.saveUserId(paramContext, responseParams.optString("user_id"));
                    }
                }
                else if ("method_unbind".equals(method))
                {
                    PushPreferences.clearUserId();
                }
            }
            catch (JSONException localJSONException)
            {
                localJSONException.printStackTrace();
            }
        }
        else if (paramIntent.getAction().equals("com.baidu.android.pushservice.action.MESSAGE"))
        {
            LogUtil.d(TAG, "on receive new message");
            byte[] arrayOfByte = paramIntent.getExtras().getByteArray("message");
            try
            {
                if (arrayOfByte != null)
                {
                    String message = new String(arrayOfByte, "utf-8");
                    LogUtil.d(TAG, "onMessage: " + message);
                    PushMessage localMessage = parseMessage(message);
                    // Messages with an empty or missing alert text are dropped without a
                    // notification.
                    if ((localMessage != null) && (!TextUtils.isEmpty(localMessage.content)))
                        showNotification(paramContext, localMessage);
                }
                else
                {
                    LogUtil.e(TAG, "onMessage:Null");
                }
            }
            catch (UnsupportedEncodingException localUnsupportedEncodingException)
            {
                localUnsupportedEncodingException.printStackTrace();
            }
        }
    }
}
