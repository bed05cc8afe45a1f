// Stand-in for the channel SDK's answer to Sdk.exit.
package com.yinyuewangluovivo.notifier;

public interface ExitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
