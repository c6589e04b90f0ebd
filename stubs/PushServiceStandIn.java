/*
 * Replays a file of push lines into the app as push-service broadcasts, then prints the
 * notifications the app posted.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Stand-in for the push service and the launcher, which can't be had here; Robolectric hosts the
 * app. Run: mvn -q test -Dtest=PushServiceStandIn -Dpushes=FILE. It opens the app's launcher
 * activity, sends each line of FILE ("message JSON", "method_bind JSON" or "method_unbind JSON")
 * as the push service's broadcast, then prints the notifications the app posted.
 */
@RunWith(RobolectricTestRunner.class)
public class PushServiceStandIn
{
    @Test
    public void run() throws Exception
    {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("started " + activity.getClass().getName() + ": " + activity.getTitle());

        String file = System.getProperty("pushes");
        List<String> pushes;
        try
        {
            pushes = Files.readAllLines(Paths.get(String.valueOf(file)), StandardCharsets.UTF_8);
        }
        catch (IOException e)
        {
            System.out.println("cannot read the pushes file " + file + " (give it as -Dpushes=FILE)");
            return;
        }
        for (String line : pushes)
        {
            String[] push = line.trim().split("\\s+", 2);
            if (push.length < 2)
                continue;
            byte[] json = push[1].getBytes(StandardCharsets.UTF_8);
            // error_msg is always 0 here, whereas the real push service reports failed calls
            // through it; any first word other than message is sent as the method.
            app.sendBroadcast(push[0].equals("message")
                    ? new Intent("com.baidu.android.pushservice.action.MESSAGE").putExtra("message", json)
                    : new Intent("com.baidu.android.pushservice.action.RECEIVE").putExtra("method", push[0]).putExtra("error_msg", 0).putExtra("content", json));
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (StatusBarNotification posted : app.getSystemService(NotificationManager.class).getActiveNotifications())
        {
            Notification notification = posted.getNotification();
            System.out.println("notification " + posted.getId() + ": " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + " | " + notification.extras.getCharSequence(Notification.EXTRA_TEXT)
                    + " | tap: " + shadowOf(notification.contentIntent).getSavedIntent().toUri(0));
        }
    }
}
