// Stand-in for the multi-level tree list library (com.multilevel.treelist, not served by any
// registry): only the members this app calls.
package com.multilevel.treelist;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A RecyclerView adapter showing a flat list of nodes as a tree: each node is put under the node
 * whose id is its parent id; the nodes above the given level start expanded. A row shows a node
 * whose ancestors are all expanded. Ticking a node ticks or unticks all its descendants, and a
 * parent is ticked exactly when all its children are. Subclasses make and fill the rows.
 */
public abstract class TreeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final Context mContext;
    protected final int mIconExpand;
    protected final int mIconNoExpand;
    /** Every node, each parent before its children. */
    private final List<Node> mAllNodes = new ArrayList<>();
    private final List<Node> mShownNodes = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public TreeRecyclerAdapter(RecyclerView tree, Context context, List<Node> datas, int defaultExpandLevel,
                               int iconExpand, int iconNoExpand) {
        mContext = context;
        mIconExpand = iconExpand;
        mIconNoExpand = iconNoExpand;
        Map<String, Node> byId = new HashMap<>();
        for (Node node : datas) {
            node.parent = null;
            node.children.clear();
            byId.put(node.getId(), node);
        }
        List<Node> roots = new ArrayList<>();
        for (Node node : datas) {
            Node parent = byId.get(node.getpId());
            if (parent == null || parent == node) {
                roots.add(node);
            } else {
                node.parent = parent;
                parent.children.add(node);
            }
        }
        for (Node root : roots) {
            addInOrder(root, defaultExpandLevel);
        }
        showExpanded();
    }

    private void addInOrder(Node<?> node, int expandLevel) {
        node.expanded = node.getLevel() < expandLevel;
        mAllNodes.add(node);
        for (Node child : node.children) {
            addInOrder(child, expandLevel);
        }
    }

    private void showExpanded() {
        mShownNodes.clear();
        for (Node node : mAllNodes) {
            if (allAncestorsExpanded(node)) {
                mShownNodes.add(node);
            }
        }
    }

    private static boolean allAncestorsExpanded(Node<?> node) {
        for (Node<?> parent = node.parent; parent != null; parent = parent.parent) {
            if (!parent.expanded) {
                return false;
            }
        }
        return true;
    }

    /** Every node of the tree, shown or not, each parent before its children. */
    public List<Node> getAllNodes() {
        return mAllNodes;
    }

    /** The node the row at this position shows. */
    public Node getShownNode(int position) {
        return mShownNodes.get(position);
    }

    /** Opens a closed node or closes an open one (a leaf stays as it is). */
    public void expandOrCollapse(int position) {
        Node node = mShownNodes.get(position);
        if (!node.isLeaf()) {
            node.expanded = !node.expanded;
            showExpanded();
            notifyDataSetChanged();
        }
    }

    /** Ticks or unticks the node with all its descendants, then brings its ancestors in line. */
    public void setChecked(Node node, boolean checked) {
        checkDown(node, checked);
        for (Node<?> parent = node.parent; parent != null; parent = parent.parent) {
            boolean all = true;
            for (Node<?> child : parent.children) {
                all &= child.isChecked();
            }
            parent.setChecked(all);
        }
        notifyDataSetChanged();
    }

    private static void checkDown(Node<?> node, boolean checked) {
        node.setChecked(checked);
        for (Node<?> child : node.children) {
            checkDown(child, checked);
        }
    }

    /** The icon of an open or a closed node; 0 for a leaf. */
    protected int iconOf(Node node) {
        return node.isLeaf() ? 0 : node.isExpand() ? mIconExpand : mIconNoExpand;
    }

    @Override
    public int getItemCount() {
        return mShownNodes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(mShownNodes.get(position), holder, position);
    }

    /** Fills the row of the node shown at this position. */
    public abstract void onBindViewHolder(Node node, RecyclerView.ViewHolder holder, int position);
}
