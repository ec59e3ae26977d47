/*
 * Lists classes in a RecyclerView, one row per ClassInfoBean from the base adapter's data. Each
 * row shows the class name and a student count taken from the class's user list. It also shows a
 * grid of those students, fed by a new ClassStudentGridViewNewAdapter.
 */
package com.evtatra.mobileteacher.onclass.oc1_classstudent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyRecyclerViewAdapter;
import com.evtatra.mobileteacher.onclass.oc1_classstudent.bean.ClassInfoBean;
import com.evtatra.mobileteacher.onclass.oc1_classstudent.bean.StudentListBean;
import com.evtatra.mobileteacher.widget.MyGridView;

import java.util.List;

public class ClassStudentNewAdapter extends MyRecyclerViewAdapter<ClassInfoBean> {


    /**
     * Holds only the grid adapter of the row bound most recently, because each bind overwrites it.
     */
    private ClassStudentGridViewNewAdapter croupMemberStuAdapter;

    public ClassStudentNewAdapter(Context context){
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with the RecyclerView as parent so it gets the right layout params.
        // It is not attached here, since the RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_class_student, getRecyclerView(), false));
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder{

        @BindView(R.id.gv_choose_stu)
        MyGridView gvChooseStu;
        @BindView(R.id.tv_class_name)
        TextView tvClassName;
        @BindView(R.id.tv_student_count)
        TextView tvStudentCount;

        private final View root;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
        }

        @Override
        public void onBindView(int position) {

            ClassInfoBean bean = getItem(position);

            List<StudentListBean> studentListBean = bean.getUserList();

            // A new grid adapter is made on every bind, so a recycled row never keeps the students
            // of the class it showed before.
            croupMemberStuAdapter = new ClassStudentGridViewNewAdapter(getContext(), studentListBean);
            gvChooseStu.setAdapter(croupMemberStuAdapter);
            tvClassName.setText(bean.getOrgName());
            // getUserList must not return null here. For example, a class of 12 students shows " /
            // 共12人".
            tvStudentCount.setText(" / 共"+studentListBean.size()+"人");
        }
    }
}
