/*
 * Robolectric tests that drive the app's push receiver by broadcasting the intents the push
 * service sends, then check what the app stored, posted or started. Bind and unbind are checked
 * through the kept user id. Messages are checked through the notification each one posts and the
 * intent its tap fires. Malformed messages are checked by the absence of any notification or
 * launch broadcast.
 */
package com.baidu.travel.walkthrough.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.baidu.travel.walkthrough.ui.SplashActivity;
import com.baidu.travel.walkthrough.util.PushPreferences;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest
{
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = app.getSystemService(NotificationManager.class);

    private void receive(String method, String content)
    {
        app.sendBroadcast(new Intent("com.baidu.android.pushservice.action.RECEIVE").putExtra("method", method)
                .putExtra("error_msg", 0).putExtra("content", content.getBytes(StandardCharsets.UTF_8)));
        // Broadcasts are delivered through the main looper; without idling it, the receiver would
        // not have run when the assertions read preferences or notifications.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void message(String json)
    {
        // Message broadcasts carry only the JSON bytes under message, with no method or error
        // extras.
        app.sendBroadcast(new Intent("com.baidu.android.pushservice.action.MESSAGE")
                .putExtra("message", json.getBytes(StandardCharsets.UTF_8)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String keptUserId()
    {
        // Reads the preference file directly, so it sees what the receiver saved through
        // PushPreferences.
        return PushPreferences.preferences(app).getString(PushPreferences.KEY_USER_ID, null);
    }

    private static void assertShows(Notification notification, String text)
    {
        // Every notification must carry the app's name as its title and the alert text as its
        // body.
        assertEquals("City Guide", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(text, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void bindKeepsTheUserIdAndUnbindDropsIt()
    {
        // Of the response parameters, only user_id is expected to end up in the preferences.
        receive("method_bind", "{\"response_params\":{\"appid\":\"1\",\"user_id\":\"u42\",\"channel_id\":\"c9\"}}");
        assertEquals("u42", keptUserId());
        // The unbind content is empty JSON; removal works through the Context that the bind above
        // saved.
        receive("method_unbind", "{}");
        assertNull(keptUserId());
    }

    @Test
    public void bindContentThatIsNotJsonIsSwallowed()
    {
        // Content that is not JSON must not throw out of the receiver or store anything.
        receive("method_bind", "not json");
        assertNull(keptUserId());
    }

    @Test
    public void urlMessageNotificationOpensTheUrl()
    {
        message("{\"aps\":{\"alert\":\"New route\"},\"ext\":{\"type\":\"1\",\"url\":\"http://example.com/r\"}}");
        // A message with a url is read back under id 39321, and one without a url under 39320.
        Notification notification = shadowOf(manager).getNotification(39321);
        assertShows(notification, "New route");
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // Tapping must open the url with a view intent rather than starting the app.
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        assertEquals("http://example.com/r", tap.getDataString());
    }

    @Test
    public void plainMessageNotificationStartsTheSplash() throws Exception
    {
        message("{\"aps\":{\"alert\":\"Hello\"},\"ext\":{\"type\":\"2\"}}");
        // Only one notification exists, so the plain message posts nothing under any other id.
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getNotification(39320);
        assertShows(notification, "Hello");
        // Sending the pending intent acts as a tap; Robolectric records the activity it starts.
        notification.contentIntent.send();
        Intent started = shadowOf(app).getNextStartedActivity();
        // The tap must start the splash the same way the launcher does, with the MAIN action and
        // LAUNCHER category checked below.
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.ACTION_MAIN, started.getAction());
        assertTrue(started.hasCategory(Intent.CATEGORY_LAUNCHER));
    }

    @Test
    public void messagesThatAreNotObjectsOrHaveNoAlertAreDropped()
    {
        // A JSON array, an empty alert and a message with no aps block must each be dropped.
        message("[\"Hello\"]");
        message("{\"aps\":{\"alert\":\"\"},\"ext\":{\"type\":\"2\"}}");
        message("{\"ext\":{\"url\":\"http://example.com\"}}");
        assertEquals(0, shadowOf(manager).size());
        // Dropped messages must also send no launchapp broadcast, so dropping means more than
        // skipping the notification.
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .noneMatch(i -> "com.baidu.travel.walkthrough.message.action.launchapp".equals(i.getAction())));
    }

    @Test
    public void launcherIntentOpensSplash()
    {
        // The launcher activity is resolved through the package manager from the manifest, not by
        // naming the class.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The title is read after setup, once the activity has been created from the launch
        // intent.
        assertEquals("City Guide", splash.getTitle().toString());
    }
}
