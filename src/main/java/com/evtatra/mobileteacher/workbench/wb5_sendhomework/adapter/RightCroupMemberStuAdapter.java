/*
 * Feeds a ListView with student rows built from the list passed in, showing name, user id, a
 * selection icon and a photo. getView reuses recycled row views through a tag-stored holder and
 * rebinds every field for the current position. A click on a row changes no local state; it posts
 * a "refreshRightChooseStudent" MessageEvent carrying the student's user id on the default
 * EventBus, so the selection change is left to whoever subscribes. The list is kept by reference,
 * so its size and content at draw time decide what is shown.
 */
package com.evtatra.mobileteacher.workbench.wb5_sendhomework.adapter;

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

public class RightCroupMemberStuAdapter extends BaseAdapter {
    private LayoutInflater lif;
    /**
     * Must be non-null; getCount and getView read it directly.
     */
    List<StudentListBean> list;
    public RightCroupMemberStuAdapter(Context context, List<StudentListBean> list) {
        lif = LayoutInflater.from(context);
        this.list=list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final StudentListBean bean = list.get(position);
        // A recycled row already carries its holder as a tag, so views are looked up only once per
        // inflated row.
        if(convertView==null){
            holder=new ViewHolder();
            convertView = lif.inflate(R.layout.item_choose_group_member_stu, null);
            holder.iv_groupmember_user_photo=(ImageView)convertView.findViewById(R.id.iv_groupmember_user_photo);
            holder.studentName=(TextView)convertView.findViewById(R.id.stuname);
            holder.studentAccount=(TextView)convertView.findViewById(R.id.stuaccount);
            holder.ivSelectStudent=(ImageView)convertView.findViewById(R.id.iv_student_select);
            holder.rlSelectStudent=(RelativeLayout) convertView.findViewById(R.id.rl_groupmember_bg);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        holder.studentName.setText(bean.getUserName());
        holder.studentAccount.setText(bean.getUserId());
        // Blue icon for a selected student, white otherwise.
        if (bean.isSelected()){
            holder.ivSelectStudent.setBackgroundResource(R.mipmap.yuan_lan);
        }else{
            holder.ivSelectStudent.setBackgroundResource(R.mipmap.yuan_white);
        }
        // The listener is set on every bind because a reused row now shows a different student;
        // the final bean captured here is the one posted.
        holder.rlSelectStudent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new MessageEvent("refreshRightChooseStudent", bean.getUserId()));
            }
        });
        // The photo URL is Common.nWebSite followed by the student's photo path; if loading fails,
        // the default image is shown.
        Glide.with(parent.getContext())
                .load(Common.nWebSite +bean.getUserPhoto())
                .error(R.mipmap.my_default)
                .into(holder.iv_groupmember_user_photo);
        return convertView;
    }

    /**
     * Caches one row's views so rebinding a reused row needs no further findViewById calls.
     */
    class ViewHolder{
        ImageView iv_groupmember_user_photo;
        TextView studentName,studentAccount;
        ImageView ivSelectStudent;
        RelativeLayout rlSelectStudent;

    }
}
