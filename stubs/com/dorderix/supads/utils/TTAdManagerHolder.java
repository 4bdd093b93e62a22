/*
 * Stand-in for the kit's holder of the bytedance ad network, which cannot be had here. init gives
 * a loader with no ad to show: every splash request fails at once.
 */
package com.dorderix.supads.utils;

import android.content.Context;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.TTAdNative;

public class TTAdManagerHolder {
    /** The ad loader; null until init. */
    public static TTAdNative d;

    public static void init(Context context, String appId, String appName) {
        d = (adSlot, listener, timeout) ->
                listener.onSplashLoadFail(new CSJAdError("no ad for code id " + adSlot.getCodeId()));
    }
}
