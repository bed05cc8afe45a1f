// Stand-in for the channel SDK's answer to Sdk.init.
package com.yinyuewangluovivo.notifier;

public interface InitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
