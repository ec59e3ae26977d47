/*
 * Builds a dialog from the analysis_address layout, half the display height, with a title that can
 * be set and a close icon that dismisses it. The constructor fixes the layout and height, and the
 * title can be changed afterwards. As a Runnable, run() dismisses the dialog only while its
 * fragment is added and the dialog is showing, so a late call after the dialog has closed does
 * nothing.
 */
package com.evtatra.mobileteacher.ui.dialog;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyDialogFragment;

public class AnalysisDialog {

    public static final class Builder
            extends MyDialogFragment.Builder<Builder> implements View.OnClickListener, TabLayout.OnTabSelectedListener, Runnable {

        private final ImageView mCloseView;
        private final TextView mTitleView;

        public Builder(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
            // 设置布局
            setContentView(R.layout.analysis_address);
            // 拿到窗口的宽高
            DisplayMetrics metrics = new DisplayMetrics();
            getSystemService(WindowManager.class).getDefaultDisplay().getMetrics(metrics);
            // Integer division by two: a 1920-pixel-high display gives a 960-pixel dialog, and
            // 1921 also gives 960.
            setHeight((metrics.heightPixels / 2));

            mCloseView = findViewById(R.id.iv_address_closer);
            mTitleView = findViewById(R.id.tv_address_title);
            // 设置点击监听
            mCloseView.setOnClickListener(this);

        }

        public Builder setTitle(CharSequence text) {
            mTitleView.setText(text);
            return this;
        }


        @Override
        public void onClick(View view) {
            if (view == mCloseView) {
                dismiss();
            }
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }

        @Override
        public void run() {
            // All four checks must pass before dismissing. If the fragment was removed or the
            // dialog is already hidden, the call is ignored.
            if (getDialogFragment() != null && getDialogFragment().isAdded() &&
                    getDialog() != null && getDialog().isShowing()) {
                dismiss();
            }
        }
    }


}
