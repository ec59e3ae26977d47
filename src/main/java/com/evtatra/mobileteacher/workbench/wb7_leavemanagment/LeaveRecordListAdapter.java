/*
 * Turns a list of LeaveRecordListBean into RecyclerView rows built from item_leave_record.
 * onCreateViewHolder inflates a row and wraps it in the inner ViewHolder, whose annotated fields
 * point at the row's views. onBindView fills them from the bean at that position. It reformats the
 * dates, picks an avatar by sex and switches the row's colours and images by leave status.
 */
package com.evtatra.mobileteacher.workbench.wb7_leavemanagment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.hjq.image.ImageLoader;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.bean.LeaveRecordListBean;
import com.evtatra.mobileteacher.common.MyRecyclerViewAdapter;

/**
 * 扫描学生请假条Adapter
 */

public class LeaveRecordListAdapter extends MyRecyclerViewAdapter<LeaveRecordListBean> {

    public LeaveRecordListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The RecyclerView is passed as parent with attach false, so the root's layout parameters
        // apply without adding the view yet.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_leave_record, getRecyclerView(), false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        @BindView(R.id.tv_leave_type)
        TextView tvLeaveType;
        @BindView(R.id.tv_leave_date)
        TextView tvLeaveDate;
        @BindView(R.id.iv_student_photo)
        ImageView ivStudentPhoto;
        @BindView(R.id.stuname)
        TextView stuname;
        @BindView(R.id.stuaccount)
        TextView stuaccount;
        @BindView(R.id.iv_learn_start)
        ImageView ivLearnStart;
        @BindView(R.id.tv_leave_start_time)
        TextView tvLeaveStartTime;
        @BindView(R.id.iv_learn_end)
        ImageView ivLearnEnd;
        @BindView(R.id.tv_leave_end_time)
        TextView tvLeaveEndTime;
        @BindView(R.id.is_leave_revoke)
        ImageView isLeaveRevoke;
        @BindView(R.id.rl_leave_record_bg)
        RelativeLayout rlLeaveRecordBg;
        private final View root;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
        }

        @Override
        public void onBindView(int position) {
            // getItem reads the data the activity hands over through setData.
            final LeaveRecordListBean bean = getItem(position);
            // 请假类型
            tvLeaveType.setText("请假类型:"+bean.getLeaveTypeName());
            // 请假日期
            String leaveDate = bean.getCreateTime().substring(0,10).replace("-","/");
            // 开始时间
            String startTime = bean.getStartTime().replace("-","/");
            // 结束时间
            String endTime = bean.getEndTime().replace("-","/");

            // The leave date is the first ten characters of the creation time with dashes turned
            // into slashes, so "aaaa-bb-cc hh:mm" shows "aaaa/bb/cc"; a shorter string throws.
            // Start and end times keep their full length with only dashes replaced.
            tvLeaveDate.setText(leaveDate);
            stuname.setText(bean.getStudentName());
            stuaccount.setText(bean.getUserCode());
            tvLeaveStartTime.setText(startTime);
            tvLeaveEndTime.setText(endTime);
            // Sex 1 and 2 load the two default avatars as circles. Any other value clears the
            // image, so a reused row shows no earlier avatar.
            int studentSex = bean.getUserSex();
            // 判断学生性别，设置头像
            if (studentSex == 1){
                ImageLoader.with(getContext())
                        .circle()
                        .load(R.mipmap.my_default001)
                        .into(ivStudentPhoto);
            }else if (studentSex == 2){
                ImageLoader.with(getContext())
                        .circle()
                        .load(R.mipmap.my_default002)
                        .into(ivStudentPhoto);
            }else {
                ivStudentPhoto.setImageDrawable(null);
            }
            // leaveStatus must not be null. "0" greys the row: it shows the revoke mark, sets the
            // avatar to alpha 100 of 255, lightens the text and swaps the start and end icons. "1"
            // restores the normal look. Each branch resets every view the other touches, so
            // recycled rows switch cleanly between them. Any other status keeps the previous row's
            // styling.
            String leaveStatus = bean.getLeaveStatus();
            // 请假状态(1:已处理 / 0:已销假)
            if (leaveStatus.equals("0")){
                isLeaveRevoke.setVisibility(View.VISIBLE);
                rlLeaveRecordBg.setBackgroundResource(R.mipmap.job_bg012);
                ivStudentPhoto.setAlpha(100);
                stuname.setTextColor(getResources().getColor(R.color.text999));
                stuaccount.setTextColor(getResources().getColor(R.color.text999));
                tvLeaveStartTime.setTextColor(getResources().getColor(R.color.text999));
                tvLeaveEndTime.setTextColor(getResources().getColor(R.color.text999));
                ivLearnStart.setBackgroundResource(R.mipmap.job_start002);
                ivLearnEnd.setBackgroundResource(R.mipmap.job_end002);
            }else if (leaveStatus.equals("1")){
                rlLeaveRecordBg.setBackgroundResource(R.mipmap.job_bg010);
                isLeaveRevoke.setVisibility(View.GONE);
                ivStudentPhoto.setAlpha(255);
                stuname.setTextColor(getResources().getColor(R.color.text333));
                stuaccount.setTextColor(getResources().getColor(R.color.text666));
                tvLeaveStartTime.setTextColor(getResources().getColor(R.color.text666));
                tvLeaveEndTime.setTextColor(getResources().getColor(R.color.text666));
                ivLearnStart.setBackgroundResource(R.mipmap.learn_start001);
                ivLearnEnd.setBackgroundResource(R.mipmap.learn_end001);
            }
        }
    }
}
