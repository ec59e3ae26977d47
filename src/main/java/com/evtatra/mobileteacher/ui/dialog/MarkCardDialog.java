/*
 * Shows a grid of questions like the answer card but without scores. Every cell gets the same
 * background and text color, a number starting at 1, and its type label. Tapping a cell reports
 * the question and its index to the OnListener, then dismisses; with no listener set, the tap does
 * nothing. The dialog is two thirds of the display height, has a close icon and a title, and run()
 * dismisses it only while it is still showing. The grid adapter reads the builder's list and
 * listener directly.
 */
package com.evtatra.mobileteacher.ui.dialog;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.hjq.base.BaseDialog;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyDialogFragment;
import com.evtatra.mobileteacher.onclass.oc6_interaction.bean.QtQuestionVosBean;

import java.util.ArrayList;
import java.util.List;

public class MarkCardDialog {

    /**
     * onChooseQuestion is called from a tapped grid cell with the dialog, the question and its
     * zero-based index.
     */
    public interface OnListener {

        /**
         * 取消回调
         */
        void onCancel(BaseDialog dialog);

        // 选择位置 回调
        void onChooseQuestion(BaseDialog dialog, QtQuestionVosBean beans, int position);

    }

    public static final class Builder
            extends MyDialogFragment.Builder<com.evtatra.mobileteacher.ui.dialog.MarkCardDialog.Builder>
            implements View.OnClickListener, TabLayout.OnTabSelectedListener, Runnable {

        private final ImageView mCloseView;

        private final TextView mTitleView;

        //对话框监听器
        private OnListener mListener;
        /**
         * Replaced in the constructor by the caller's list itself, not a copy. A null argument
         * would make getCount throw.
         */
        private List<QtQuestionVosBean> adapterList = new ArrayList<>();

        private final GridView mQuestionGridView;
        /**
         * A private class of this builder, separate from the same-named adapter in
         * AnswerCardDialog.
         */
        private final AnswerCardDialogAdapter mAdapter;

        public Builder(FragmentActivity fragmentActivity, List<QtQuestionVosBean> adapterLists) {
            super(fragmentActivity);
            // 设置布局
            setContentView(R.layout.answer_card_dialog);
            // 答题卡的数据集合
            this.adapterList = adapterLists;
            // 拿到窗口的宽高
            DisplayMetrics metrics = new DisplayMetrics();
            getSystemService(WindowManager.class).getDefaultDisplay().getMetrics(metrics);
            // Multiplying before dividing: a 1920-pixel display gives 3840 / 3 = 1280 pixels.
            setHeight((metrics.heightPixels * 2) / 3);

            mCloseView = findViewById(R.id.iv_address_closer);
            mTitleView = findViewById(R.id.tv_address_title);
            mQuestionGridView = findViewById(R.id.gv_choose_question);
            mAdapter = new AnswerCardDialogAdapter(getContext());
            // The list was assigned above, before the adapter is attached, so the grid's first
            // getCount sees the caller's questions.
            mQuestionGridView.setAdapter(mAdapter);
            // 设置点击监听
            mCloseView.setOnClickListener(this);

        }

        public Builder setTitle(CharSequence text) {
            mTitleView.setText(text);
            return this;
        }


        @Override
        public void onClick(View view) {
            // Only the close icon is registered; grid cells use their own listeners from getView.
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

        /**
         * 对话框监听器
         */
        public com.evtatra.mobileteacher.ui.dialog.MarkCardDialog.Builder setListener(OnListener listener) {
            // Cells read mListener when tapped, so it may be set after construction.
            mListener = listener;
            return this;
        }

        //参考中间可选择的grid view
        private class AnswerCardDialogAdapter extends BaseAdapter {
            private LayoutInflater lif;

            public AnswerCardDialogAdapter(Context context) {
                this.lif = LayoutInflater.from(context);
            }

            /**
             * One cell per list entry, read from the current list on each call.
             */
            @Override
            public int getCount() {
                // 获取返回数据 的大小的
                return adapterList.size();
            }

            @Override
            public Object getItem(int i) {
                return null;
            }

            @Override
            public long getItemId(int i) {
                return 0;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup viewGroup) {
                final AnswerCardDialogAdapter.ViewHolder selectViewHolder;

                // The type id must not be null, since switching on a null String throws.
                QtQuestionVosBean oneDataBean = adapterList.get(position);
                String questionType = oneDataBean.getTypeId();
                int type = -1;

                // 判断ViewHolder 是否为空  为空的话 赋值
                if (convertView == null) {
                    // A new row is inflated and its views are cached in the tag. A recycled row
                    // returns its holder, so each view state below is set again on every bind.
                    selectViewHolder = new com.evtatra.mobileteacher.ui.dialog.MarkCardDialog.Builder.AnswerCardDialogAdapter.ViewHolder();
                    convertView = lif.inflate(R.layout.item_question_card_gridview, null);
                    selectViewHolder.rl_answer_card_bg = convertView.findViewById(R.id.rl_answer_card_bg);
                    selectViewHolder.tv_question_type = convertView.findViewById(R.id.tv_question_type);
                    selectViewHolder.tv_current_question_number = convertView.findViewById(R.id.tv_current_question_number);
                    selectViewHolder.iv_answer_status = convertView.findViewById(R.id.iv_answer_status);
                    convertView.setTag(selectViewHolder);
                } else {
                    selectViewHolder = (com.evtatra.mobileteacher.ui.dialog.MarkCardDialog.Builder.AnswerCardDialogAdapter.ViewHolder) convertView.getTag();
                }

                // "6" maps to code 5, while "5" is not listed. Any unlisted id leaves type at -1,
                // and its label is cleared.
                switch (questionType) {
                    case "0":
                        type = 0;
                        break;
                    case "1":
                        type = 1;
                        break;
                    case "2":
                        type = 2;
                        break;
                    case "3":
                        type = 3;
                        break;
                    case "6":
                        type = 5;
                        break;
                    case "4":
                        type = 4;
                        break;
                }

                // 设置问题类型  根据type 判断问题的类型
                switch (type) {
                    case 0:
                        selectViewHolder.tv_question_type.setText("单选题");
                        break;
                    case 1:
                        selectViewHolder.tv_question_type.setText("多选题");
                        break;
                    // Codes 2 and 3, from ids "2" and "3", share one label.
                    case 2:
                    case 3:
                        selectViewHolder.tv_question_type.setText("填空题");
                        break;
                    case 4:
                        selectViewHolder.tv_question_type.setText("主观题");
                        break;
                    case 5:
                        selectViewHolder.tv_question_type.setText("判断题");
                        break;
                    default:
                        // Clearing the text keeps a recycled row from showing the previous
                        // question's type.
                        selectViewHolder.tv_question_type.setText("");
                        break;
                }

                // Every cell gets the same style, set again on each bind. iv_answer_status is
                // never changed here, so it keeps the visibility given by the layout.
                selectViewHolder.tv_current_question_number.setBackgroundResource(R.drawable.bg_circle_ddd);
                selectViewHolder.tv_current_question_number.setTextColor(getResources().getColor(R.color.text333));

                // Cell numbers start at 1: position 0 shows "1".
                selectViewHolder.tv_current_question_number.setText((position + 1) + "");
                // Replaced on each bind so the captured position matches the row's current
                // question after recycling.
                selectViewHolder.rl_answer_card_bg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 点击对应的位置的 答题卡 的到对应的事件
                        if (mListener != null) {
                            // The question is read from the list at tap time. The callback runs
                            // before dismiss.
                            mListener.onChooseQuestion(getDialog(), adapterList.get(position), position);
                            dismiss();
                        }
                    }
                });
                return convertView;
            }

            /**
             * Caches the four child views of one inflated row and is stored as that row's tag.
             */
            class ViewHolder {
                RelativeLayout rl_answer_card_bg;
                TextView tv_question_type;
                TextView tv_current_question_number;
                ImageView iv_answer_status;
            }
        }

    }
}
