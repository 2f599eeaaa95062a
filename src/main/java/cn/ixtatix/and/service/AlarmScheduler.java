/*
 * Starts background syncing: a repeating alarm that fires SyncMessageService every interval, plus
 * a single start of SyncNotificationService. The AlarmManager and PendingIntent are kept in static
 * fields, so stopMessageSync cancels the same PendingIntent that scheduleMessageSync registered.
 * Calling stop before any schedule does nothing.
 */
package cn.ixtatix.and.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.ixtatix.and.MyApplication;

public class AlarmScheduler {
    private static AlarmManager alarmManager;
    private static PendingIntent pendingIntent;

    /**
     * Repeat period of the message sync alarm, in milliseconds.
     */
    private static Long interval = 5000L;

    public static void start() {
        scheduleMessageSync();
        startNotificationService();
    }

    public static void scheduleMessageSync() {
        if (alarmManager == null)
            alarmManager = (AlarmManager) MyApplication
                    .getInstance().getSystemService(
                            Context.ALARM_SERVICE);
        if (pendingIntent == null) {
            Intent intent = new Intent(MyApplication.getInstance(),
                    SyncMessageService.class);
            pendingIntent = PendingIntent.getService(
                    MyApplication.getInstance(), 0, intent,
                    0);
        }
        // A trigger time of 0 on the elapsed-realtime clock is already past, so the first sync
        // fires at once and then repeats every 5000 ms; scheduling again replaces the earlier
        // alarm for the same PendingIntent.
        alarmManager.setRepeating(
                AlarmManager.ELAPSED_REALTIME_WAKEUP,
                0L,
                interval,
                pendingIntent);
    }

    public static void stopMessageSync() {
        if (alarmManager != null && pendingIntent != null) {
            alarmManager.cancel(pendingIntent);
            Log.d("leo", "repeating msg service stopped");
        }
    }

    /**
     * Runs one message sync now, outside the alarm schedule.
     */
    public static void startMessageService() {
        Context context = MyApplication.getInstance();
        Intent intent = new Intent(context, SyncMessageService.class);
        context.startService(intent);
    }

    public static void startNotificationService() {
        Context context = MyApplication.getInstance();
        Intent intent = new Intent(context, SyncNotificationService.class);
        context.startService(intent);
    }
}
