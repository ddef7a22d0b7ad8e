/*
 * Forwards Android lifecycle and result callbacks to a list of extensions, after publishing the
 * activity and its asset manager through Extension's static fields in onCreate. Only a DDNotif is
 * registered. Start-side calls (create, restart, start, resume) run the superclass first and then
 * the extensions. Stop-side calls (pause, stop, destroy) run the extensions first, while the
 * activity is still in its earlier state.
 */
package org.velritor.lime;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.velritor.extension.DDNotif;
import org.velritor.extension.Extension;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's start, without the game engine: it hands its activity, assets and lifecycle
 * calls on to the extensions.
 */
public class GameActivity extends Activity
{
	private final List<Extension> extensions = new ArrayList<Extension>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Extension.mainActivity = this;
		Extension.assetManager = getAssets();
		// The static fields are set before the extension is created and its onCreate runs, so it
		// can already read them.
		extensions.add(new DDNotif());
		for (Extension extension : extensions) extension.onCreate(savedInstanceState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		for (Extension extension : extensions) {
			// The first extension that returns false ends the loop, so later extensions and the
			// superclass are skipped; the base Extension returns true.
			if (!extension.onActivityResult(requestCode, resultCode, data)) return;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		for (Extension extension : extensions) extension.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		for (Extension extension : extensions) extension.onPause();
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		for (Extension extension : extensions) extension.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		for (Extension extension : extensions) extension.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		for (Extension extension : extensions) extension.onStart();
	}

	@Override
	protected void onStop() {
		for (Extension extension : extensions) extension.onStop();
		super.onStop();
	}
}
