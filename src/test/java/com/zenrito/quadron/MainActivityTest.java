/*
 * Checks that starting MainActivity under Robolectric leaves Extension's static fields pointing at
 * that activity and its own asset manager.
 */
package com.zenrito.quadron;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.velritor.extension.Extension;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	@Test
	public void startHandsTheExtensionTheActivityAndItsAssets() {
		// setup() drives the activity through create, start and resume.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertSame(activity, Extension.mainActivity);
		assertSame(activity.getAssets(), Extension.assetManager);
	}
}
