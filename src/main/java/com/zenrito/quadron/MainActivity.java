/*
 * Serves as the app's main activity, inheriting all behaviour from GameActivity.
 */
package com.zenrito.quadron;

import org.velritor.lime.GameActivity;

public class MainActivity extends GameActivity {

}
