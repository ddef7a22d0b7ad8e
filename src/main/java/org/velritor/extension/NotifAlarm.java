/*
 * Turns a broadcast, such as the alarm DDNotif.scheduleNotification sets, into a posted
 * notification built from its title, text, icon and id extras. The id is both the tap intent's
 * request code and the notification id, so reposting an id replaces its notification; tapping
 * opens the app's launch activity and auto-cancels it.
 */
package org.velritor.extension;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class NotifAlarm extends BroadcastReceiver 
{
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification;
		
		Intent myIntent = context.getPackageManager().getLaunchIntentForPackage("com.zenrito.quadron");
		PendingIntent pendingIntent = PendingIntent.getActivity(context, intent.getIntExtra("id", 0), myIntent, 0);
			
		Bitmap bigIcon = null;
		
		try
		{
			// An unopenable asset throws IOException, which is swallowed, leaving bigIcon null so
			// no large icon shows.
			InputStream inputStream = Extension.assetManager.open(intent.getStringExtra("bigIcon"));
			bigIcon = BitmapFactory.decodeStream(inputStream);
			inputStream.close();
		}
		catch (IOException exception) 
		{}
	
		Notification.Builder builder = new Notification.Builder(context)
				.setSmallIcon(intent.getIntExtra("smallIcon", 0))
				.setLargeIcon(bigIcon)
				.setContentTitle(intent.getStringExtra("title"))
				.setContentText(intent.getStringExtra("text"))
				.setContentIntent(pendingIntent)
				.setAutoCancel(true);

		notification = builder.build();
		
		notificationManager.notify(intent.getIntExtra("id", 0), notification);
	} 
}
