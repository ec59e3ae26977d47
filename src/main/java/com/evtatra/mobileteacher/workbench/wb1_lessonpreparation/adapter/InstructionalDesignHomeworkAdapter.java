/*
 * Binds each HomeworkBean to a row of name, creation time, an action label and a status label. The
 * action's visibility and wording are derived from the row's item and from the current design and
 * plan held in Common. Those shared objects are read without a null check on every bind, so they
 * have to be set before the list shows rows. A change to the design's or plan's status appears
 * only after the rows are bound again.
 */
package com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyRecyclerViewAdapter;
import com.evtatra.mobileteacher.onclass.oc7_homework.bean.HomeworkBean;

/**
 * Lists a design's homework, as InstructionalDesignResourceAdapter lists its resources: the action
 * (删除 before the homework is sent, 停用 after) shows only while the design, the plan and the
 * homework are all in use; a disabled homework shows its status label.
 */
public class InstructionalDesignHomeworkAdapter extends MyRecyclerViewAdapter<HomeworkBean> {

    public InstructionalDesignHomeworkAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the holder's view itself.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_instrucional_design_homework_list, getRecyclerView(), false);
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        @BindView(R.id.tv_homework_name)
        TextView tvHomeworkName;
        @BindView(R.id.tv_create_homework_date)
        TextView tvCreateHomeworkDate;
        @BindView(R.id.tv_deal_with_homework)
        TextView tvDealWithHomework;
        @BindView(R.id.tv_status)
        TextView tvStatus;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(int position) {
            HomeworkBean item = getItem(position);
            tvHomeworkName.setText(item.getHomeworkName());
            tvCreateHomeworkDate.setText(item.getCreateTime());
            // All three statuses have to equal 1: for a design at 1 and a plan at 1, a homework
            // with status 0 gets no action.
            boolean editable = Common.instructionalDesignBean.getDesignStatus() == 1
                    && Common.teachPlanBean.getPlanStatus() == 1 && item.getStatus() == 1;
            tvDealWithHomework.setVisibility(editable ? View.VISIBLE : View.GONE);
            // The text is set even when the action is hidden; a whetherSend of 0 gives the first
            // label and any other value gives the second.
            tvDealWithHomework.setText(item.getWhetherSend() == 0 ? "删除" : "停用");
            // For that same status-0 homework, the label shows in place of the action; a status
            // other than 0 or 1 hides both.
            tvStatus.setVisibility(item.getStatus() == 0 ? View.VISIBLE : View.GONE);
        }
    }
}
