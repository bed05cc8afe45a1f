// Stand-in for the channel SDK's answer to Payment.pay.
package com.yinyuewangluovivo.notifier;

public interface PayNotifier {
    void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);

    void onCancel(String cpOrderID);

    void onFailed(String cpOrderID, String message, String trace);
}
