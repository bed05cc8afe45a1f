/*
 * Builds the order request body in a fixed key order; the caller signs the unencoded form of it.
 */
package com.zalvitec.xzn2.official;

import android.net.Uri;

class OrderInfoUtil2_0 {
    /**
     * 下单请求参数：key=value 按 key 排序以 & 连接，encode 时 value 做 UTF-8 URL 编码
     */
    static String buildServerParam(String payParam, String extra, boolean encode, String payWay, String price) {
        // The pairs are already in key order, so nothing is sorted. Example:
        // extra=empty&pay_param=…&pay_way=quickpay&price=600.
        String[][] pairs = {{"extra", extra}, {"pay_param", payParam}, {"pay_way", payWay}, {"price", price}};
        StringBuilder sb = new StringBuilder();
        for (String[] pair : pairs) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(pair[0]).append('=').append(encode ? Uri.encode(pair[1]) : pair[1]);
        }
        return sb.toString();
    }
}
