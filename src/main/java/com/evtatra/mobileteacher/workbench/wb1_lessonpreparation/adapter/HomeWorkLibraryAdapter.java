/*
 * Lists HomeworkBean items, inflating one homework-library row per view holder. onBindView fills
 * that row with the homework name and creation time taken from getItem(position).
 */
package com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyRecyclerViewAdapter;
import com.evtatra.mobileteacher.onclass.oc7_homework.bean.HomeworkBean;

public class HomeWorkLibraryAdapter extends MyRecyclerViewAdapter<HomeworkBean> {

    public HomeWorkLibraryAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false, so the inflated row gets its layout params from the adapter's
        // RecyclerView but is not added to it; the RecyclerView attaches the returned row itself.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_homework_library, getRecyclerView(), false);
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        @BindView(R.id.tv_homework_name)
        TextView tvHomeworkName;
        @BindView(R.id.tv_create_homework_date)
        TextView tvCreateHomeworkDate;
        @BindView(R.id.tv_insert_homework)
        TextView tvInsertHomework;

        private final View root;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
        }

        @Override
        public void onBindView(int position) {
            // Only the name and date are written here; tvInsertHomework keeps whatever the layout
            // defines for it.
            HomeworkBean homeworkBean = getItem(position);
            tvHomeworkName.setText(homeworkBean.getHomeworkName());
            // The creation time is shown exactly as getCreateTime returns it, with no date
            // formatting in this method.
            tvCreateHomeworkDate.setText(homeworkBean.getCreateTime());
        }
    }
}
