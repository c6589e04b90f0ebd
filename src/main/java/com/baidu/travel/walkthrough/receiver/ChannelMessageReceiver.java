package com.baidu.travel.walkthrough.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.baidu.travel.walkthrough.hangzhou.R;
import com.baidu.travel.walkthrough.util.v;
import com.baidu.travel.walkthrough.util.y;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelMessageReceiver extends BroadcastReceiver {
    public static final String TAG = v.a("pushservice");

    /**
     * Any parse failure, including input that is not a JSON object, returns null. A missing "aps"
     * or "ext" block leaves its fields untouched. A missing key inside a block gives "", since
     * optString never returns null.
     */
    private static c parseMessage(String paramString)
    {
        c localMessage;
        try
        {
            JSONObject rootObject = new JSONObject(paramString);
            JSONObject apsObject = rootObject.optJSONObject("aps");
            JSONObject extObject = rootObject.optJSONObject("ext");
            localMessage = new c();
            if (apsObject != null)
                localMessage.b = apsObject.optString("alert");
            if (extObject != null)
            {
                localMessage.a = extObject.optString("type");
                localMessage.c = extObject.optString("url");
            }
            v.a(TAG, "type: " + localMessage.a + ",content:" + localMessage.b + ", ext:" + localMessage.c);
        }
        catch (Exception localException)
        {
            v.b(TAG, "wrong message format");
            localMessage = null;
        }
        return localMessage;
    }

    /**
     * A non-empty url field posts a notification that opens the URL through a VIEW intent.
     * Otherwise the alert text goes out as an ordered broadcast limited to this package, under the
     * "message_content" key that LaunchAppMessageReceiver reads.
     */
    private static void showNotification(Context paramContext, c paramMessage)
    {
        if (!TextUtils.isEmpty(paramMessage.c))
        {
            Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(paramMessage.c));
            // setDefaults(1) is DEFAULT_SOUND and 134217728 is FLAG_UPDATE_CURRENT. The fixed id
            // 39321 makes each new URL notification replace the previous one.
            NotificationCompat.Builder localBuilder = new NotificationCompat.Builder(paramContext).setSmallIcon(R.drawable.icon_message).setContentTitle(paramContext.getString(R.string.app_name)).setTicker(paramMessage.b).setContentText(paramMessage.b).setDefaults(1).setAutoCancel(true).setContentIntent(PendingIntent.getActivity(paramContext, 0, viewIntent, 134217728));
            ((NotificationManager)paramContext.getSystemService("notification")).notify(39321, localBuilder.build());
            return;
        }
        Intent launchIntent = new Intent("com.baidu.travel.walkthrough.message.action.launchapp").putExtra("message_content", paramMessage.b);
        launchIntent.setPackage(paramContext.getPackageName());
        paramContext.sendOrderedBroadcast(launchIntent, null);
    }

    @Override
    public void onReceive(Context paramContext, Intent paramIntent)
    {
        v.a(TAG, ">>> Receive intent: \r\n" + paramIntent);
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
            v.a(TAG, "onMessage: method : " + method);
            v.a(TAG, "onMessage: result : " + errorCode);
            v.a(TAG, "onMessage: content : " + content);
            try
            {
                // A JSON parse error is printed and swallowed, so the receiver still returns
                // normally.
                if ("method_bind".equals(method))
                {
                    JSONObject responseParams = new JSONObject(content).optJSONObject("response_params");
                    if (responseParams != null)
                    {
                        v.a(TAG, "onMessage: appid : " + responseParams.optString("appid"));
                        v.a(TAG, "onMessage: user_id : " + responseParams.optString("user_id"));
                        v.a(TAG, "onMessage: channel_id : " + responseParams.optString("channel_id"));
                        if (responseParams.optString("user_id") != null)
                            y.a(paramContext, responseParams.optString("user_id"));
                    }
                }
                else if ("method_unbind".equals(method))
                {
                    y.a();
                }
            }
            catch (JSONException localJSONException)
            {
                localJSONException.printStackTrace();
            }
        }
        else if (paramIntent.getAction().equals("com.baidu.android.pushservice.action.MESSAGE"))
        {
            v.a(TAG, "on receive new message");
            byte[] arrayOfByte = paramIntent.getExtras().getByteArray("message");
            try
            {
                if (arrayOfByte != null)
                {
                    String message = new String(arrayOfByte, "utf-8");
                    v.a(TAG, "onMessage: " + message);
                    c localMessage = parseMessage(message);
                    // Messages with an empty or missing alert text are dropped without a
                    // notification.
                    if ((localMessage != null) && (!TextUtils.isEmpty(localMessage.b)))
                        showNotification(paramContext, localMessage);
                }
                else
                {
                    v.b(TAG, "onMessage:Null");
                }
            }
            catch (UnsupportedEncodingException localUnsupportedEncodingException)
            {
                localUnsupportedEncodingException.printStackTrace();
            }
        }
    }
}
