/*
 * Shows five star-rating bars for a class assessment: performance, attitude, listening,
 * environment and overall. Each bar is paired with a text view that shows the rating doubled,
 * followed by 分, whenever that rating changes. The marks are kept only as the text of those views.
 * The dialog's height is not set from the display here. A close icon dismisses it, setTitle sets
 * the header text, and run() dismisses it only while the fragment is added and the dialog is
 * showing.
 */
package com.evtatra.mobileteacher.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyDialogFragment;

public class ClassAssessmentGiveMarkDialog {

    public static final class Builder
            extends MyDialogFragment.Builder<Builder> implements View.OnClickListener, TabLayout.OnTabSelectedListener, Runnable {

        private final ImageView mCloseView;
        private final TextView mTitleView;
        private final ScaleRatingBar mSrbStuPerformenceScore; // 学生表现评分星星控件
        private final TextView mTvStuPerformenceMark; // 学生表现评分
        private final ScaleRatingBar mSrbStuAttitudeScore; // 学生态度评分星星控件
        private final TextView mTvStuAttitudeMark; // 学生态度评分
        private final ScaleRatingBar mSrbStuListenScore; // 学生听课评分星星控件
        private final TextView mTvStuListenMark; // 学生听课评分
        private final ScaleRatingBar mSrbStuEnvironmentScore; // 课堂环境评分星星控件
        private final TextView mTvStuEnvironmentMark; // 课堂环境评分
        private final ScaleRatingBar mSrbStuWholeScore; // 整体评分星星控件
        private final TextView mTvStuWholeMark; // 整体评分

        public Builder(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
            // 设置布局
            setContentView(R.layout.class_assessment_give_mark_dialog);

            // Every field is final, so each view is looked up here once. The ids must exist in the
            // layout set above.
            mCloseView = findViewById(R.id.iv_address_closer);
            mTitleView = findViewById(R.id.tv_address_title);
            mSrbStuPerformenceScore = findViewById(R.id.srb_stu_performence_score); // 学生表现评分星星控件
            mTvStuPerformenceMark = findViewById(R.id.tv_stu_performence_mark); // 学生表现评分
            mSrbStuAttitudeScore = findViewById(R.id.srb_stu_attitude_score); // 学生态度评分星星控件
            mTvStuAttitudeMark = findViewById(R.id.tv_stu_attitude_mark); // 学生态度评分
            mSrbStuListenScore = findViewById(R.id.srb_stu_listen_score); // 学生听课评分星星控件
            mTvStuListenMark = findViewById(R.id.tv_stu_listen_mark); // 学生听课评分
            mSrbStuEnvironmentScore = findViewById(R.id.srb_stu_environment_score); // 课堂环境评分星星控件
            mTvStuEnvironmentMark = findViewById(R.id.tv_stu_environment_mark); // 课堂环境评分
            mSrbStuWholeScore = findViewById(R.id.srb_stu_whole_score); // 整体评分星星控件
            mTvStuWholeMark = findViewById(R.id.tv_stu_whole_mark); // 整体评分

            // 设置点击监听
            mCloseView.setOnClickListener(this);

            // Each listener writes only its own text view. The mark is rating * 2 as a float
            // joined to text: 3.5 stars shows "7.0分" and 0 shows "0.0分". fromUser is ignored, so
            // changes made in code update the text too. Until a rating changes, its text view
            // keeps the layout's text.
            mSrbStuPerformenceScore.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() { // 学生表现评分
                @Override
                public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
                    mTvStuPerformenceMark.setText(rating * 2 + "分");
                }
            });
            mSrbStuAttitudeScore.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() { // 学生态度评分
                @Override
                public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
                    mTvStuAttitudeMark.setText(rating * 2 + "分");
                }
            });
            mSrbStuListenScore.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() { // 学生听课评分
                @Override
                public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
                    mTvStuListenMark.setText(rating * 2 + "分");
                }
            });
            mSrbStuEnvironmentScore.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() { // 课堂环境评分
                @Override
                public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
                    mTvStuEnvironmentMark.setText(rating * 2 + "分");
                }
            });
            // The overall rating is set by its own bar and is not computed from the four above.
            mSrbStuWholeScore.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() { // 整体评分
                @Override
                public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
                    mTvStuWholeMark.setText(rating * 2 + "分");
                }
            });
        }

        /**
         * Returns this builder so calls can be chained.
         */
        public Builder setTitle(CharSequence text) {
            mTitleView.setText(text);
            return this;
        }


        @Override
        public void onClick(View view) {
            // Only the close icon is registered here; any other view passed in is ignored.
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
            // Dismisses only while the fragment is added and the dialog is showing. A late call
            // does nothing.
            if (getDialogFragment() != null && getDialogFragment().isAdded() &&
                    getDialog() != null && getDialog().isShowing()) {
                dismiss();
            }
        }
    }
}
