// Stand-in for the Unity engine's UnityPlayerActivity: a plain Activity, the base of the app's MainActivity.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
