/*
 * Shows a dialog half the display height with one star bar for giving a mark. Each rating change
 * stores rating * 2 in mark and shows it as text. Tapping the submit text passes the current mark
 * to the OnListener, and the close icon dismisses the dialog. Submitting does not dismiss the
 * dialog; run() dismisses it only while it is still showing.
 */
package com.evtatra.mobileteacher.ui.dialog;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.hjq.base.BaseDialog;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyDialogFragment;

public class HomeworkGiveMarkDialog {

    /**
     * onGiveMark receives the dialog and the mark last stored by the rating bar, already doubled.
     */
    public interface OnListener {

        /**
         * 提交回调
         */
        void onGiveMark(BaseDialog dialog, float mark);

    }

    public static final class Builder
            extends MyDialogFragment.Builder<Builder> implements View.OnClickListener, TabLayout.OnTabSelectedListener, Runnable {

        private final ImageView mCloseView;
        private final TextView mTitleView;
        private final TextView mTvSubMitMark; // 提交评分完毕控件
        private final ScaleRatingBar mSrbScore; // 评分星星控件
        private final TextView mTvMark; // 评分

        // 对话框的监听器
        private OnListener mListener;
        // 自定义的评分字段
        private float mark;

        public Builder(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
            // 设置布局
            setContentView(R.layout.homework_give_mark_dialog);

            // 拿到窗口的宽高
            DisplayMetrics metrics = new DisplayMetrics();
            getSystemService(WindowManager.class).getDefaultDisplay().getMetrics(metrics);
            // Integer division by two: a 1920-pixel display gives 960 pixels.
            setHeight((metrics.heightPixels / 2));

            mCloseView = findViewById(R.id.iv_address_closer);
            mTitleView = findViewById(R.id.tv_address_title);
            mTvSubMitMark = findViewById(R.id.tv_submit_mark); // 提交评分完毕控件
            mSrbScore = findViewById(R.id.srb_score); // 评分星星控件
            mTvMark = findViewById(R.id.tv_question_score); // 评分
            // 设置点击监听
            mCloseView.setOnClickListener(this);

            // 提交评分
            mTvSubMitMark.setOnClickListener(this);

            // Keeps mark and the shown text in step: 4.5 stars gives mark 9.0 and text "9.0".
            // Until the first change, mark stays at the float default 0, so submitting first sends
            // 0.
            mSrbScore.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
                    mark = rating * 2;
                    mTvMark.setText(rating * 2 + "");
                }
            });
        }

        public Builder setTitle(CharSequence text) {
            mTitleView.setText(text);
            return this;
        }


        @Override
        public void onClick(View view) {
            // Close dismisses. Submit calls the listener only if one is set, and in either submit
            // case the dialog stays open.
            if (view == mCloseView) {
                dismiss();
            } else if (view == mTvSubMitMark) {
                // 提交评分
                if (mListener != null) {
                    mListener.onGiveMark(getDialog(), mark);
                }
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
            // Dismisses only while the fragment is added and the dialog is showing. Otherwise the
            // call does nothing.
            if (getDialogFragment() != null && getDialogFragment().isAdded() &&
                    getDialog() != null && getDialog().isShowing()) {
                dismiss();
            }
        }

        /**
         * 对话框监听器
         */
        public HomeworkGiveMarkDialog.Builder setListener(HomeworkGiveMarkDialog.OnListener listener) {
            // Read at submit time, so it can be set or replaced after construction.
            mListener = listener;
            return this;
        }

    }
}
