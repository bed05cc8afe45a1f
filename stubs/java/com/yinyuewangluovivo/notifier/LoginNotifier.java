// Stand-in for the channel SDK's answer to User.login.
package com.yinyuewangluovivo.notifier;

import com.yinyuewangluovivo.entity.UserInfo;

public interface LoginNotifier {
    void onSuccess(UserInfo user);

    void onCancel();

    void onFailed(String message, String trace);
}
