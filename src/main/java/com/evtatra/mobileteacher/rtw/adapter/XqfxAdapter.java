/*
 * Binds organisation groups of students to an expandable list, with each group's name and head
 * count as the group row and its students shown two per child row. The child row at position n
 * shows students 2n and 2n+1 from the group's list, and hides the right half when no second
 * student exists. Tapping either half starts GrxqfxActivity with that student's user id and the
 * group's class id. Views are recycled through holder tags, so every bind sets the texts, images
 * and listeners again.
 */
package com.evtatra.mobileteacher.rtw.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hjq.image.ImageLoader;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.onclass.oc5_resource.bean.ResourceListBean;
import com.evtatra.mobileteacher.rtw.activity.GrxqfxActivity;
import com.evtatra.mobileteacher.rtw.bean.XqfxActivityBean;

import java.util.ArrayList;
import java.util.List;

public class XqfxAdapter extends BaseExpandableListAdapter {
    Context mActivity;
    List<XqfxActivityBean> data;
    List<ResourceListBean> adapterList = new ArrayList<>();

    public XqfxAdapter(Context mActivity, List<XqfxActivityBean> data) {
        this.mActivity = mActivity;
        this.data = data;
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each child row shows two students
        int studentCount = data.get(groupPosition).getStudents().size();
        // Rounds half the count up: 5 students give 5/2 + 5%2 = 2 + 1 = 3 rows, 4 students give 2
        // rows, and an empty list gives 0. getStudents() must be non-null.
        int rowCount = data.get(groupPosition).getStudents().size() > 0 ? studentCount / 2 + studentCount % 2 : 0;
        return rowCount;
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
        if (convertView == null) {


            viewHolder = new ViewHolderGroup();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.xqfxadapter_group_item, parent, false);
            // The tag is the same holder object that is filled in below, so setting it before the
            // lookups works the same as setting it after.
            convertView.setTag(viewHolder);

            viewHolder.text1 = convertView.findViewById(R.id.text1);

        } else {
            viewHolder = (ViewHolderGroup) convertView.getTag();
        }


        // For example, an organisation named A with a count of 30 shows as "A (共30人)". The count
        // comes from getCount(), not from the size of the student list.
        viewHolder.text1.setText(data.get(groupPosition).getOrgName() + " (共" + data.get(groupPosition).getCount() + "人)");
        return convertView;
    }

    @Override
    public View getChildView(final int group, final int child, boolean isLastChild, View convertView, ViewGroup parent) {

        ViewHolderChild viewHolder;
        if (convertView == null) {


            viewHolder = new ViewHolderChild();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.xqfxadapter_child_item, parent, false);
            convertView.setTag(viewHolder);

            viewHolder.text1 = convertView.findViewById(R.id.text1);
            viewHolder.text2 = convertView.findViewById(R.id.text2);
            viewHolder.text3 = convertView.findViewById(R.id.text3);
            viewHolder.text4 = convertView.findViewById(R.id.text4);
            viewHolder.line1 = convertView.findViewById(R.id.line1);
            viewHolder.line2 = convertView.findViewById(R.id.line2);
            viewHolder.image1 = convertView.findViewById(R.id.image1);
            viewHolder.image2 = convertView.findViewById(R.id.image2);
        } else {
            viewHolder = (ViewHolderChild) convertView.getTag();
        }

        // Listeners are replaced on every bind because they capture this call's group and child;
        // without this, a recycled row would open the student it showed before. line2 opens the
        // left student, at index child * 2.
        viewHolder.line2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("数据源适配器==", new Gson().toJson(data.get(group)));
                Intent intent = new Intent(mActivity, GrxqfxActivity.class);
                intent.putExtra("studentId", data.get(group).getStudents().get(child * 2).getUserId());
                intent.putExtra("classId", data.get(group).getClassId());
                mActivity.startActivity(intent);
            }
        });


        // line1 opens the right student, at index child * 2 + 1. It is made invisible below when
        // that student does not exist, and an invisible view receives no taps, so this index is
        // only read for a real student.
        viewHolder.line1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, GrxqfxActivity.class);
                intent.putExtra("studentId", data.get(group).getStudents().get(child * 2 + 1).getUserId());
                intent.putExtra("classId", data.get(group).getClassId());
                mActivity.startActivity(intent);

            }
        });

        viewHolder.text1.setText(data.get(group).getStudents().get(child * 2).getUserName());
        viewHolder.text2.setText(data.get(group).getStudents().get(child * 2).getUserCode());

        // A sex value of "1" selects my_default003, and any other value, including null, selects
        // my_default004; both images are loaded circle-cropped.
        String sex1 = data.get(group).getStudents().get(child * 2).getUserSex();
        if (sex1 != null) {
            if (sex1.equals("1")) {
                ImageLoader.with(mActivity).circle().load(R.mipmap.my_default003).into(viewHolder.image1);
            } else {
                ImageLoader.with(mActivity).circle().load(R.mipmap.my_default004).into(viewHolder.image1);
            }
        } else {
            ImageLoader.with(mActivity).circle().load(R.mipmap.my_default004).into(viewHolder.image1);
        }


        // With 5 students, row 2 holds index 4 alone, so this test fails and the right half is
        // hidden. Its earlier texts stay set but unseen, and the INVISIBLE half keeps its space in
        // the layout.
        if (data.get(group).getStudents().size() > child * 2 + 1) {
            viewHolder.text3.setText(data.get(group).getStudents().get(child * 2 + 1).getUserName());
            viewHolder.text4.setText(data.get(group).getStudents().get(child * 2 + 1).getUserCode());

            String sex2 = data.get(group).getStudents().get(child * 2 + 1).getUserSex();
            if (sex2 != null) {
                if (sex2.equals("1")) {
                    ImageLoader.with(mActivity).circle().load(R.mipmap.my_default003).into(viewHolder.image2);
                } else {
                    ImageLoader.with(mActivity).circle().load(R.mipmap.my_default004).into(viewHolder.image2);
                }
            } else {
                ImageLoader.with(mActivity).circle().load(R.mipmap.my_default004).into(viewHolder.image2);
            }


            viewHolder.line1.setVisibility(View.VISIBLE);
        } else {
            viewHolder.line1.setVisibility(View.INVISIBLE);
        }


        return convertView;


    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable in the list; taps are handled by the listeners set on
        // line1 and line2 instead.
        return false;
    }

    /**
     * Holds only the group title view.
     */
    class ViewHolderGroup {
        TextView text1;
    }

    /**
     * text1, text2, image1 and line2 belong to the left student; text3, text4, image2 and line1
     * belong to the right student.
     */
    class ViewHolderChild {
        TextView text1, text2, text3, text4;
        RelativeLayout line1, line2;
        ImageView image1, image2;
    }
}
