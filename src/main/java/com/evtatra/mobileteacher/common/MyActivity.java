package com.evtatra.mobileteacher.common;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.List;

/**
 * Base of the app's activities: binds the layout's views with ButterKnife before initView, makes
 * the status bar immersive with dark icons (a TitleBar in the layout is kept below it), and offers
 * toasts, a loading dialog and JSON list parsing.
 */
public abstract class MyActivity extends BaseActivity {

    private ImmersionBar mImmersionBar;
    private Dialog mLoadingDialog;
    private TextView mLoadingText;

    @Override
    protected void initLayout() {
        super.initLayout();
        ButterKnife.bind(this);
        getStatusBarConfig().init();
        TitleBar titleBar = findTitleBar(findViewById(android.R.id.content));
        if (titleBar != null) {
            ImmersionBar.setTitleBar(this, titleBar);
        }
    }

    private static TitleBar findTitleBar(View view) {
        if (view instanceof TitleBar) {
            return (TitleBar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TitleBar titleBar = findTitleBar(group.getChildAt(i));
                if (titleBar != null) {
                    return titleBar;
                }
            }
        }
        return null;
    }

    /** The status bar settings of this screen; change them and call {@code init()} again. */
    public ImmersionBar getStatusBarConfig() {
        if (mImmersionBar == null) {
            mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(true);
        }
        return mImmersionBar;
    }

    public void toast(CharSequence text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void toast(@StringRes int id) {
        toast(getString(id));
    }

    public void toast(Object object) {
        toast(String.valueOf(object));
    }

    public void showLoading() {
        showLoading(null);
    }

    /** Shows a spinner with the text (none when empty) until {@link #showComplete()}. */
    public void showLoading(String text) {
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            float density = getResources().getDisplayMetrics().density;
            int padding = (int) (20 * density);
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            layout.setPadding(padding, padding, padding, padding);
            layout.setBackgroundColor(Color.parseColor("#CC000000"));
            layout.addView(new ProgressBar(this));
            mLoadingText = new TextView(this);
            mLoadingText.setTextColor(Color.WHITE);
            mLoadingText.setPadding(0, padding / 2, 0, 0);
            layout.addView(mLoadingText);

            mLoadingDialog = new Dialog(this);
            mLoadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mLoadingDialog.setContentView(layout);
            mLoadingDialog.setCanceledOnTouchOutside(false);
            Window window = mLoadingDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        mLoadingText.setText(text);
        mLoadingText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /** Hides the loading dialog. */
    public void showComplete() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /** Starts the activity and finishes this one. */
    public void startActivityFinish(Class<? extends Activity> clazz) {
        startActivity(clazz);
        finish();
    }

    /** Parses a JSON array into a list of the class with fastjson. */
    public <T> List<T> toJson(JSONArray array, Class<T> clazz) throws JSONException {
        return JSON.parseArray(array.toString(), clazz);
    }

    @Override
    protected void onDestroy() {
        showComplete();
        super.onDestroy();
    }
}
