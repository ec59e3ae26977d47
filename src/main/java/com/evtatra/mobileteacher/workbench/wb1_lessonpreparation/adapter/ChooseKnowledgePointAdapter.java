/*
 * Lists KnowledgePointBean items, one row per item, showing the node name, an icon chosen by node
 * type, and a delete icon whose visibility follows the plan status. onCreateViewHolder inflates
 * the row layout, and onBindView fills the row from getItem(position). planStatus is set only in
 * the constructor, so every row in one adapter gets the same delete-icon rule.
 */
package com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyRecyclerViewAdapter;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.bean.KnowledgePointBean;

public class ChooseKnowledgePointAdapter extends MyRecyclerViewAdapter<KnowledgePointBean> {

    /**
     * Only 0 and 1 change the delete icon: 0 hides it and 1 shows it. Any other value leaves the
     * icon as the layout or an earlier bind of the recycled row left it.
     */
    private int planStatus;

    public ChooseKnowledgePointAdapter(Context context,int planStatus) {
        super(context);
        this.planStatus = planStatus;
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_choosed_knowledge_point, getRecyclerView(), false);
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        @BindView(R.id.iv_knowledge_type)
        ImageView ivKnowledgeType;
        @BindView(R.id.id_treenode_label)
        TextView treenodeLabel;
        @BindView(R.id.iv_delete_knowledge_point)
        ImageView ivDeleteKnowledgePoint;

        private final View root;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
        }

        @Override
        public void onBindView(int position) {
            KnowledgePointBean item = getItem(position);
            int nodeTypeicon = item.getNodeType();
            String nodeName = item.getNodeName();
            treenodeLabel.setText(nodeName);
            // Node types 1 to 3 each set their own label icon. Any other type sets nothing, so a
            // row that showed type 2 and is rebound to type 5 still shows the type 2 icon.
            switch (nodeTypeicon) {
                case 1:
                    ivKnowledgeType.setImageResource(R.mipmap.class_label001);
                    break;
                case 2:
                    ivKnowledgeType.setImageResource(R.mipmap.class_label002);
                    break;
                case 3:
                    ivKnowledgeType.setImageResource(R.mipmap.class_label003);
                    break;
                default:
                    break;
            }
            if(planStatus == 0){
                ivDeleteKnowledgePoint.setVisibility(View.GONE);
            }else if(planStatus == 1){
                ivDeleteKnowledgePoint.setVisibility(View.VISIBLE);
            }
        }
    }
}
