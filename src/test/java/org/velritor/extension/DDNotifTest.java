/*
 * Exercises DDNotif's scheduling and clearing of notifications against Robolectric's shadow alarm
 * and notification managers. Each test first starts MainActivity, which sets
 * Extension.mainActivity for the static DDNotif calls. Scheduling is checked through the saved
 * intent of the scheduled alarm's PendingIntent. Posting is simulated by handing that intent
 * straight to NotifAlarm.onReceive instead of waiting for the alarm, then reading the notification
 * back by its id.
 */
package org.velritor.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.zenrito.quadron.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class DDNotifTest
{
	private ShadowAlarmManager alarms;
	private ShadowNotificationManager notifications;

	@Before
	public void startApp() {
		// Starting the activity sets Extension.mainActivity, which the static DDNotif calls in
		// every test are made after.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
		notifications = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	private Intent alarmIntent(int index) {
		// Unwraps the alarm's PendingIntent to the Intent it was created with, so that its extras
		// and target can be read.
		return shadowOf(alarms.getScheduledAlarms().get(index).operation).getSavedIntent();
	}

	private Notification post(int id, String bigIconName) {
		DDNotif.scheduleNotification(60, id, "Title " + id, "Text " + id, bigIconName);
		// Fires the most recently scheduled alarm by hand, with Extension.mainActivity as the
		// context. The last index is used because earlier posts in the same test leave their
		// alarms in place.
		new NotifAlarm().onReceive(Extension.mainActivity, alarmIntent(alarms.getScheduledAlarms().size() - 1));
		return notifications.getNotification(id);
	}

	@Test
	public void scheduleSetsOneWakeUpAlarmForNotifAlarmAfterTtlSeconds() {
		long now = System.currentTimeMillis();
		DDNotif.scheduleNotification(3600, 7, "Lives", "Full again", "bigicon.png");
		ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		// The trigger time is the ttl in seconds turned into milliseconds from now, 3600 * 1000 =
		// 3,600,000, with a one-second tolerance for the time the call takes.
		assertEquals(now + 3600 * 1000, alarm.triggerAtTime, 1000);
		Intent intent = alarmIntent(0);
		assertEquals(NotifAlarm.class.getName(), intent.getComponent().getClassName());
		assertEquals("Lives", intent.getStringExtra("title"));
		assertEquals("Full again", intent.getStringExtra("text"));
		assertEquals(7, intent.getIntExtra("id", 0));
		assertEquals("bigicon.png", intent.getStringExtra("bigIcon"));
		// The small icon is expected to be the app's drawable named icon, looked up by name; an id
		// of zero would mean no such resource exists.
		int icon = Extension.mainActivity.getResources().getIdentifier("icon", "drawable", "com.zenrito.quadron");
		assertTrue(icon != 0);
		assertEquals(icon, intent.getIntExtra("smallIcon", 0));
	}

	@Test
	public void schedulingTheSameIdAgainReplacesTheAlarm() {
		DDNotif.scheduleNotification(3600, 7, "Old", "Old", "bigicon.png");
		DDNotif.scheduleNotification(60, 7, "New", "New", "bigicon.png");
		// Scheduling the same id with new values leaves a single alarm that carries the later
		// title.
		assertEquals(1, alarms.getScheduledAlarms().size());
		assertEquals("New", alarmIntent(0).getStringExtra("title"));
	}

	@Test
	public void alarmPostsTheNotificationThatOpensTheApp() {
		Notification notification = post(3, "bigicon.png");
		assertEquals("Title 3", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Text 3", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertTrue(notification.getSmallIcon().getResId() != 0);
		assertNotNull(notification.getLargeIcon());
		assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
	}

	@Test
	public void missingAssetLeavesNoLargeIcon() {
		// Asks for an asset named none.png and expects the notification still to be posted, just
		// without a large icon.
		assertNull(post(4, "none.png").getLargeIcon());
	}

	@Test
	public void clearNotificationRemovesOnlyThatIdsAlarmAndNotification() {
		// Clearing an id with nothing scheduled or shown is expected not to throw.
		DDNotif.clearNotification(99);
		post(1, "bigicon.png");
		post(2, "bigicon.png");
		DDNotif.clearNotification(1);
		assertEquals(1, alarms.getScheduledAlarms().size());
		assertEquals(2, alarmIntent(0).getIntExtra("id", 0));
		assertNull(notifications.getNotification(1));
		assertNotNull(notifications.getNotification(2));
	}

	@Test
	public void clearAllNotificationsRemovesEveryShownNotification() {
		post(1, "bigicon.png");
		post(2, "bigicon.png");
		DDNotif.clearAllNotifications();
		assertEquals(0, notifications.size());
	}
}
