package org.velritor.extension;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Calendar;

public class DDNotif extends Extension
{
	/**
	 * The id doubles as the request code, so scheduling again with the same id updates that
	 * PendingIntent's extras and AlarmManager replaces the earlier alarm.
	 */
	public static void scheduleNotification (int ttl, int id, String title, String message, String bigIconName)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		// ttl is in seconds, so 3600 fires one hour from now. A zero or negative ttl gives a time
		// already past, and the alarm fires at once.
		calendar.add(Calendar.SECOND, ttl);

		Context context = mainActivity.getApplicationContext();
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(mainActivity, NotifAlarm.class);
		intent.putExtra("title", title);
		intent.putExtra("text", message);
		intent.putExtra("id", id);
		intent.putExtra("bigIcon", bigIconName);
    	// getIdentifier returns 0 when no drawable named "icon" exists in that package.
    	int drawableId = mainActivity.getApplicationContext().getResources().getIdentifier("icon", "drawable", "com.zenrito.quadron");
    	intent.putExtra("smallIcon", drawableId);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(mainActivity.getApplicationContext(), id, intent, PendingIntent.FLAG_UPDATE_CURRENT); 
		// RTC_WAKEUP takes wall-clock time and wakes the device when it fires.
		alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
	}

	/**
	 * Intent matching ignores extras, so an Intent for the same receiver with the same request
	 * code finds the alarm set by scheduleNotification. The notification already shown under that
	 * id is removed as well.
	 */
	public static void clearNotification (int id)
	{
		Context context = mainActivity.getApplicationContext();
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(mainActivity, NotifAlarm.class);
		PendingIntent tmpPendingIntent = PendingIntent.getBroadcast(mainActivity.getApplicationContext(), id, intent, PendingIntent.FLAG_UPDATE_CURRENT); 
		if (tmpPendingIntent != null)
		{
			tmpPendingIntent.cancel();
			alarmManager.cancel(tmpPendingIntent); 
		}

	    NotificationManager notificationManager = (NotificationManager) mainActivity.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(id); 
	}

	/**
	 * Only removes notifications already shown. Alarms still pending will post later.
	 */
	public static void clearAllNotifications ()
	{
	    NotificationManager notificationManager = (NotificationManager) mainActivity.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancelAll(); 
	}

	
	/**
	 * Called when an activity you launched exits, giving you the requestCode you started it with,
	 * the resultCode it returned, and any additional data from it.
	 */
	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return true;
	}
	
	/**
	 * Called when the activity is starting.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {}
	
	/**
	 * Perform any final cleanup before an activity is destroyed.
	 */
	@Override
	public void onDestroy() {}

	/**
	 * Called as part of the activity lifecycle when an activity is going into
	 * the background, but has not (yet) been killed.
	 */
	@Override
	public void onPause() {}
	
	/**
	 * Called after {@link #onStop} when the current activity is being 
	 * re-displayed to the user (the user has navigated back to it).
	 */
	@Override
	public void onRestart() {}
	
	/**
	 * Called after {@link #onCreate} &mdash; or after {@link #onRestart} when  
	 * the activity had been stopped, but is now again being displayed to the 
	 * user.
	 */
	@Override
	public void onResume() {}
	
	/**
	 * Called before the activity is displayed to the user.
	 */
	@Override
	public void onStart() {}
	
	/**
	 * Called when the activity is no longer visible to the user, because 
	 * another activity has been resumed.
	 */
	@Override
	public void onStop() {}
}
