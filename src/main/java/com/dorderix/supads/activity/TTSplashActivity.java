/*
 * Shows one full-screen splash ad from the bytedance open ad SDK, then sets RESULT_OK and closes
 * itself. A caller runs init first; it stores the ad code id and sets up TTAdManagerHolder. If the
 * code id is empty, onCreate closes at once; otherwise loadAd asks the SDK for the ad. A
 * successful load stores the ad and shows it in the container. Render success attaches the
 * show/click/close and download listeners. A load failure, a render failure or the ad closing all
 * end in gotoNextActivity, and the static helpers let the anonymous listeners reach the activity's
 * members.
 */
package com.dorderix.supads.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.dorderix.supads.utils.MISC;
import com.dorderix.supads.utils.PayUtils;
import com.dorderix.supads.utils.TTAdManagerHolder;
import com.dorderix.supads.utils.ThreadLoadAds;
import com.evrorex.workout.fitness.R;

/**
 * 开屏广告展示相关，包括加载、交互和页面跳转
 */
public class TTSplashActivity extends Activity {

    private static final String TAG = "TTSplashActivity";

    public FrameLayout container;  //广告容器
    /**
     * Static and shared by every instance; only init writes it, so it must be called before this
     * activity starts or the screen closes without loading anything.
     */
    public static String adCodeId = "";
    public CSJSplashAd splashAd;   //广告对象

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.supads_activity_fullscreen);
        container = findViewById(R.id.supads_full_container);
        // Set to true for as long as this screen is up; gotoNextActivity sets it back to false.
        MISC.n = true;

        if (!adCodeId.isEmpty()) {
            loadAd(adCodeId);
        } else {
            gotoNextActivity(false);
        }
    }

    /**
     * The caller gets the same RESULT_OK with extra result=gotoNextActivity whether the ad was
     * shown, failed or was skipped, so the outcome can't be read from the result.
     */
    public final void gotoNextActivity(boolean forBackground) {
        Intent intent = new Intent();
        intent.putExtra("result", "gotoNextActivity");
        setResult(RESULT_OK, intent);
        container.removeAllViews();
        // Only the ad-close path passes true; finish then waits 100 ms on a Handler, while the
        // failure and skip paths finish at once.
        if (forBackground) { //延迟100毫秒后再finish
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 100);
        } else {
            finish();
        }
        // Runs before the delayed finish, so the flag is already false during the 100 ms wait.
        MISC.n = false;
    }

    /**
     * The image and express sizes come from ThreadLoadAds fields, so those must be set before a
     * splash load is requested.
     */
    public final void loadAd(String codeId) {
        // 创建开屏广告请求参数Builder
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setImageAcceptedSize(ThreadLoadAds.j, ThreadLoadAds.k)
                .setExpressViewAcceptedSize(ThreadLoadAds.h, ThreadLoadAds.i)
                .build();

        //请求广告，调用开屏广告异步请求接口，对请求回来的开屏广告进行展示
        TTAdManagerHolder.d.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadFail(final CSJAdError csjAdError) {
                Log.e(TAG, "loadTTSplashAd->onSplashLoadFail: " + csjAdError.getMsg());
                // A load failure closes the screen at once, with no delay, because no ad was ever
                // shown.
                finishSplash(TTSplashActivity.this, false);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, final CSJAdError csjAdError) {
                Log.d(TAG, "loadTTSplashAd->onSplashRenderFail: ");
                // A render failure also closes at once, even though the ad object was loaded.
                finishSplash(TTSplashActivity.this, false);
            }

            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                Log.d(TAG, "loadTTSplashAd->onSplashLoadSuccess: ");
                //在获取到广告后展示
                if (ad != null) {
                    // The ad is stored on the activity so the later render callback can read it
                    // back through getSplashAd instead of using its own parameter.
                    setSplashAd(TTSplashActivity.this, ad);
                    getSplashAd(TTSplashActivity.this).showSplashView(getContainer(TTSplashActivity.this));
                }
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                Log.d(TAG, "loadTTSplashAd->onSplashRenderSuccess: ");
                // Listeners are attached only after rendering succeeds, and to the stored ad; if
                // load success never stored one, they get null.
                bindSplashListener(TTSplashActivity.this, getSplashAd(TTSplashActivity.this));
                bindDownloadListener(TTSplashActivity.this, getSplashAd(TTSplashActivity.this));
            }
        }, 3000);
    }

    /**
     * Back presses do nothing, so the screen can only be left through ad close, a failure or an
     * empty code id.
     */
    @Override
    public void onBackPressed() {
        // 禁用返回按钮的行为
    }

    public final void attachSplashListener(CSJSplashAd ad) {
        ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
                Log.d(TAG, "onSplashAdShow: ");
                // MISC.g receives the current time both when the ad is shown and when it is
                // closed.
                MISC.g = System.currentTimeMillis();
                PayUtils.M(TTSplashActivity.this, "supads.splash_showed", Boolean.TRUE);
            }

            @Override
            public void onSplashAdClick(CSJSplashAd ad) {
                Log.d(TAG, "onSplashAdClick: ");
            }

            @Override
            public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                Log.d(TAG, "onSplashAdClose: ");
                MISC.g = System.currentTimeMillis();
                // Closing the ad is the only path that takes the 100 ms delayed finish.
                finishSplash(TTSplashActivity.this, true);
            }
        });
    }

    public final void attachDownloadListener(CSJSplashAd ad) {
        // 下载类广告（交互类型为4）设置下载监听器
        if (ad.getInteractionType() == 4) {
            ad.setDownloadListener(new TTAppDownloadListener() {
                // The flag belongs to this one listener, so "downloading" is toasted only once per
                // ad, while the pause, failure, finish and install toasts fire on every callback.
                private boolean toastShown = false;

                @Override
                public void onIdle() {
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    Log.d(TAG, "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    Context context = TTSplashActivity.this;
                    if (!toastShown) {
                        Toast.makeText(context, "下载中，请稍候", Toast.LENGTH_SHORT).show();
                        toastShown = true;
                    }
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    Log.d(TAG, "onDownloadPaused: ");
                    Context context = TTSplashActivity.this;
                    Toast.makeText(context, "下载暂停", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    Log.e(TAG, "onDownloadFailed: ");
                    Context context = TTSplashActivity.this;
                    Toast.makeText(context, "下载失败，请稍后再试", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    Log.d(TAG, "onDownloadFinished: ");
                    Context context = TTSplashActivity.this;
                    Toast.makeText(context, "下载完成", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    Log.d(TAG, "onInstalled: ");
                    Context context = TTSplashActivity.this;
                    Toast.makeText(context, "安装完成", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Must run before the activity starts; it also initializes the ad manager with the app id and
     * name.
     */
    public static void init(Context context, String appId, String appName, String codeId) {
        TTAdManagerHolder.init(context, appId, appName);
        adCodeId = codeId;
    }

    /**
     * Always returns true, whatever the state.
     */
    public static boolean isValid() {
        return true;
    }

    /**
     * These static helpers only forward to instance members, and the listeners call them with
     * TTSplashActivity.this.
     */
    public static void bindDownloadListener(TTSplashActivity activity, CSJSplashAd ad) {
        activity.attachDownloadListener(ad);
    }

    public static void bindSplashListener(TTSplashActivity activity, CSJSplashAd ad) {
        activity.attachSplashListener(ad);
    }

    public static void finishSplash(TTSplashActivity activity, boolean forBackground) {
        activity.gotoNextActivity(forBackground);
    }

    public static FrameLayout getContainer(TTSplashActivity activity) {
        return activity.container;
    }

    public static CSJSplashAd getSplashAd(TTSplashActivity activity) {
        return activity.splashAd;
    }

    public static CSJSplashAd setSplashAd(TTSplashActivity activity, CSJSplashAd ad) {
        activity.splashAd = ad;
        return ad;
    }
}
