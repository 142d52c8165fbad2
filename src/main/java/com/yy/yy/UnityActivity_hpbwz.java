package com.yy.yy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.yy.ad.demo.NativeDemoRender;
import com.yy.util.DebugUtil;
import com.yy.util.DeviceUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class UnityActivity_hpbwz extends UnityPlayerActivity {
    private String TAG = "UnityActivity";
    private boolean mRewardIsExpress = false;
    private boolean mFullIsExpress = false;

    /**
     * Percentages as used by Rate. 100 means always shown, and the server reply can override them.
     */
    public int insertRate = 100;
    public int bannerRate = 100;
    public int rewardRate = 100;
    private static ArrayList<Integer> interstitialDelyTime = new ArrayList<Integer>();
    /**
     * Milliseconds; 120000 is two minutes.
     */
    public static long bannerRestartTime = 120000;
    /**
     * Six comma-separated numbers. Index 1 gates type-1 interstitials, and indices 3 and 4 gate
     * type-1 and type-2 native videos, each as a percentage passed to Rate.
     */
    public static String customizeText = "30,100,120,50,100,10";
    public static ArrayList<Integer> customizeTexts = new ArrayList<Integer>();
    public static int autoClickRate = 0;

    String webUrl = "";
    /**
     * Applies local defaults, then fetches remote ad settings on a background thread. The fields
     * keep their defaults until the reply is parsed.
     */
    public void GetOpenSelf() {
        // Ten default delays of 700 ms, so interstitial types 1..10 work before the server reply
        // arrives or if it never does.
        interstitialDelyTime.clear();
        for (int i=0; i<10; i++)
            interstitialDelyTime.add(700);

        // Not cleared first. Because the list is static, each call appends another copy, while the
        // lookups at indices 1, 3 and 4 still read the first copy.
        String[] customizes = customizeText.split(",");
        for (int i=0; i<customizes.length; i++){
            customizeTexts.add(Integer.parseInt(customizes[i]));
        }

        webUrl = "https://ads.example:8091/apk/GetAds.aspx?gameid=10097&channel=1006&ver=" + Config.VERSION;
        Log.e(TAG, "GetOpenSelf " + webUrl);
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL url;
                try {
                    url = new URL(webUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // Only a read timeout is set here. The GET and parsing run off the UI thread.
                    conn.setReadTimeout(5000);
                    conn.setRequestMethod("GET");
                    StringBuffer sb = new StringBuffer();
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    String str;
                    while ((str = br.readLine()) != null) {
                        sb.append(str);
                    }
                    br.close();
                    conn.disconnect();
                    String text = sb.toString();
                    DebugUtil.e(TAG, "后台参数 " + text);
                    String[] data = text.split(";");
                    // The reply must carry at least five ';'-separated fields:
                    // rates;delays;bannerSeconds;customize;autoClick, for example
                    // "100,100,100;700,700;120;30,100,120,50,100,10;0". Fewer fields keep all
                    // current values.
                    if (data.length > 4) {
                        String[] rates = data[0].split(",");
                        // Fields are assigned in order, so a bad number part way through leaves
                        // the earlier fields updated and the later ones at their old values. A bad
                        // number or a missing rate is caught and logged below.
                        insertRate = Integer.parseInt(rates[0]);
                        bannerRate = Integer.parseInt(rates[1]);
                        rewardRate = Integer.parseInt(rates[2]);

                        // The list is rebuilt to the server's length, so showInteractionAD only
                        // accepts types 1..n for the n delays sent.
                        interstitialDelyTime.clear();
                        String[] insertTimes = data[1].split(",");
                        for (int i=0; i<insertTimes.length; i++)
                            interstitialDelyTime.add(Integer.parseInt(insertTimes[i]));

                        // The server sends seconds. For example 120 becomes 120000 ms, the delay
                        // before the banner is shown again after it is closed.
                        bannerRestartTime = Integer.parseInt(data[2]) * 1000;

                        customizeText = data[3];
                        DebugUtil.e(TAG, "customizeText " + customizeText);
                        // customizeTexts is cleared here before refilling, so after a reply its
                        // contents match customizeText exactly.
                        String[] customizes = customizeText.split(",");
                        customizeTexts.clear();
                        for (int i=0; i<customizes.length; i++){
                            customizeTexts.add(Integer.parseInt(customizes[i]));
                        }

                        autoClickRate = Integer.parseInt(data[4]);
                    } else {
                        DebugUtil.e("UnityActivity", "后台数据长度出错");
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    DebugUtil.e("UnityActivity", "后台数据出错" + e.getMessage());
                } catch (IOException e) {
                    e.printStackTrace();
                    DebugUtil.e("UnityActivity", "后台数据出错" + e.getMessage());
                } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                    DebugUtil.e("UnityActivity", "后台数据出错" + e.getMessage());
                }
            }
        }).start();
    }

    FrameLayout mNativeContainer;
    FrameLayout mNativeVideoContainer;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Log.i("UnityActivity", "onCreate");

        GetOpenSelf();

        UMConfigure.setLogEnabled(false); //调试使用时，需要设置为true
        UMGameAgent.init(UnityPlayer.currentActivity);

        JL.JLRegister();

        initTTSDKConfig();

            // The first banner is requested 10 seconds after create, on its own Timer thread.
            new Timer().schedule(new TimerTask() {
                               @Override
                               public void run() {
                                   // The Timer thread has no Looper. Looper.loop() never returns,
                                   // so cancel() must come before it, and this Timer's thread then
                                   // stays parked in the loop.
                                   Looper.prepare();
                                   showBannerAD();
                                   this.cancel();
                                   Looper.loop();
                               }
                           }, 10000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("UnityActivity", "onActivityResult");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("UnityActivity", "onResume");
        UMGameAgent.onResume(UnityPlayer.currentActivity);
        // Native ads are forwarded lifecycle events only once they have loaded and been stored.
        if (mVideoNativeAd != null) {
            mVideoNativeAd.onResume();
        }
        if (mNativeAd != null) {
            mNativeAd.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i("UnityActivity", "onPause");
        UMGameAgent.onPause(UnityPlayer.currentActivity);
        if (mVideoNativeAd != null) {
            mVideoNativeAd.onPause();
        }
        if (mNativeAd != null) {
            mNativeAd.onPause();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i("UnityActivity", "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i("UnityActivity", "onStop");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("UnityActivity", "onDestroy");
    }

    public void ShowToast(String message){
        Log.i("UnityActivity", "ShowToast");
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(UnityPlayer.currentActivity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void WatchVideoTips() {
        Log.i("UnityActivity", "WatchVideoTips");
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(UnityPlayer.currentActivity);
                builder.setTitle("宝石不足");
                builder.setMessage("您的宝石不足，是否免费获取宝石？");
                // Not cancelable, so only the two buttons close the dialog.
                builder.setCancelable(false);
                builder.setPositiveButton("免费获取", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showRewardVideo(1, "商店视频钻石");
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.show();
            }
        });
    }

    public void logout() {
        Log.i("UnityActivity", "logout");
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(UnityPlayer.currentActivity);
                builder.setTitle("退出");
                builder.setMessage("确定退出游戏？");
                builder.setCancelable(false);
                builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // finish() alone would leave the process running; System.exit(0) ends it.
                        finish();
                        System.exit(0);
                    }
                });
                builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.show();
            }
        });
    }

    public void showBannerAD(final String postion) {
        try {
            DebugUtil.i("UnityActivity", "ShowAdBanner " + postion);
            if (Rate(bannerRate))
                loadBannerExpressAd(Config.BANNER_POS_ID[getDays()], 640, 100, postion);
            else
                DebugUtil.i("UnityActivity", "banner 概率" + bannerRate);
        } catch (Exception e) {
            DebugUtil.i(TAG, e.getMessage());
        }
    }

    public void showBannerAD() {
        try {
            DebugUtil.i("UnityActivity", "ShowAdBanner");
            if (Rate(bannerRate))
                loadBannerExpressAd(Config.BANNER_POS_ID[getDays()], 640, 100, "TOP");
            else
                DebugUtil.i("UnityActivity", "banner 概率" + bannerRate);
        } catch (Exception e) {
            DebugUtil.i(TAG, e.getMessage());
        }
    }

    public void closeBannerAD() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBannerTopContainer.removeAllViews();
                mBannerBottomContainer.removeAllViews();
            }
        });
    }

    public void showInteractionAD(final int type, String desc) {
        try {
            DebugUtil.i("UnityActivity", "showInteractionAD " + type + "  " + desc);

            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (Rate(insertRate)) {
                        // Type 1 needs to pass two gates, insertRate and then customizeTexts[1].
                        // With 100 and 50, about half of the type-1 calls load an ad.
                        if (type == 1) {
                            if (Rate(customizeTexts.get(1)))
                                loadInsertAd(Config.INTERSTITIAL[getDays()], 450, 300);
                        } else {
                            loadInsertAd(Config.INTERSTITIAL[getDays()], 450, 300);
                        }
                    } else {
                        Log.i("UnityActivity", "insert 概率" + insertRate);
                    }
                    this.cancel();
                    // loadInsertAd does its work on the UI thread, so this timer's thread can end.
                    timer.cancel();
                }
            }, interstitialDelyTime.get(type - 1));
        } catch (Exception e) {
            DebugUtil.i(TAG, e.getMessage());
        }
    }

    private String rewardVideoText = "";
    public void showRewardVideo(int type, String desc) {
        try {
            DebugUtil.i(TAG, "showRewardVideo  " + type + " " + desc);
            // Stored before show() because onReward reports this text back to Unity, so the most
            // recent call's desc is the one sent.
            rewardVideoText = desc;
            // mRewardVideoAd is created later on the UI thread from initTTSDKConfig. A call made
            // before then throws and is caught below.
            if (Rate(rewardRate))
                mRewardVideoAd.show(this);
            else
                DebugUtil.i(TAG, "reward 概率" + rewardRate);
        } catch (Exception e) {
            DebugUtil.i(TAG, e.getMessage());
        }
    }

    public void showFullRewardVideo(int type, String desc) {
        try {
            DebugUtil.i("UnityActivity", "showFullRewardVideo");

            // Type 1 is gated by customizeTexts[3] and type 2 by customizeTexts[4]. Any other type
            // always loads.
            if (type == 1) {
                if (Rate(customizeTexts.get(3)))
                    loadNativeVideoAd(Config.Native_VIDEO[getDays()]);
            } else if (type == 2) {
                if (Rate(customizeTexts.get(4)))
                    loadNativeVideoAd(Config.Native_VIDEO[getDays()]);
            } else {
                loadNativeVideoAd(Config.Native_VIDEO[getDays()]);
            }
        } catch (Exception e) {
            DebugUtil.i(TAG, e.getMessage());
        }
    }

    private void initTTSDKConfig() {
        // A single banner view is created and reused for every load.
        mBannerView = new ATBannerView(this);

        addBannerViewToContentView(UnityPlayer.currentActivity, Gravity.TOP);

        addBannerViewToContentView(UnityPlayer.currentActivity, Gravity.BOTTOM);

        mNativeContainer = new FrameLayout(this);
        mNativeVideoContainer = new FrameLayout(this);

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewGroup rootView = (ViewGroup) UnityActivity_hpbwz.this.getWindow().getDecorView().getRootView();
                // The native interstitial is sized at height × 1.285 by height, then drawn at 0.75
                // scale. For example, a height of 1080 gives 1387×1080, which appears as about
                // 1040×810.
                FrameLayout.LayoutParams framLayoutParamTmp = new FrameLayout.LayoutParams((int)(getResources().getDisplayMetrics().heightPixels*1.285), getResources().getDisplayMetrics().heightPixels);
                framLayoutParamTmp.gravity = (Gravity.CENTER);
                mNativeContainer.setScaleX(0.75f);
                mNativeContainer.setScaleY(0.75f);
                rootView.addView(mNativeContainer, framLayoutParamTmp);

                FrameLayout.LayoutParams framLayoutVideoParamTmp = new FrameLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
                framLayoutVideoParamTmp.gravity = (Gravity.CENTER);
                // The video container is added after the native container, so it draws above it.
                // It fills the full screen size.
                rootView.addView(mNativeVideoContainer, framLayoutVideoParamTmp);
            }
        });

        // The reward video is preloaded at startup so that showRewardVideo can call show()
        // directly.
        loadRewardVideoAd(Config.REWARD_VIDEO[getDays()], Config.screenOrientation, true);
    }

    ATNative upArapuNative;
    ATNative upVideoNative;

    private void loadInsertAd(final String codeId, final int expressViewWidth, final int expressViewHeight) {
        Log.i(TAG, "loadInsertAd");
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Detaches the reused ad view from the previous load so that the addView below
                // does not throw.
                mNativeContainer.removeAllViews();

                NativeDemoRender anyThinkRender = new NativeDemoRender(UnityActivity_hpbwz.this);
                //codeId为广告位的唯一标识
                upArapuNative = new ATNative(UnityActivity_hpbwz.this, codeId, new ATNativeNetworkListener() {
                    //原生广告加载成功回调
                    @Override
                    public void onNativeAdLoaded() {
                        Log.i(TAG, "onNativeAdLoaded");
                        //获取一条已经offer的数据
                        NativeAd nativeAd = upArapuNative.getNativeAd();

                        if (nativeAd != null) {
                            Log.i(TAG, "onNativeAdLoaded1");
                            mNativeAd = nativeAd;
                            //注册原生广告所需的EventListener
                            mNativeAd.setNativeEventListener(new ATNativeEventListener() {
                                @Override
                                public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                                    Log.i(TAG, "native ad onAdImpressed:\n" + entity.toString());
                                }

                                @Override
                                public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                                    Log.i(TAG, "native ad onAdClicked:\n" + entity.toString());
                                }

                                @Override
                                public void onAdVideoStart(ATNativeAdView view) {
                                    Log.i(TAG, "native ad onAdVideoStart");
                                }

                                @Override
                                public void onAdVideoEnd(ATNativeAdView view) {
                                    Log.i(TAG, "native ad onAdVideoEnd");
                                }

                                @Override
                                public void onAdVideoProgress(ATNativeAdView view, int progress) {
                                    Log.i(TAG, "native ad onAdVideoProgress:" + progress);
                                }
                            });

                            //注册dislike监听，点击关闭时移除广告View
                            mNativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                                @Override
                                public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
                                    // Closing only detaches the view. The field keeps it, and the
                                    // next load adds it back.
                                    if (view.getParent() != null) {
                                        ((ViewGroup) view.getParent()).removeView(view);
                                    }
                                }
                            });

                            try {
                                mNativeAd.renderAdView(anyThinkNativeAdView, anyThinkRender);
                            } catch (Exception e) {
                                Log.i(TAG, "onNativeAdLoaded:" + e.getMessage());
                            }
                            Log.i(TAG, "onNativeAdLoaded3");
                            anyThinkNativeAdView.setVisibility(View.VISIBLE);
                            mNativeAd.prepare(anyThinkNativeAdView);
                        } else {
                            Log.i(TAG, "this placement no cache!");
                        }
                    }

                    @Override
                    public void onNativeAdLoadFail(AdError adError) {
                        Log.i(TAG, "onNativeAdLoadFail, " + adError.printStackTrace());
                    }
                });

                Map<String, Object> localTTExtra = new HashMap<>();
                // The requested image size matches the container set up in initTTSDKConfig, height
                // × 1.285 by height.
                localTTExtra.put("tt_image_width", (int)(getResources().getDisplayMetrics().heightPixels*1.285));
                localTTExtra.put("tt_image_height", getResources().getDisplayMetrics().heightPixels);
                upArapuNative.setLocalExtra(localTTExtra);

                // Created once and reused. It has to exist before makeAdRequest because the load
                // callback renders into it.
                if (anyThinkNativeAdView == null) {
                    anyThinkNativeAdView = new ATNativeAdView(UnityActivity_hpbwz.this);
                }
                upArapuNative.makeAdRequest();
                // Kept hidden until onNativeAdLoaded renders the ad and makes it visible. A failed
                // load leaves it GONE.
                anyThinkNativeAdView.setVisibility(View.GONE);
                FrameLayout.LayoutParams framLayoutParamTmp = new FrameLayout.LayoutParams((int)(getResources().getDisplayMetrics().heightPixels*1.285), getResources().getDisplayMetrics().heightPixels);
                framLayoutParamTmp.gravity = Gravity.CENTER;
                mNativeContainer.addView(anyThinkNativeAdView, framLayoutParamTmp);
            }
        });
    }

    ATNativeAdView anyThinkNativeAdView;

    private void loadNativeVideoAd(final String codeId) {
        Log.i(TAG, "loadNativeVideoAd");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mNativeVideoContainer.removeAllViews();

                NativeDemoRender anyThinkRender = new NativeDemoRender(UnityActivity_hpbwz.this);

                //codeId为广告位的唯一标识
                upVideoNative = new ATNative(UnityActivity_hpbwz.this, codeId, new ATNativeNetworkListener() {
                    //原生广告加载成功回调
                    @Override
                    public void onNativeAdLoaded() {
                        Log.i(TAG, "onNativeAdLoaded");
                        //获取一条已经offer的数据
                        NativeAd nativeAd = upVideoNative.getNativeAd();

                        if (nativeAd != null) {
                            Log.i(TAG, "onNativeAdLoaded1");
                            mVideoNativeAd = nativeAd;
                            //注册原生广告所需的EventListener
                            mVideoNativeAd.setNativeEventListener(new ATNativeEventListener() {
                                @Override
                                public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                                    Log.i(TAG, "native ad onAdImpressed:\n" + entity.toString());
                                }

                                @Override
                                public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                                    Log.i(TAG, "native ad onAdClicked:\n" + entity.toString());
                                }

                                @Override
                                public void onAdVideoStart(ATNativeAdView view) {
                                    Log.i(TAG, "native ad onAdVideoStart");
                                }

                                @Override
                                public void onAdVideoEnd(ATNativeAdView view) {
                                    Log.i(TAG, "native ad onAdVideoEnd");
                                }

                                @Override
                                public void onAdVideoProgress(ATNativeAdView view, int progress) {
                                    Log.i(TAG, "native ad onAdVideoProgress:" + progress);
                                }
                            });

                            //注册dislike监听，点击关闭时移除广告View
                            mVideoNativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                                @Override
                                public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
                                    if (view.getParent() != null) {
                                        ((ViewGroup) view.getParent()).removeView(view);
                                    }
                                }
                            });

                            try {
                                mVideoNativeAd.renderAdView(anyThinkNativeVideoAdView, anyThinkRender);
                            } catch (Exception e) {
                                Log.i(TAG, "onNativeAdLoaded:" + e.getMessage());
                            }
                            Log.i(TAG, "onNativeAdLoaded3");
                            anyThinkNativeVideoAdView.setVisibility(View.VISIBLE);
                            mVideoNativeAd.prepare(anyThinkNativeVideoAdView);
                        } else {
                            Log.i(TAG, "this placement no cache!");
                        }
                    }

                    @Override
                    public void onNativeAdLoadFail(AdError adError) {
                        Log.i(TAG, "onNativeAdLoadFail, " + adError.printStackTrace());
                    }
                });

                Map<String, Object> localTTExtra = new HashMap<>();
                // The video ad is requested at full screen size, matching its container.
                localTTExtra.put("tt_image_width", getResources().getDisplayMetrics().widthPixels);
                localTTExtra.put("tt_image_height", getResources().getDisplayMetrics().heightPixels);
                upVideoNative.setLocalExtra(localTTExtra);

                // Same lifecycle as the interstitial view: created once, hidden until loaded, and
                // re-added on each request.
                if (anyThinkNativeVideoAdView == null) {
                    anyThinkNativeVideoAdView = new ATNativeAdView(UnityActivity_hpbwz.this);
                }
                upVideoNative.makeAdRequest();

                anyThinkNativeVideoAdView.setVisibility(View.GONE);
                FrameLayout.LayoutParams framLayoutParamTmp = new FrameLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
                framLayoutParamTmp.gravity = Gravity.CENTER;
                mNativeVideoContainer.addView(anyThinkNativeVideoAdView, framLayoutParamTmp);
            }
        });
    }

    ATNativeAdView anyThinkNativeVideoAdView;

    private FrameLayout mBannerTopContainer;
    private FrameLayout mBannerBottomContainer;
    ATBannerView mBannerView;
    NativeAd mNativeAd;
    NativeAd mVideoNativeAd;
    private void loadBannerExpressAd(final String codeId, final int expressViewWidth, final int expressViewHeight, final String position) {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both containers are cleared first because the reused banner view can have only
                // one parent. addView would throw if it were still attached.
                mBannerTopContainer.removeAllViews();
                mBannerBottomContainer.removeAllViews();

                // The banner is always attached to the top container, at half the screen width.
                // For example, a width of 1920 gives 960 px.
                mBannerTopContainer.addView(mBannerView, new FrameLayout.LayoutParams((int) (getResources().getDisplayMetrics().widthPixels * 0.5), FrameLayout.LayoutParams.WRAP_CONTENT));
                mBannerView.setBannerAdListener(new ATBannerListener() {
                    @Override
                    public void onBannerLoaded() {
                        Log.i(TAG, "onBannerLoaded");
                    }

                    @Override
                    public void onBannerFailed(AdError adError) {
                        Log.i(TAG, "onBannerFailed：" + adError.printStackTrace());
                    }

                    @Override
                    public void onBannerClicked(ATAdInfo entity) {
                        Log.i(TAG, "onBannerClicked:" + entity.toString());
                    }

                    @Override
                    public void onBannerShow(ATAdInfo entity) {
                        Log.i(TAG, "onBannerShow:" + entity.toString());
                    }

                    @Override
                    public void onBannerClose(ATAdInfo entity) {
                        Log.i(TAG, "onBannerClose:" + entity.toString());
                        mBannerTopContainer.removeAllViews();
                        mBannerBottomContainer.removeAllViews();

                        // After the user closes the banner, it is shown again after
                        // bannerRestartTime on a fresh Timer thread, which ends after the call.
                        final Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                showBannerAD();
                                this.cancel();
                                timer.cancel();
                            }
                        }, bannerRestartTime);
                    }

                    @Override
                    public void onBannerAutoRefreshed(ATAdInfo entity) {
                        Log.i(TAG, "onBannerAutoRefreshed:" + entity.toString());
                    }

                    @Override
                    public void onBannerAutoRefreshFail(AdError adError) {
                        Log.i(TAG, "onBannerAutoRefreshFail");
                    }
                });
                mBannerView.setUnitId(Config.BANNER_POS_ID[getDays()]);

                mBannerView.loadAd();
            }
        });
    }

    public int dip2px(float dipValue) {
        float scale = getResources().getDisplayMetrics().density;
        // The +0.5f rounds to the nearest pixel. For example, 10 dp at density 2.75 gives 27.5 +
        // 0.5, which truncates to 28.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Any gravity other than TOP is treated as bottom. The container is built on the calling
     * thread and attached to the decor root on the UI thread.
     */
    private void addBannerViewToContentView(Context context, int gravity) {
        if (gravity == Gravity.TOP) {
            mBannerTopContainer = new FrameLayout(context);
        } else if (gravity == Gravity.BOTTOM) {
            mBannerBottomContainer = new FrameLayout(context);
        } else {
            mBannerBottomContainer = new FrameLayout(context);
        }

        ViewGroup rootView = (ViewGroup) ((Activity) context).getWindow().getDecorView().getRootView();
        FrameLayout.LayoutParams framLayoutParamTmp = new FrameLayout.LayoutParams((int) (getResources().getDisplayMetrics().widthPixels * 0.5), FrameLayout.LayoutParams.WRAP_CONTENT);
        // The banner is pinned to the given edge and centered horizontally.
        framLayoutParamTmp.gravity = gravity | Gravity.CENTER_HORIZONTAL;

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (gravity == Gravity.TOP) {
                    rootView.addView(mBannerTopContainer, framLayoutParamTmp);
                } else if (gravity == Gravity.BOTTOM) {
                    rootView.addView(mBannerBottomContainer, framLayoutParamTmp);
                } else {
                    rootView.addView(mBannerBottomContainer, framLayoutParamTmp);
                }
            }
        });
    }

    private void loadRewardVideoAd(final String codeId, final int orientation, final boolean isReward) {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRewardVideoAd = new ATRewardVideoAd(UnityActivity_hpbwz.this, Config.REWARD_VIDEO[getDays()]);

                String userid = "test_userid_001";
                mRewardVideoAd.setUserData(userid, "");

                mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
                    @Override
                    public void onRewardedVideoAdLoaded() {
                        Log.i(TAG, "onRewardedVideoAdLoaded");
                    }

                    @Override
                    public void onRewardedVideoAdFailed(AdError errorCode) {
                        Log.i(TAG, "onRewardedVideoAdFailed error:" + errorCode.printStackTrace());
                    }

                    @Override
                    public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                        Log.i(TAG, "onRewardedVideoAdPlayStart:\n" + entity.toString());
                    }

                    @Override
                    public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                        Log.i(TAG, "onRewardedVideoAdPlayEnd:\n" + entity.toString());
                    }

                    @Override
                    public void onRewardedVideoAdPlayFailed(AdError errorCode, ATAdInfo entity) {
                        Log.i(TAG, "onRewardedVideoAdPlayFailed error:" + errorCode.printStackTrace());
                    }

                    @Override
                    public void onRewardedVideoAdClosed(ATAdInfo entity) {
                        Log.i(TAG, "onRewardedVideoAdClosed:\n" + entity.toString());

                        // A new reward ad object is created and loaded after each close, so the
                        // next show() has an ad ready.
                        loadRewardVideoAd(Config.REWARD_VIDEO[getDays()], Config.screenOrientation, true);
                    }

                    @Override
                    public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                        Log.i(TAG, "onRewardedVideoAdPlayClicked:\n" + entity.toString());
                    }

                    @Override
                    public void onReward(ATAdInfo entity) {
                        //在此通知Unity发放奖励
                        Log.e(TAG, "onReward:\n" + entity.toString());
                        // Both return_str and msg carry the desc passed to showRewardVideo; code
                        // 200 marks the reward.
                        androidCallUnity(200, "REWARD_VIDEO", rewardVideoText, "reward", rewardVideoText);
                    }
                });

                mRewardVideoAd.load();
            }
        });
    }


    ATRewardVideoAd mRewardVideoAd;

    private void androidCallUnity(int code, String type, String returnStr, String event, String msg) {
        String SdkObject = "AndroidCallUnity";
        String SdkMethod = "AndroidSdkResult";

        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("return_str", returnStr);
            json.put("event", event);
            json.put("code", code);
            json.put("msg", msg);
        } catch (JSONException e) {
            DebugUtil.e(TAG, e.getMessage() + "回调出错了");
        }
        // Sent to the Unity GameObject "AndroidCallUnity", method "AndroidSdkResult", as a JSON
        // string. If a put fails, the keys added before it are still sent.
        UnityPlayer.UnitySendMessage(SdkObject, SdkMethod, json.toString());
    }

    private boolean Rate(int rate) {
        DebugUtil.i(TAG, "Rate  " + rate);
        // Percent gate. Math.random()*100 cast to int gives 0..99, so a rate of 100 or more always
        // passes, 50 passes for draws 0..49 (50 in 100), and 0 or less never passes.
        return rate > (int) (Math.random() * 100);
    }

    private boolean mRewardHasShowDownloadActive = false;
    public String GetCustomText() {
        DebugUtil.i(TAG, "GetCustomText " + customizeText);
        return customizeText;
    }

    /**
     * Index into the Config ad ID arrays. Install days 1..3 map to 0..2, and day 4 or later stays
     * at 3, so those arrays need four entries.
     */
    private int getDays() {
        int days = DeviceUtil.getInstallDays(getApplicationContext());
        if (days < 4)
            return days - 1;
        else
            return 3;
    }
}
