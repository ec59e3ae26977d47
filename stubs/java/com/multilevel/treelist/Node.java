// Stand-in for the multi-level tree list library (com.multilevel.treelist, not served by any
// registry): only the members this app calls.
package com.multilevel.treelist;

import java.util.ArrayList;
import java.util.List;

/**
 * One node of a tree shown by {@link TreeRecyclerAdapter}: its id, its parent's id ("" or an id
 * no node has for a root), the name it shows and the caller's object it stands for. The adapter
 * links the nodes to their parents and children.
 *
 * @param <B> the caller's object
 */
public class Node<B> {

    private final String id;
    private final String pId;
    private final String name;
    public B bean;

    Node<B> parent;
    final List<Node<B>> children = new ArrayList<>();
    boolean expanded;
    private boolean checked;

    public Node(String id, String pId, String name, B bean) {
        this.id = id;
        this.pId = pId;
        this.name = name;
        this.bean = bean;
    }

    public String getId() {
        return id;
    }

    public String getpId() {
        return pId;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isExpand() {
        return expanded;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    /** 0 for a root, its parent's level plus one below it. */
    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }
}
