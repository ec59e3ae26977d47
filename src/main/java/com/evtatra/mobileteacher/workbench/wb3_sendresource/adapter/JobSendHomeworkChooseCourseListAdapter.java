/*
 * Shows courses as selectable rows, each with a name, an id, an hour count and a selected marker.
 * onCreateViewHolder inflates one row layout per holder. Each holder's onBindView reads the item
 * at the given position through the inherited getItem and writes its fields into the row's views.
 */
package com.evtatra.mobileteacher.workbench.wb3_sendresource.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyRecyclerViewAdapter;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.bean.JobCourseListBean;

public class JobSendHomeworkChooseCourseListAdapter extends MyRecyclerViewAdapter<JobCourseListBean> {

    public JobSendHomeworkChooseCourseListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; attaching here would
        // make that later add fail, since the row would already have a parent.
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_job_choose_course_list, getRecyclerView(), false));
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        private final View root;
        @BindView(R.id.tv_course_name)
        TextView tvCourseName;
        @BindView(R.id.tv_course_code)
        TextView tvCourseCode;
        @BindView(R.id.tv_class_hour)
        TextView tvClassHour;
        @BindView(R.id.iv_choose_course)
        ImageView ivChooseCourse;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
        }

        @Override
        public void onBindView(int position) {
            JobCourseListBean bean = getItem(position);
            tvCourseName.setText(bean.getCourseName());
            tvCourseCode.setText(bean.getCourseId());
            // Concatenation builds the label, so a count of 32 gives "32学时".
            tvClassHour.setText(bean.getCount() + "学时");

            // Both branches set a background because holders are reused, so a row must not keep
            // the previous item's marker.
            if (bean.isCheck()){
                ivChooseCourse.setBackgroundResource(R.mipmap.yuan_lan);
            }else {
                ivChooseCourse.setBackgroundResource(R.mipmap.yuan_white);
            }
        }
    }
}
