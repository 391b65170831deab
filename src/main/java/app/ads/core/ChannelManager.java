/*
 * Lazily creates one singleton whose constructor registers a default notification channel on
 * Android 8.0 (API 26) and later; on older versions it does nothing. The constructor reads
 * AppContextHolder.context, so that context must be set before the first getInstance call.
 */
package app.ads.core;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import app.ads.sdk.startup.AppContextHolder;

public class ChannelManager {
    public static ChannelManager instance;

    public ChannelManager() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("default_notification_channel", "Default notification channel", NotificationManager.IMPORTANCE_DEFAULT);
            AppContextHolder.context.getSystemService(NotificationManager.class).createNotificationChannel(notificationChannel);
        }
    }

    public static ChannelManager getInstance() {
        if (instance == null) {
            synchronized (ChannelManager.class) {
                if (instance == null) {
                    instance = new ChannelManager();
                }
            }
        }
        return instance;
    }
}
