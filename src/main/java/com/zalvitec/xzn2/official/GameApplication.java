/*
 * Application whose onCreate adds nothing to the inherited com.yinyuewangluovivo startup.
 */
package com.zalvitec.xzn2.official;

public class GameApplication extends com.yinyuewangluovivo.GameApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
