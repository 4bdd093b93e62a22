/*
 * Stand-in for the bytedance ad SDK (not served by any registry here): why an ad did not load.
 */
package com.bytedance.sdk.openadsdk;

public class CSJAdError {
    private final String msg;

    public CSJAdError(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
