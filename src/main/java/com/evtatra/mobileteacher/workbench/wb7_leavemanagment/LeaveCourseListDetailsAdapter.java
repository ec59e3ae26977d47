/*
 * Fills each row of a plain list with one course from the given list of LeaveCourseDetailsBean.
 * getView inflates a new row or reuses an old one, keeping its child views in a ViewHolder stored
 * in the row's tag. It then builds a short time range from the course time string, picks a section
 * image from the time index and sets the text fields. A long press on the course name opens a
 * message dialog that shows the full name. That dialog casts the constructor's context to
 * FragmentActivity, so the context must be one.
 */
package com.evtatra.mobileteacher.workbench.wb7_leavemanagment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hjq.base.BaseDialog;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.ui.dialog.MessageDialog;

import java.util.List;

public class LeaveCourseListDetailsAdapter extends BaseAdapter {

    /**
     * Built once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater lif;
    /**
     * Backing data read directly by getCount and getView, so it must not be null and every
     * position must index into it.
     */
    List<LeaveCourseDetailsBean> list;
    private Context context;

    public LeaveCourseListDetailsAdapter(Context context, List<LeaveCourseDetailsBean> list){
        this.lif = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() { return list.size(); }

    @Override
    public Object getItem(int position) { return null; }

    @Override
    public long getItemId(int position) { return 0; }

    /**
     * Holds a row's child views so a reused row skips the findViewById lookups.
     */
    class ViewHolder {
        TextView tvCourseName;
        TextView tvCourseCode;
        TextView tvClassName;
        TextView tvCourseTime;
        ImageView ivCourseInfo;
        TextView tvCourseDistrict;
        TextView tvTeacherName;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final LeaveCourseDetailsBean bean = list.get(position);
        ViewHolder viewHolder;
        if (convertView == null){
            viewHolder = new ViewHolder();
            // With a null parent, layout parameters declared on the item layout's root are not
            // applied.
            convertView = lif.inflate(R.layout.item_leave_course_details,null);
            viewHolder.tvCourseName = (TextView) convertView.findViewById(R.id.tv_course_name);
            viewHolder.tvCourseCode = (TextView) convertView.findViewById(R.id.tv_course_code);
            viewHolder.tvClassName = (TextView) convertView.findViewById(R.id.tv_class_name);
            viewHolder.tvCourseTime = (TextView) convertView.findViewById(R.id.tv_course_time);
            viewHolder.ivCourseInfo = (ImageView) convertView.findViewById(R.id.iv_course_info);
            viewHolder.tvCourseDistrict = (TextView) convertView.findViewById(R.id.tv_course_district);
            viewHolder.tvTeacherName = (TextView) convertView.findViewById(R.id.tv_teacher_name);
            // The holder travels on the row's tag, and the else branch relies on every recycled
            // row having been created here.
            convertView.setTag(viewHolder);
        }else viewHolder = (ViewHolder) convertView.getTag();
        // The course time needs at least three space-separated parts, and its second part needs at
        // least five characters, or split and substring throw. For "X 08:00:00 09:40" the label
        // becomes "08:00-09:40".
        String[] arrCourseTime = bean.getCourseTime().split(" ");
        String courseTime = arrCourseTime[1].substring(0,5)+"-"+arrCourseTime[2];
        // The time index must be an integer string or parseInt throws. Values 1 to 12 pick the
        // matching section image. Any other number leaves the background the view already had,
        // which on a recycled row is the previous item's.
        switch (Integer.parseInt(bean.getTimeIndex())) {
            case 1:
                viewHolder.ivCourseInfo.setBackgroundResource(R.mipmap.class_section001);
                break;
            case 2:
                viewHolder.ivCourseInfo.setBackgroundResource(R.mipmap.class_section002);
                break;
            case 3:
                viewHolder.ivCourseInfo.setBackgroundResource(R.mipmap.class_section003);
                break;
            case 4:
                viewHolder.ivCourseInfo.setBackgroundResource(R.mipmap.class_section004);
                break;
            case 5:
                viewHolder.ivCourseInfo.setBackgroundResource(R.mipmap.class_section005);
                break;
            case 6:
                viewHolder.ivCourseInfo.setBackgroundResource(R.mipmap.class_section006);
                break;
            case 7:
                viewHolder.ivCourseInfo.setBackgroundResource(R.mipmap.class_section007);
                break;
            case 8:
                viewHolder.ivCourseInfo.setBackgroundResource(R.mipmap.class_section008);
                break;
            case 9:
                viewHolder.ivCourseInfo.setBackgroundResource(R.mipmap.class_section009);
                break;
            case 10:
                viewHolder.ivCourseInfo.setBackgroundResource(R.mipmap.class_section010);
                break;
            case 11:
                viewHolder.ivCourseInfo.setBackgroundResource(R.mipmap.class_section011);
                break;
            case 12:
                viewHolder.ivCourseInfo.setBackgroundResource(R.mipmap.class_section012);
                break;
        }
        viewHolder.tvCourseName.setText(bean.getCourseName());
        viewHolder.tvCourseCode.setText(bean.getCourseCode());
        viewHolder.tvCourseTime.setText(courseTime);
        // Shows the class name with the count in parentheses, so class "A" with count 30 shows
        // "A(30人)".
        viewHolder.tvClassName.setText(bean.getClassName()+"("+bean.getCount()+"人)");
        viewHolder.tvCourseDistrict.setText(bean.getCourseDistrict());
        // A new listener is set on every bind, replacing the previous item's, so the dialog shows
        // this bean's name.
        viewHolder.tvCourseName.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                // 消息确认通知对话框
                new MessageDialog.Builder((FragmentActivity) context)
                        // 标题可以不用填写
                        .setTitle("课程名称")
                        // 内容必须要填写
                        .setMessage(bean.getCourseName())
                        // 确定按钮文本
                        .setConfirm("确定")
                        // 设置 null 表示不显示取消按钮
                        .setCancel("取消")
                        .setListener(new MessageDialog.OnListener() {
                            // Both callbacks are empty, so neither button does any further work
                            // here.
                            @Override
                            public void onConfirm(BaseDialog dialog) {

                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
        return convertView;
    }
}
