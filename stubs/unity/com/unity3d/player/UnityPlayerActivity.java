// Stand-in for the Unity engine's UnityPlayerActivity, which the host game brings.
package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for the Unity engine's UnityPlayerActivity, which the host game brings. The engine is
 * not rebuilt here: this is a plain Activity so that LifecycleActivity compiles and runs.
 */
public class UnityPlayerActivity extends Activity {
}
