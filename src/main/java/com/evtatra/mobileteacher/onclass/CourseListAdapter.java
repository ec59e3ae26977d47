/*
 * Fills a RecyclerView with course cards built from CourseListBean items. onCreateViewHolder
 * inflates one card layout per row. The inner ViewHolder, whose view fields are filled by the
 * annotation binding, draws each card in onBindView from the item at its position. A card shows
 * the course name and code, a start-end time range cut from two timestamps, the class name with
 * its head count, the place, a lesson-number badge and an in-class badge. Course status "3"
 * selects the grey card style, and any other status selects the white-text style.
 */
package com.evtatra.mobileteacher.onclass;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyRecyclerViewAdapter;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.bean.CourseListBean;

/**
 *  描述：课程列表页面适配器
 */
public class CourseListAdapter extends MyRecyclerViewAdapter<CourseListBean> {
    public CourseListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The RecyclerView is passed as the parent only for layout parameters; attachToRoot is
        // false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_course_list, getRecyclerView(), false);
        return new ViewHolder(view);
    }

    /**
     * An inner, non-static class so that onBindView can call the adapter's getItem and
     * getResources.
     */
    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {

        @BindView(R.id.ll_course_bg)
        LinearLayout llCourseBg;//白色背景
        @BindView(R.id.tv_course_name)
        TextView tvCourseName;//课程名称
        @BindView(R.id.tv_course_code)
        TextView tvCourseCode;//课程编号
        @BindView(R.id.tv_course_time)
        TextView tvCourseTime;//上课时段
        @BindView(R.id.tv_class_name)
        TextView tvClassName;//上课班级
        @BindView(R.id.tv_course_district)
        TextView tvCourseDistrict;//上课地点
        @BindView(R.id.iv_is_coursing)
        ImageView ivIsCoursing;//正在上课
        @BindView(R.id.iv_course_info)
        ImageView ivCourseInfo;//第几节课
        @BindView(R.id.iv_class_time)
        ImageView ivClassTime;
        @BindView(R.id.iv_class_people)
        ImageView ivClassPeople;
        @BindView(R.id.iv_class_position)
        ImageView ivClassPosition;

        private final View root;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
        }

        /**
         * Reads the item at this position and sets the card's views from it.
         */
        @Override
        public void onBindView(int position) {

            CourseListBean courseListBean = getItem(position);

            //下面把“2019-03-12 13:25:35”转为  ”13:25-15:05“
            String beginTime = courseListBean.getStartTime();// 开始时间
            String endTime = courseListBean.getEndTime();// 结束时间
            // Each timestamp must contain a space followed by at least five characters, or the
            // split and substring below throw. Only the hours and minutes of the time part are
            // kept.
            String[] arrClassTime1 = beginTime.split(" ");
            String[] arrClassTime2 = endTime.split(" ");
            String courseTime = arrClassTime1[1].substring(0, 5) + "-" + arrClassTime2[1].substring(0, 5);

            // Status "0" shows the in-class badge and any other value hides it. A null status
            // throws here.
            if(courseListBean.getCourseTimeStatus().equals("0")){
                ivIsCoursing.setVisibility(View.VISIBLE);
                ivIsCoursing.setBackgroundResource(R.mipmap.class_inclass);

            }else{
                ivIsCoursing.setVisibility(View.GONE);
            }

            // Lesson numbers 1 to 12 pick the matching section image. Any other value leaves the
            // badge's background unchanged, so a recycled row keeps the image it had before.
            switch (courseListBean.getTimeIndex()) {
                case 1:
                    ivCourseInfo.setBackgroundResource(R.mipmap.class_section001);
                    break;
                case 2:
                    ivCourseInfo.setBackgroundResource(R.mipmap.class_section002);
                    break;
                case 3:
                    ivCourseInfo.setBackgroundResource(R.mipmap.class_section003);
                    break;
                case 4:
                    ivCourseInfo.setBackgroundResource(R.mipmap.class_section004);
                    break;
                case 5:
                    ivCourseInfo.setBackgroundResource(R.mipmap.class_section005);
                    break;
                case 6:
                    ivCourseInfo.setBackgroundResource(R.mipmap.class_section006);
                    break;
                case 7:
                    ivCourseInfo.setBackgroundResource(R.mipmap.class_section007);
                    break;
                case 8:
                    ivCourseInfo.setBackgroundResource(R.mipmap.class_section008);
                    break;
                case 9:
                    ivCourseInfo.setBackgroundResource(R.mipmap.class_section009);
                    break;
                case 10:
                    ivCourseInfo.setBackgroundResource(R.mipmap.class_section010);
                    break;
                case 11:
                    ivCourseInfo.setBackgroundResource(R.mipmap.class_section011);
                    break;
                case 12:
                    ivCourseInfo.setBackgroundResource(R.mipmap.class_section012);
                    break;
                default:
                    break;
            }

            // Status "3" draws the grey card with text666 text and the 002 icons. Any other status
            // draws class_card001 with white text, a see-through white code and the 001 icons. A
            // null status throws here. Both branches set every text, colour and icon, so a reused
            // row never mixes the two styles.
            if(courseListBean.getCourseStatus().equals("3")){
                llCourseBg.setBackgroundResource(R.mipmap.class_card002);
                tvCourseName.setText(courseListBean.getCourseName());
                tvCourseName.setTextColor(getResources().getColor(R.color.text666));
                tvCourseCode.setText(courseListBean.getCourseCode());
                tvCourseCode.setTextColor(getResources().getColor(R.color.text666));
                ivClassTime.setImageResource(R.mipmap.class_time002);
                tvCourseTime.setText(courseTime);
                tvCourseTime.setTextColor(getResources().getColor(R.color.text666));
                ivClassPeople.setImageResource(R.mipmap.class_people002);
                // The count is joined as it is, so a class name "Class 1" with count 30 shows
                // "Class 1(30人)".
                tvClassName.setText(courseListBean.getClassName() + "(" + courseListBean.getCount() + "人)");
                tvClassName.setTextColor(getResources().getColor(R.color.text666));
                ivClassPosition.setImageResource(R.mipmap.class_positioning002);
                tvCourseDistrict.setText(courseListBean.getDistrictName());
                tvCourseDistrict.setTextColor(getResources().getColor(R.color.text666));
            }else{
                llCourseBg.setBackgroundResource(R.mipmap.class_card001);
                tvCourseName.setText(courseListBean.getCourseName());
                tvCourseName.setTextColor(getResources().getColor(R.color.white));
                tvCourseCode.setText(courseListBean.getCourseCode());
                // "#33ffffff" is white with alpha 0x33, about 20 percent opaque.
                tvCourseCode.setTextColor(Color.parseColor("#33ffffff"));
                ivClassTime.setImageResource(R.mipmap.class_time001);
                tvCourseTime.setText(courseTime);
                tvCourseTime.setTextColor(getResources().getColor(R.color.white));
                ivClassPeople.setImageResource(R.mipmap.class_people001);
                tvClassName.setText(courseListBean.getClassName() + "(" + courseListBean.getCount() + "人)");
                tvClassName.setTextColor(getResources().getColor(R.color.white));
                ivClassPosition.setImageResource(R.mipmap.class_positioning001);
                tvCourseDistrict.setText(courseListBean.getDistrictName());
                tvCourseDistrict.setTextColor(getResources().getColor(R.color.white));
            }

        }

    }
}
