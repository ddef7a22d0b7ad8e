package org.velritor.extension;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;

/**
 * Base of the app's extensions. GameActivity sets the activity and its assets, and hands on
 * the lifecycle calls.
 */
public class Extension
{
	public static Activity mainActivity;
	public static AssetManager assetManager;

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return true;
	}

	public void onCreate(Bundle savedInstanceState) {}

	public void onDestroy() {}

	public void onPause() {}

	public void onRestart() {}

	public void onResume() {}

	public void onStart() {}

	public void onStop() {}
}
