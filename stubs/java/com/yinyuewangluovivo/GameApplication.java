// Stand-in for the channel SDK's Application class: a plain Application.
package com.yinyuewangluovivo;

import android.app.Application;

public class GameApplication extends Application {
}
