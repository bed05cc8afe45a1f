// Stand-in for the channel SDK's answer to User.logout.
package com.yinyuewangluovivo.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
