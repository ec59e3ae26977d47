/*
 * Builds one card per CourseListBean for the time-attendance course list. onCreateViewHolder
 * inflates item_time_attendance into the inner ViewHolder, and onBindView fills counts, names and
 * a class-time range from the bean at the given position. It then chooses the card's look from two
 * bean fields. A non-empty message id gives the signing-in background and shows the end-sign
 * controls; an absent one hides them and picks one of four backgrounds by course status.
 */
package com.evtatra.mobileteacher.onclass.oc2_signsystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyRecyclerViewAdapter;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.bean.CourseListBean;

public class TimeAttendanceAdapter extends MyRecyclerViewAdapter<CourseListBean> {

    public TimeAttendanceAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.item_time_attendance, this.getRecyclerView(), false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {

        private final View root;

        @BindView(R.id.maxSignCount)
        TextView maxSignCount;
        @BindView(R.id.signedCount)
        TextView signedCount;
        @BindView(R.id.line1)
        View line1;
        @BindView(R.id.courseName)
        TextView courseName;
        @BindView(R.id.courseCode)
        TextView courseCode;
        @BindView(R.id.count)
        TextView count;
        @BindView(R.id.districtName)
        TextView districtName;
        @BindView(R.id.classesName)
        TextView classesName;
        @BindView(R.id.classtime)
        TextView classtime;
        @BindView(R.id.rl_whole_item)
        RelativeLayout rlWholeItem;
        @BindView(R.id.rl_end_sign)
        RelativeLayout rlEndSign;
        @BindView(R.id.rl_end_sign_ui)
        RelativeLayout rlEndSignUi;
        @BindView(R.id.rl_see_detail)
        RelativeLayout rlSeeDetail;

        public ViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;
        }

        @Override
        public void onBindView(int position) {
            CourseListBean bean = TimeAttendanceAdapter.this.getItem(position);
            // Numeric values are joined with an empty string so setText gets text, not a resource
            // id.
            maxSignCount.setText(bean.getMaxSignCount() + "");
            signedCount.setText(bean.getSignedCount() + "");
            courseName.setText(bean.getCourseName());
            courseCode.setText(bean.getCourseCode());
            count.setText(bean.getCount() + "");
            districtName.setText(bean.getDistrictName());
            classesName.setText(bean.getClassName());

            String startTime = bean.getStartTime();
            String endTime = bean.getEndTime();
            // The range keeps the whole start value and only the part after the first space of the
            // end value, so start "D 08:00" and end "D 09:40" show "D 08:00 - 09:40". Both values
            // must be non-null, and an end value without a space makes index 1 throw.
            String[] arrClassTime1 = startTime.split(" ");
            String[] arrClassTime2 = endTime.split(" ");
            classtime.setText(startTime + " - " + arrClassTime2[1]);

            String courseStatus = bean.getCourseStatus();
            // A null or empty message id takes the course-status branch below; any other value
            // takes the signing branch, whatever the course status is.
            String msgId = bean.getMsgId();
            //判断课程状态，0：未到时间。1：未上课，2：上课中，3：已结束
            if (msgId == null || msgId.equals("")) {
                // Hidden first so that a recycled row which showed the end-sign controls for
                // another item does not keep them.
                rlEndSignUi.setVisibility(View.GONE);
                // Status values other than "0" to "3" match no case and leave the background as it
                // already was. courseStatus must be non-null, because a switch on a null string
                // throws NullPointerException.
                switch (courseStatus) {
                    case "0":
                        rlWholeItem.setBackgroundResource(R.mipmap.jjsk_img);
                        break;
                    case "1":
                        rlWholeItem.setBackgroundResource(R.mipmap.wsk_img);
                        break;
                    case "2":
                        rlWholeItem.setBackgroundResource(R.mipmap.skz_img);
                        break;
                    case "3":
                        rlWholeItem.setBackgroundResource(R.mipmap.yjs_img);
                        break;
                }
            } else {
                // The signing background replaces any status background, and the end-sign controls
                // are made visible for this row.
                rlWholeItem.setBackgroundResource(R.mipmap.qdz_img);
                rlEndSignUi.setVisibility(View.VISIBLE);
            }


        }
    }

}
