// Stand-in for the Unity engine's UnityPlayer: no engine runs here, so each message to the game's C# side is logged.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String object, String method, String message) {
        Log.i("Unity", object + "." + method + " " + message);
    }
}
