package com.evtatra.mobileteacher.common;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.MyEventBusIndex;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.bean.FirstEvent;
import com.evtatra.mobileteacher.bean.MessageEvent;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The application: holds the Retrofit interface built on Common.nWebSite and the app-wide timers
 * (class clock, sign-in countdown, chat refresh), which post their ticks on EventBus, the default
 * bus of which it sets up with the index of the app's subscribers.
 */
public class MyApplication extends Application {

    static {
        // The default bus takes the index of the app's subscribers before its first use, once per process.
        EventBus.builder().addIndex(new MyEventBusIndex()).installDefaultEventBus();
    }

    private static MyApplication instance;

    private OkHttpClient okHttpClient;
    private ApiService interfaces;

    /**
     * Running class clock, null while stopped.
     */
    public Timer onclassTimer;
    private Timer leftTimer;
    private Timer refreshChatTimer;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        Common.nWebSite = getString(R.string.server_web_site);
        Common.TCPWebSite = getString(R.string.server_tcp_site);
        initInterfaces();
    }

    public ApiService getInterfaces() {
        return interfaces;
    }

    /**
     * (Re)builds the Retrofit interface on the current Common.nWebSite. Every request carries the
     * current Common.token in the "token" header; callbacks run on the main thread.
     */
    public void initInterfaces() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request.Builder builder = chain.request().newBuilder();
                        if (Common.token != null) {
                            builder.header("token", Common.token);
                        }
                        return chain.proceed(builder.build());
                    })
                    .build();
        }
        String baseUrl = Common.nWebSite.endsWith("/") ? Common.nWebSite : Common.nWebSite + "/";
        interfaces = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * Adds 1 to Common.onclassTime every second and tells OnClassActivity to show it.
     */
    public void startOnclassTimer() {
        stopOnclassTimer();
        onclassTimer = new Timer();
        onclassTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                Common.onclassTime++;
                EventBus.getDefault().post(new FirstEvent("OnClassActivity", "updateOnclassTime"));
            }
        }, 1000, 1000);
    }

    public void stopOnclassTimer() {
        if (onclassTimer != null) {
            onclassTimer.cancel();
            onclassTimer = null;
        }
    }

    /**
     * Counts Common.signLeftTime down by 1 every second and posts the seconds left as
     * MessageEvent("leftSign", seconds). It stops by itself after posting 0.
     */
    public void startLeftTimer() {
        stopLeftTimer();
        final Timer timer = new Timer();
        leftTimer = timer;
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (Common.signLeftTime > 0) {
                    Common.signLeftTime--;
                }
                int left = Common.signLeftTime;
                EventBus.getDefault().post(new MessageEvent("leftSign", left));
                if (left <= 0) {
                    timer.cancel();
                }
            }
        }, 1000, 1000);
    }

    public void stopLeftTimer() {
        if (leftTimer != null) {
            leftTimer.cancel();
            leftTimer = null;
        }
    }

    /**
     * Tells ChatActivity to reload the discussion every 3 seconds.
     */
    public void startRefreshChatTimer() {
        stopRefreshChatTimer();
        refreshChatTimer = new Timer();
        refreshChatTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                EventBus.getDefault().post(new FirstEvent("ChatActivity", "refreshChatList"));
            }
        }, 3000, 3000);
    }

    public void stopRefreshChatTimer() {
        if (refreshChatTimer != null) {
            refreshChatTimer.cancel();
            refreshChatTimer = null;
        }
    }
}
