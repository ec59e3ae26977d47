/*
 * Shows classroom-performance figures as a RecyclerView list, with one ClassRateInfo per row.
 * onCreateViewHolder inflates the row layout and wraps it in the inner ViewHolder, whose view
 * fields are matched to layout ids through the BindView annotations. onBindView reads the item at
 * the position and writes four percentages as both ring progress and text, then three averages, a
 * like count and a final score. The first row is treated as the overall summary and later rows as
 * per-section entries, so the order of items in the data decides which title each row gets.
 */
package com.evtatra.mobileteacher.workbench.wb2_teachinglog.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.bean.ClassRateInfo;
import com.evtatra.mobileteacher.common.MyRecyclerViewAdapter;
import com.evtatra.mobileteacher.widget.CircularProgressView;

/**
 * 课堂表现评估
 */

public class WhriteLogClassAssessmentAdapter extends MyRecyclerViewAdapter<ClassRateInfo> {

    /**
     * Passes the context to the base adapter; onCreateViewHolder reads it back through getContext
     * to build the inflater.
     */
    public WhriteLogClassAssessmentAdapter(Context context) {
        super(context);
    }
    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the adapter's RecyclerView so the row's layout params are resolved.
        // Attach is false because the RecyclerView adds the row itself.
        return new WhriteLogClassAssessmentAdapter.ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_whrite_log_classassessment, getRecyclerView(), false));
    }

    /**
     * A non-static inner class, so onBindView can call the adapter's getItem for the bound
     * position.
     */
    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        //标题
        @BindView(R.id.tv_check_work_attendance_title)
        TextView tvCheckWorkAttendanceTitle;
        //详细文本
        @BindView(R.id.tv_detail_text)
        TextView tvDetailText;
        //进入详情
        @BindView(R.id.iv_right)
        ImageView ivRight;
        //互动通百分比
        @BindView(R.id.tv_inter_percent)
        TextView tvInterPercent;
        //互动通环形图
        @BindView(R.id.cpv_inter_percent)
        CircularProgressView cpvInterPercent;
        //资源通百分比
        @BindView(R.id.tv_resource_percent)
        TextView tvResourcePercent;
        //资源通环形图
        @BindView(R.id.cpv_resource_percent)
        CircularProgressView cpvResourcePercent;
        //举手百分比
        @BindView(R.id.tv_raisehand_percent)
        TextView tvRaisehandPercent;
        //举手环形图
        @BindView(R.id.cpv_raisehand_percent)
        CircularProgressView cpvRaisehandPercent;
        //签到百分比
        @BindView(R.id.tv_sign_percent)
        TextView tvSignPercent;
        //签到环形图
        @BindView(R.id.cpv_sign_percent)
        CircularProgressView cpvSignPercent;
        //互动通平均分
        @BindView(R.id.tv_interAvgScore)
        TextView tvInterAvgScore;
        //资源通均分
        @BindView(R.id.tv_resourceAvgScore)
        TextView tvResourceAvgScore;
        //题库通均分
        @BindView(R.id.tv_qusetionAvgScore)
        TextView tvQusetionAvgScore;
        //点赞数
        @BindView(R.id.tv_giveFabulousCount)
        TextView tvGiveFabulousCount;
        //最终得分
        @BindView(R.id.tv_score)
        TextView tvScore;

        private final View root;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
        }
        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {
            // The item must be non-null, since every getter below is called on it without a check.
            ClassRateInfo mClassRateInfo=getItem(position);
            // setProgress takes an int. If the getter returns a fractional value, the ring is
            // truncated while the text beside it shows the full value; for example, 66.7 draws 66
            // but reads 66.7%.
            cpvInterPercent.setProgress((int) mClassRateInfo.getInterPercent());
            tvInterPercent.setText(mClassRateInfo.getInterPercent()+"%");
            cpvResourcePercent.setProgress((int) mClassRateInfo.getResourcePercent());
            tvResourcePercent.setText(mClassRateInfo.getResourcePercent()+"%");
            cpvRaisehandPercent.setProgress((int) mClassRateInfo.getRaiseHandPercent());
            tvRaisehandPercent.setText(mClassRateInfo.getRaiseHandPercent()+"%");
            cpvSignPercent.setProgress((int) mClassRateInfo.getSignPercent());
            tvSignPercent.setText(mClassRateInfo.getSignPercent()+"%");
            // Prefixing an empty string turns the number into text. This way setText displays the
            // value instead of treating an int as a string resource id.
            tvInterAvgScore.setText(""+mClassRateInfo.getInterAvgScore());
            tvResourceAvgScore.setText(""+mClassRateInfo.getResourceAvgScore());
            tvQusetionAvgScore.setText(""+mClassRateInfo.getQusetionAvgScore());
            tvGiveFabulousCount.setText(""+mClassRateInfo.getGiveFabulousCount());
            tvScore.setText(mClassRateInfo.getScore()+"分");
            // Position 0 is the summary row: it gets a fixed title and no detail text or arrow.
            // Every other row names its section by timeIndex, so timeIndex 2 gives 第2小节课堂表现. Those
            // rows set the detail text and arrow visible again, because a recycled view may still
            // carry the hidden state from row 0.
            if (position == 0) {
                tvCheckWorkAttendanceTitle.setText("课堂表现");
                tvDetailText.setVisibility(View.GONE);
                ivRight.setVisibility(View.GONE);
            } else {
                tvCheckWorkAttendanceTitle.setText("第" + mClassRateInfo.getTimeIndex() + "小节课堂表现");
                tvDetailText.setVisibility(View.VISIBLE);
                ivRight.setVisibility(View.VISIBLE);
            }
        }
    }
}
