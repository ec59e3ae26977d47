package com.evtatra.mobileteacher.onclass.oc1_classstudent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.onclass.oc1_classstudent.bean.StudentListBean;

import java.util.List;

/**
 * Grid adapter for the students of one class: each cell shows a student's photo, name and
 * account. It reads the list it was given directly, with no copy made here.
 */
public class ClassStudentGridViewNewAdapter extends BaseAdapter {
    private LayoutInflater lif;
    List<StudentListBean> list;

    public ClassStudentGridViewNewAdapter(Context context, List<StudentListBean> list) {
        this.lif = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        StudentListBean bean = list.get(position);
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = lif.inflate(R.layout.item_class_student_gridview, viewGroup, false);
            viewHolder.ivStudentPhoto = view.findViewById(R.id.iv_student_photo);
            viewHolder.studentName = view.findViewById(R.id.stuname);
            viewHolder.studentAccount = view.findViewById(R.id.stuaccount);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.studentName.setText(bean.getUserName());
        viewHolder.studentAccount.setText(bean.getUserCode());
        // The photo URL is Common.nWebSite followed by the student's photo path; my_default shows
        // when it cannot be loaded.
        Glide.with(viewGroup.getContext()).load(Common.nWebSite + bean.getUserPhoto())
                .error(R.mipmap.my_default)
                .into(viewHolder.ivStudentPhoto);
        return view;
    }

    class ViewHolder {
        ImageView ivStudentPhoto;
        TextView studentName;
        TextView studentAccount;
    }
}
