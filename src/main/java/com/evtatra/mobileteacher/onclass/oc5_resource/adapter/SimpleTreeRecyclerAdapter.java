/*
 * Draws the rows of a multi-level tree list: the base TreeRecyclerAdapter keeps the nodes and
 * hands each visible one to onBindViewHolder(Node, ...), and this class fills a reused row from
 * that node. Each bind sets the indent from the node's level, the open/closed icon, the tick state
 * and the name. It then routes the tick box to the base class's setChecked and a row tap to its
 * expandOrCollapse.
 */
package com.evtatra.mobileteacher.onclass.oc5_resource.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtatra.mobileteacher.R;
import com.multilevel.treelist.Node;
import com.multilevel.treelist.TreeRecyclerAdapter;

import java.util.List;

/**
 * The knowledge-tree rows of the library drawers and the knowledge point chooser: indented by
 * level, an open/closed icon on a parent, a tick box and the node's name. Tapping the row opens
 * or closes the node; the tick box ticks it with everything below it.
 */
public class SimpleTreeRecyclerAdapter extends TreeRecyclerAdapter {

    public SimpleTreeRecyclerAdapter(RecyclerView mTree, Context context, List<Node> datas, int defaultExpandLevel,
                                     int iconExpand, int iconNoExpand) {
        // The two icon ids and the default expand level go to the base class; iconOf later returns
        // one of the icons for a node, or 0.
        super(mTree, context, datas, defaultExpandLevel, iconExpand, iconNoExpand);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NodeHolder(LayoutInflater.from(mContext).inflate(R.layout.item_knowledge_tree, parent, false));
    }

    @Override
    public void onBindViewHolder(final Node node, RecyclerView.ViewHolder holder, final int position) {
        final NodeHolder row = (NodeHolder) holder;
        // The indent is 20dp per level in pixels, so at density 2.0 a step is 40 px and a level-2
        // node starts 80 px in.
        int indent = (int) (20 * mContext.getResources().getDisplayMetrics().density);
        row.itemView.setPadding(indent * node.getLevel(), 0, 0, 0);
        int icon = iconOf(node);
        // A result of 0 means the node has no icon; the view is made INVISIBLE rather than GONE so
        // it still takes its space and the tick box and name line up with rows that show an icon.
        row.icon.setVisibility(icon == 0 ? View.INVISIBLE : View.VISIBLE);
        if (icon != 0) {
            row.icon.setImageResource(icon);
        }
        // The tick is set on every bind because holders are reused; otherwise a recycled row would
        // keep the previous node's tick.
        row.check.setChecked(node.isChecked());
        // A click listener runs after the CheckBox has toggled itself, so isChecked() here is
        // already the new state handed to setChecked.
        row.check.setOnClickListener(v -> setChecked(node, row.check.isChecked()));
        row.name.setText(node.getName());
        // The position is read when the row is tapped, not when it is bound, so the tap acts on
        // the row's current place after rows above it have opened or closed.
        row.itemView.setOnClickListener(v -> expandOrCollapse(row.getAdapterPosition()));
    }

    static class NodeHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final CheckBox check;
        final TextView name;

        NodeHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_tree_node_icon);
            check = itemView.findViewById(R.id.cb_tree_node);
            name = itemView.findViewById(R.id.tv_tree_node_name);
        }
    }
}
