/*
 * Lists teaching plans and fills each row from one plan record: onCreateViewHolder inflates a row,
 * and onBindView writes the title, date, week and class hour text, then decides which action
 * labels are shown and what they say from two status codes. The plan status chooses between an
 * active layout and a disabled one, and the lesson preparation status picks one of three progress
 * icons in either layout. Rows are reused, so the values written here overwrite whatever an
 * earlier record left in the same views.
 */
package com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.adapter;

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
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.bean.TeachPlanBean;

/**
 * 教学计划列表适配器
 */
public class TeachingPlanListAdapter  extends MyRecyclerViewAdapter<TeachPlanBean> {

    public TeachingPlanListAdapter(Context context){
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false keeps the inflated row unattached; the RecyclerView adds it when it places
        // the holder.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_teaching_plan_list, getRecyclerView(), false);
        return new TeachingPlanListAdapter.ViewHolder(itemView);
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder{
        private final View root;

        @BindView(R.id.tv_teach_plan_name)
        TextView tvTeachPlanName;
        @BindView(R.id.tv_create_date)
        TextView tvCreateDate;
         @BindView(R.id.tv_teach_week)
        TextView tvTeachWeek;
        @BindView(R.id.tv_class_hour)
        TextView tvClassHour;
        @BindView(R.id.iv_lesson_preparation_status)
        ImageView ivLessonPreparationStatus;
        @BindView(R.id.tv_plan_status)
        TextView tvPlanStatus;
        @BindView(R.id.tv_instructional_design)
        TextView tvInstructionalDesign;
        @BindView(R.id.tv_continue_lesson_preparation)
        TextView tvContinueLessonPreparation;
        @BindView(R.id.tv_edit_teach_plan)
        TextView tvEditTeachPlan;
        @BindView(R.id.tv_teach_plan_delete)
        TextView tvTeachPlanDelete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView;
        }

        @Override
        public void onBindView(int position) {
            // getItem comes from the base adapter and yields the record for this adapter position.
            TeachPlanBean bean = getItem(position);

            int planWeek = bean.getPlanWeek();
            int timeIndex = bean.getTimeIndex();
            String planInfo = bean.getPlanInfo();
            String createTime = bean.getCreateTime();
            int planStatus = bean.getPlanStatus();
            int prepareLessonsStatus = bean.getPrepareLessonsStatus();

            // The title joins the time index and plan text with a dot, e.g. index 3 and plan text
            // "Fractions" give "3.Fractions".
            tvTeachPlanName.setText(timeIndex + "." + planInfo);
            tvCreateDate.setText(createTime);
            // The week number is wrapped as e.g. "第5周" for week 5, and the class hour count gets
            // the "课时" suffix.
            tvTeachWeek.setText("第"+planWeek+"周");
            tvClassHour.setText(bean.getTimeLength()+ "课时");

            // Active plan: the disabled marker is hidden, and the three cases below differ only in
            // the continue button, the icon, and whether the last label reads delete (not started)
            // or disable (in progress or finished).
            if (planStatus == 1){ //教学计划列表
                tvPlanStatus.setVisibility(View.GONE);
                // Status values other than 0, 1 and 2 match no case and leave these views as
                // previously set.
                switch (prepareLessonsStatus){
                    case 0:
                        //未开始备课
                        tvInstructionalDesign.setVisibility(View.VISIBLE);
                        tvEditTeachPlan.setVisibility(View.VISIBLE);
                        tvEditTeachPlan.setText("编辑");
                        tvTeachPlanDelete.setVisibility(View.VISIBLE);
                        // Continue preparation is offered only once preparation has started.
                        tvContinueLessonPreparation.setVisibility(View.GONE);
                        ivLessonPreparationStatus.setImageResource(R.mipmap.job_prepare001);
                        tvTeachPlanDelete.setText("删除");
                        break;
                    case 1:
                        //备课中
                        tvInstructionalDesign.setVisibility(View.VISIBLE);
                        tvEditTeachPlan.setVisibility(View.VISIBLE);
                        tvEditTeachPlan.setText("编辑");
                        tvTeachPlanDelete.setVisibility(View.VISIBLE);
                        tvContinueLessonPreparation.setVisibility(View.VISIBLE);
                        ivLessonPreparationStatus.setImageResource(R.mipmap.job_prepare002);
                        tvTeachPlanDelete.setText("停用");
                        break;
                    case 2:
                        //备课完成
                        tvInstructionalDesign.setVisibility(View.VISIBLE);
                        tvEditTeachPlan.setVisibility(View.VISIBLE);
                        tvEditTeachPlan.setText("编辑");
                        tvTeachPlanDelete.setVisibility(View.VISIBLE);
                        tvContinueLessonPreparation.setVisibility(View.VISIBLE);
                        ivLessonPreparationStatus.setImageResource(R.mipmap.job_prepare003);
                        tvTeachPlanDelete.setText("停用");
                        break;
                }
            }else if (planStatus == 0){//已停用的教学计划
                tvPlanStatus.setVisibility(View.VISIBLE);
                tvInstructionalDesign.setVisibility(View.GONE);
                tvContinueLessonPreparation.setVisibility(View.GONE);
                tvEditTeachPlan.setVisibility(View.VISIBLE);
                tvTeachPlanDelete.setText("教学设计");
                tvEditTeachPlan.setText("查看");
                // Here only the progress icon depends on the preparation status; the labels set
                // above are the same in all three cases.
                switch (prepareLessonsStatus){
                    case 0:
                        //未开始备课
                        ivLessonPreparationStatus.setImageResource(R.mipmap.job_prepare001);
                        break;
                    case 1:
                        //备课中
                        ivLessonPreparationStatus.setImageResource(R.mipmap.job_prepare002);
                        break;
                    case 2:
                        //备课完成
                        ivLessonPreparationStatus.setImageResource(R.mipmap.job_prepare003);
                        break;
                }
            }
        }
    }
}
