// Stand-in for the channel SDK's channel facts: this build has no sub-channel, so its type is 0.
package com.yinyuewangluovivo;

public class Extend {
    private static final Extend INSTANCE = new Extend();

    public static Extend getInstance() {
        return INSTANCE;
    }

    public int getChannelType() {
        return 0;
    }
}
