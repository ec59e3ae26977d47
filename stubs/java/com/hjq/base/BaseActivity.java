// Stand-in for the com.hjq.base library (not served by any registry): only the members this app calls.
package com.hjq.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

/**
 * Activity that builds itself from {@link #getLayoutId()}, then runs {@link #initView()} and
 * {@link #initData()}. Results of activities started with a callback go to that callback.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** Receives the result of an activity started through startActivityForResult with a callback. */
    public interface ActivityCallback {

        void onActivityResult(int resultCode, @Nullable Intent data);
    }

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /** Callbacks waiting for a result, by request code. */
    private final SparseArray<ActivityCallback> mActivityCallbacks = new SparseArray<>();

    private final Object mHandlerToken = new Object();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
        initView();
        initData();
    }

    /** Sets the content view; subclasses extend it to set up what depends on the views. */
    protected void initLayout() {
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    public BaseActivity getActivity() {
        return this;
    }

    /** Runs the action on the main thread after the delay; dropped when the activity is destroyed. */
    public final boolean postDelayed(Runnable r, long delayMillis) {
        return HANDLER.postAtTime(r, mHandlerToken, SystemClock.uptimeMillis() + delayMillis);
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public void startActivityForResult(Class<? extends Activity> clazz, ActivityCallback callback) {
        startActivityForResult(new Intent(this, clazz), callback);
    }

    public void startActivityForResult(Intent intent, ActivityCallback callback) {
        // FragmentActivity accepts only the lower 16 bits as a request code.
        Random random = new Random();
        int requestCode;
        do {
            requestCode = random.nextInt(0xffff) + 1;
        } while (mActivityCallbacks.get(requestCode) != null);
        mActivityCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityCallback callback = mActivityCallbacks.get(requestCode);
        if (callback != null) {
            mActivityCallbacks.remove(requestCode);
            callback.onActivityResult(resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        HANDLER.removeCallbacksAndMessages(mHandlerToken);
        super.onDestroy();
    }
}
