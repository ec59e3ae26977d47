/*
 * Feeds a grid of students in which each cell shows a name, a user id, a selection marker and a
 * photo. A tap on a cell posts a refreshChooseStudent MessageEvent carrying that user id on the
 * default EventBus. The adapter changes no selection itself; the marker follows bean.isSelected()
 * the next time the cell is bound.
 */
package com.evtatra.mobileteacher.onclass.oc4_grouping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.bean.MessageEvent;
import com.evtatra.mobileteacher.onclass.oc1_classstudent.bean.StudentListBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CroupMemberStuAdapter extends BaseAdapter{
    private LayoutInflater lif;
    /**
     * Kept by reference, so getCount and getView read whatever the caller's list holds at the
     * time.
     */
    List<StudentListBean> list;
    public CroupMemberStuAdapter(Context context, List<StudentListBean> list) {
        this.lif=LayoutInflater.from(context);
        this.list=list;
    }
    @Override
    public int getCount() {
        return list.size();
    }
    @Override
    public Object getItem(int position) {
        return null;
    }
    @Override
    public long getItemId(int position) {
        return 0;
    }
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        final StudentListBean bean = list.get(position);
        CroupMemberStuAdapter.ViewHolder viewHolder;
        // A recycled cell reuses the ViewHolder stored in its tag, avoiding repeated findViewById
        // calls, while a new cell creates and tags one.
        if(view==null) {
            viewHolder = new CroupMemberStuAdapter.ViewHolder();
            view = lif.inflate(R.layout.item_choose_group_member_stu, null);
            viewHolder.iv_groupmember_user_photo = view.findViewById(R.id.iv_groupmember_user_photo);
            viewHolder.studentName=view.findViewById(R.id.stuname);
            viewHolder.studentAccount=view.findViewById(R.id.stuaccount);
            viewHolder.ivSelectStudent=view.findViewById(R.id.iv_student_select);
            viewHolder.rlSelectStudent=view.findViewById(R.id.rl_groupmember_bg);
            view.setTag(viewHolder);

        }else {
            viewHolder=(CroupMemberStuAdapter.ViewHolder) view.getTag();
        }
        viewHolder.studentName.setText(bean.getUserName());
        viewHolder.studentAccount.setText(bean.getUserId());
        if(bean.isSelected()){
            viewHolder.ivSelectStudent.setBackgroundResource(R.mipmap.yuan_lan);
        }else{
            viewHolder.ivSelectStudent.setBackgroundResource(R.mipmap.yuan_white);
        }
        // A new listener is set on every bind so that a recycled cell posts the id of the student
        // it now shows, not of the one it was first built for.
        viewHolder.rlSelectStudent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MessageEvent("refreshChooseStudent", bean.getUserId()));
            }
        });

        // The photo URL is Common.nWebSite followed by the student's photo path, and the
        // my_default image is shown if loading fails.
        Glide.with(viewGroup.getContext()).load(Common.nWebSite + bean.getUserPhoto())
                .error(R.mipmap.my_default)
                .into(viewHolder.iv_groupmember_user_photo);

        return view;
    }
    class ViewHolder {
        ImageView iv_groupmember_user_photo;
        TextView studentName;
        TextView studentAccount;
        ImageView ivSelectStudent;
        RelativeLayout rlSelectStudent;
    }
}
