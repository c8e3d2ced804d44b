/*
 * Builds and posts one push notification whose text is picked from options.ids. In random mode the
 * shown indices are stored as an &-joined list and a random unshown one is chosen; otherwise a
 * stored counter steps through the ids in order. Bracketed hex code points in the chosen string
 * are replaced by characters, and the notification opens the app's launch activity with the chosen
 * index as an extra.
 */
package app.push;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import b.i.b.i;

import app.util.Logger;
import app.util.PendingIntentFlags;
import app.prefs.SharedPrefs;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.Random;

public class PushNotifier implements PushSender {


    @Override
    public void sendNotification(Context context, PushOptions options) {
        // No ids means nothing to show, so no notification is posted.
        if (null == options || null == options.ids || options.ids.length == 0) {
            return;
        }

        if (Logger.debug) {
            Log.e("PushManager", "sendNotification:222");
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = context.getPackageName();
        i notificationBuilder = new i(context, channelId);

        final String id = "push_channel_1";
        // On Android O and later the channel is created once with low importance, hidden on the
        // lock screen and without a badge. An existing channel is reused as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = notificationManager.getNotificationChannel(id);
            if (null == channel) {//通道
                String name = "AppPushNotification";
                //重要等级
                int importance = NotificationManager.IMPORTANCE_LOW;
                channel = new NotificationChannel(id, name, importance);
                channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                channel.setShowBadge(false);
                notificationManager.createNotificationChannel(channel);
            }
        }

        //通知标题
        if (options.titleRes != 0) {
            String title = context.getString(options.titleRes);
            notificationBuilder.d(title);
        }

        int pos;//将要显示的推送文案指针
        if (options.type == 1) {//随机
            int[] array = options.ids;
            SharedPrefs sp = PushManager.getInstance().getPrefs();
            SharedPreferences preferences = sp.getPreferences();
            String old = null;
            if (null != preferences) {
                old = preferences.getString("preference_key_random_text", null);
            }
            //曝光过的项
            LinkedList<String> viewed = new LinkedList<>();
            if (null != old) {
                // The stored form is indices joined by '&', e.g. '0&2'.
                String[] split = old.split("&");
                viewed.addAll(Arrays.asList(split));
            }

            LinkedList<Integer> unviewed = new LinkedList<>();
            for (int i = 0; i < array.length; i++) {
                if (!viewed.contains(String.valueOf(i))) {//未曝光
                    unviewed.add(i);
                }
            }

            // Example with three ids and stored '0&2': unviewed is [1], so 1 is shown and '0&2&1'
            // is saved. The next call finds none left, clears the history and picks from all
            // three. Stored indices not below ids.length are ignored when building unviewed.
            if (unviewed.isEmpty()) {//都曝光完了,清除曝光历史,重新获取未曝光列表
                viewed.clear();
                for (int i = 0; i < array.length; i++) {
                    unviewed.add(i);
                }
            }

            //最终将要显示的pos
            int num = unviewed.size();
            // num is at least 1 here because ids is non-empty, so nextInt never gets 0.
            pos = unviewed.get(new Random().nextInt(num));
            viewed.add(String.valueOf(pos));
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < viewed.size(); i++) {
                sb.append(viewed.get(i));
                if (i != viewed.size() - 1) {
                    sb.append("&");
                }
            }

            String val = sb.toString();
            preferences = sp.getPreferences();
            if (null != preferences) {
                preferences.edit().putString("preference_key_random_text", val).apply();
            }

        } else {//顺序
            //先简单计算下kv的hashcode之和,用来检测修改kv
            int[] array = options.ids;
            // The sum of string hash codes is allowed to overflow. It changes when any text
            // changes, and it is stored together with the position so edits restart the cycle.
            int sum = 0;
            for (int i : array) {
                String text = context.getString(i);
                sum += text.hashCode();
            }

            SharedPrefs sp = PushManager.getInstance().getPrefs();
            SharedPreferences preferences = sp.getPreferences();
            int s = 0;
            if (null != preferences) {
                s = preferences.getInt("preference_key_recycler_text", 0);
            }

            // Recovers the last position and advances. For example, sum 100 and stored 101 give 2,
            // which with two ids is out of range and restarts at 0. A missing value gives -sum+1,
            // usually out of range, so the first call usually shows 0.
            s = s - sum;
            s++;

            if (s < 0 || s >= array.length) {//重来
                s = 0;
            }
            //记录下次从哪里开始
            sp.putInt("preference_key_recycler_text", sum + s);
            pos = s;
        }

        // pos is a valid index into ids in both modes at this point.
        String targetText = context.getString(options.ids[pos]);
        if (null != targetText) {
            // Any parse failure, such as non-hex text in brackets, throws and is caught below,
            // leaving the original text unchanged.
            try {
                StringBuilder sb = new StringBuilder();
                int len = targetText.length();
                int d = 0, u = 0;
                // Each '[hex]' becomes the character with that code point. For example, 'Hi[41]!'
                // copies 'Hi' at the '[', turns hex 41 (65) into 'A' at the ']', and the tail step
                // adds '!' to give 'HiA!'. d marks the last '[' and u the last ']'.
                for (int i = 0; i < len; i++) {
                    char c = targetText.charAt(i);
                    if (c == '[') {
                        if (i > 0) {
                            int start = u == 0 ? 0 : u + 1;
                            if (i >= start) {
                                sb.append(targetText.substring(start, i));
                            }
                        }
                        d = i;
                    } else if (c == ']') {
                        if (i > d) {
                            int aInt = Integer.valueOf(targetText.substring(d + 1, i), 16);
                            char[] chars = Character.toChars(aInt);
                            sb.append(chars);
                        }
                        u = i;
                    }
                }
                // After an unclosed '[' only the rest from it is left to copy.
                int start = d > u ? d : u == 0 ? 0 : u + 1;
                if (start < len) {
                    sb.append(targetText.substring(start, len));
                }

                targetText = sb.toString();
            } catch (Exception e) {
            }
        }

        notificationBuilder.c(targetText);
        notificationBuilder.h(targetText);

        PendingIntent pendingIntent;

        //按目标组件类型创建对应的PendingIntent
        if (PushOptions.class.isAssignableFrom(Service.class)) {
            Intent intent = new Intent(context, PushOptions.class);
            intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            intent.setAction("PUSH_NOTIFICATION_ACTION");
            // The receiver gets the chosen index, not the resource id.
            intent.putExtra("PUSH_NOTIFICATION_DATA", pos);
            // The request code comes from the truncated current time and differs per call, so
            // FLAG_UPDATE_CURRENT does not overwrite earlier pending intents.
            pendingIntent = PendingIntent.getService(context, (int) System.currentTimeMillis(), intent, PendingIntentFlags.withMutableFlag(PendingIntent.FLAG_UPDATE_CURRENT));
        } else if (PushOptions.class.isAssignableFrom(Activity.class)) {
            Intent intent = new Intent(context, PushOptions.class);
            intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            intent.setAction("PUSH_NOTIFICATION_ACTION");
            intent.putExtra("PUSH_NOTIFICATION_DATA", pos);
            pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntentFlags.withMutableFlag(PendingIntent.FLAG_UPDATE_CURRENT));
        } else if (PushOptions.class.isAssignableFrom(BroadcastReceiver.class)) {
            Intent intent = new Intent(context, PushOptions.class);
            intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            intent.setAction("PUSH_NOTIFICATION_ACTION");
            intent.putExtra("PUSH_NOTIFICATION_DATA", pos);
            pendingIntent = PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), intent, PendingIntentFlags.withMutableFlag(PendingIntent.FLAG_UPDATE_CURRENT));
        } else {
            pendingIntent = null;
        }

        if (null == pendingIntent) {//默认打开启动页
            try {
                PackageManager packageManager = context.getPackageManager();
                String packageName = context.getPackageName();
                // getLaunchIntentForPackage returns null when the package has no launcher
                // activity. The resulting exception is caught and the notification is posted
                // without a click action.
                Intent i = packageManager.getLaunchIntentForPackage(packageName);
                i.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                i.setAction("PUSH_NOTIFICATION_ACTION");
                i.putExtra("PUSH_NOTIFICATION_DATA", pos);
                pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), i, PendingIntentFlags.withMutableFlag(PendingIntent.FLAG_UPDATE_CURRENT));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        notificationBuilder.g = pendingIntent;

        //小图标
        if (options.smallIcon != 0) {
            notificationBuilder.q.icon = options.smallIcon;
        }

        //大图标
        if (options.largeIcon != 0) {
            notificationBuilder.f(BitmapFactory.decodeResource(context.getResources(), options.largeIcon));
        }

        notificationBuilder.j = Notification.PRIORITY_DEFAULT;

        notificationBuilder.o = id;

        notificationBuilder.e(Notification.FLAG_ONLY_ALERT_ONCE, true);

        notificationBuilder.e(Notification.FLAG_ONGOING_EVENT, false);//不常驻

        notificationBuilder.e(Notification.FLAG_AUTO_CANCEL, true);

        notificationBuilder.q.when = System.currentTimeMillis();//设置时间，不设置默认为0
        notificationBuilder.q.defaults = Notification.DEFAULT_LIGHTS;//设置默认呼吸灯
        notificationBuilder.q.flags |= Notification.FLAG_SHOW_LIGHTS;

        notificationBuilder.i = 0;

        // A fixed notification id means each new push replaces the previous one rather than
        // stacking.
        notificationManager.notify(963852, notificationBuilder.a());
    }
}
