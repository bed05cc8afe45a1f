// Stand-in for the channel SDK's answer when the player switches account in its screens.
package com.yinyuewangluovivo.notifier;

import com.yinyuewangluovivo.entity.UserInfo;

public interface SwitchAccountNotifier {
    void onSuccess(UserInfo user);

    void onFailed(String message, String trace);

    void onCancel();
}
