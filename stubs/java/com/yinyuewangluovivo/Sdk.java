// Stand-in for the channel SDK's entry point: init and exit answer at once through the registered notifiers.
package com.yinyuewangluovivo;

import android.app.Activity;
import android.util.Log;

public class Sdk {
    private static final Sdk INSTANCE = new Sdk();

    public static Sdk getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, String productCode, String productKey) {
        Log.i("ChannelSDK", "init " + productCode);
        Platform.getInstance().getInitNotifier().onSuccess();
    }

    public void exit(Activity activity) {
        Platform.getInstance().getExitNotifier().onSuccess();
    }
}
