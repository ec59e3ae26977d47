/*
 * Binds a list of course records to an expandable list in which every record is one group with
 * exactly one child row. The group row shows the course name, the term name and a line joining
 * code and hours, and swaps the backgrounds of its container and arrow image by expanded state.
 * The child row fills eighteen text views from the record's child bean, each with a unit suffix,
 * or blanks them all when that bean is null. Both row kinds reuse recycled views through a holder
 * stored as the view's tag, so every bind must overwrite every field it shows.
 */
package com.evtatra.mobileteacher.rtw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.rtw.bean.JxbxqfxActivityBean;

import java.util.List;

public class JxbXqfxAdapter extends BaseExpandableListAdapter {

    Context mActivity;
    /**
     * Records in display order. The group position indexes straight into this list, which is
     * stored by reference and so must be non-null.
     */
    List<JxbxqfxActivityBean> data;

    public JxbXqfxAdapter(Context mActivity, List<JxbxqfxActivityBean> data) {
        this.mActivity = mActivity;
        this.data = data;
    }

    @Override
    public int getGroupCount() {

        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // Every group has exactly one child row, including a group whose child bean is null;
        // getChildView handles that case by clearing the texts.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }


    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        ViewHolderGroup viewHolder;
        // A null convertView means no recycled row is available, so the layout is inflated without
        // attaching it to parent and its views are cached in a holder tag. Otherwise the holder is
        // read back from the tag, which assumes the view came from this method.
        if (convertView == null) {
            viewHolder = new ViewHolderGroup();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.jxbxqfxadapter_group_item, parent, false);
            viewHolder.text1 = convertView.findViewById(R.id.text1);
            viewHolder.text2 = convertView.findViewById(R.id.text2);
            viewHolder.text3 = convertView.findViewById(R.id.text3);
            viewHolder.recycler_yj = convertView.findViewById((R.id.recycler_yj));
            viewHolder.image_jbxx_jt = convertView.findViewById(R.id.image_jbxx_jt);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderGroup) convertView.getTag();
        }


        viewHolder.text1.setText(data.get(groupPosition).getCourseName());
        viewHolder.text2.setText(data.get(groupPosition).getTermName());
        // Joins the code and hours with a separator and the hour suffix; for example, code C01
        // with 32 hours gives "C01 | 32课时".
        viewHolder.text3.setText(data.get(groupPosition).getCourseCode() + " | " + data.get(groupPosition).getArrangeHour() + "课时");

        // Both branches set both backgrounds, so a recycled group view never keeps the container
        // or arrow drawable of the other state.
        if (isExpanded) {
            viewHolder.recycler_yj.setBackgroundResource(R.drawable.fang_yuan_ui2);
            viewHolder.image_jbxx_jt.setBackgroundResource(R.mipmap.resource_up);
        } else {
            viewHolder.recycler_yj.setBackgroundResource(R.drawable.fang_yuan_ui3);
            viewHolder.image_jbxx_jt.setBackgroundResource(R.mipmap.xia);
        }


        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolderChild viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolderChild();
            // Uses the same recycle-or-inflate pattern as the group row, with its own layout and
            // holder type.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.jxbxqfxadapter_child_item, parent, false);
            viewHolder.text0 = convertView.findViewById(R.id.text0);
            viewHolder.text1 = convertView.findViewById(R.id.text1);
            viewHolder.text2 = convertView.findViewById(R.id.text2);
            viewHolder.text3 = convertView.findViewById(R.id.text3);
            viewHolder.text4 = convertView.findViewById(R.id.text4);
            viewHolder.text5 = convertView.findViewById(R.id.text5);
            viewHolder.text6 = convertView.findViewById(R.id.text6);
            viewHolder.text7 = convertView.findViewById(R.id.text7);
            viewHolder.text8 = convertView.findViewById(R.id.text8);
            viewHolder.text9 = convertView.findViewById(R.id.text9);
            viewHolder.text10 = convertView.findViewById(R.id.text10);
            viewHolder.text11 = convertView.findViewById(R.id.text11);
            viewHolder.text12 = convertView.findViewById(R.id.text12);
            viewHolder.text13 = convertView.findViewById(R.id.text13);
            viewHolder.text14 = convertView.findViewById(R.id.text14);
            viewHolder.text15 = convertView.findViewById(R.id.text15);
            viewHolder.text_pjf = convertView.findViewById(R.id.text_pjf);
            viewHolder.text_bjpjf = convertView.findViewById(R.id.text_bjpjf);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderChild) convertView.getTag();
        }


        // If getChildBean() is null, every text is cleared, so a reused child view shows no
        // figures from the group it last held.
        if (data.get(groupPosition).getChildBean() != null) {

            // The head count comes from the record itself, not from its child bean, but it is only
            // shown while the child bean exists.
            viewHolder.text0.setText("本教学班共" + data.get(groupPosition).getCount() + "人学习过此课程");

            // Each metric is printed as its raw value followed by 次, % or 分, as written for that
            // field.
            viewHolder.text1.setText(data.get(groupPosition).getChildBean().getRaiseHands() + "次");
            viewHolder.text2.setText(data.get(groupPosition).getChildBean().getAttendance() + "%");
            viewHolder.text3.setText(data.get(groupPosition).getChildBean().getQuestionScore() + "分");
            viewHolder.text4.setText(data.get(groupPosition).getChildBean().getHandsUpActivity() + "%");
            viewHolder.text5.setText(data.get(groupPosition).getChildBean().getStudentLikes() + "次");
            viewHolder.text6.setText(data.get(groupPosition).getChildBean().getStudentSatisfaction() + "%");
            viewHolder.text7.setText(data.get(groupPosition).getChildBean().getQualityLearning() + "分");
            viewHolder.text8.setText(data.get(groupPosition).getChildBean().getHomeworkAverage() + "分");
            viewHolder.text9.setText(data.get(groupPosition).getChildBean().getHomeworkRate() + "%");
            viewHolder.text10.setText(data.get(groupPosition).getChildBean().getInteractionAverage() + "分");
            viewHolder.text11.setText(data.get(groupPosition).getChildBean().getInteractionRate() + "%");
            viewHolder.text12.setText(data.get(groupPosition).getChildBean().getResourceAverage() + "分");
            viewHolder.text13.setText(data.get(groupPosition).getChildBean().getResourceRate() + "%");

            viewHolder.text14.setText(data.get(groupPosition).getChildBean().getTestAverageCount() + "次");
            viewHolder.text14.setText(data.get(groupPosition).getChildBean().getTestAverageCount() + "次");
            // The average test score fills both text15 and text_pjf, so the two views always show
            // the same value.
            viewHolder.text15.setText(data.get(groupPosition).getChildBean().getAverageTestSore() + "分");
            viewHolder.text_pjf.setText(data.get(groupPosition).getChildBean().getAverageTestSore() + "分");
            // The class average is wrapped in parentheses after a leading label.
            viewHolder.text_bjpjf.setText("(班级平均分" + data.get(groupPosition).getChildBean().getClassAverage() + "分)");


        } else {
            // The array lists every holder field. A field added to ViewHolderChild must also be
            // added here, or a reused view will keep stale text.
            for (TextView textView : new TextView[]{viewHolder.text0, viewHolder.text1, viewHolder.text2, viewHolder.text3, viewHolder.text4, viewHolder.text5, viewHolder.text6, viewHolder.text7, viewHolder.text8, viewHolder.text9, viewHolder.text10, viewHolder.text11, viewHolder.text12, viewHolder.text13, viewHolder.text14, viewHolder.text15, viewHolder.text_pjf, viewHolder.text_bjpjf}) {
                textView.setText("");
            }
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable in the list, and this adapter attaches no click handling
        // to them.
        return false;
    }

    /**
     * Caches the group row's views, which are looked up once when the row is inflated.
     */
    class ViewHolderGroup {
        TextView text1, text2, text3;
        RelativeLayout recycler_yj;
        ImageView image_jbxx_jt;
    }

    /**
     * Caches the child row's eighteen text views: text0 holds the head-count sentence, and
     * text_pjf and text_bjpjf hold the score and the class average.
     */
    class ViewHolderChild {

        TextView text1, text2, text3, text4, text5, text6, text7, text8, text9, text10, text11, text12, text13, text14, text15, text0, text_pjf, text_bjpjf;

    }
}
