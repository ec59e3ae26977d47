package com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.bean;

/**
 * One node of a course's knowledge tree, as getKnowledgePointByCourseId lists them: {nodeId,
 * nodeName, nodeType, parentId, nodeLevel (1 chapter, 2 section, 3 point), oldNodeId ("check"
 * when the design already uses the point)}.
 */
public class KnowledgePointBean {

    private String nodeId;
    private String nodeName;
    private int nodeType;
    private String parentId;
    private int nodeLevel;
    private String oldNodeId;

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public int getNodeType() {
        return nodeType;
    }

    public void setNodeType(int nodeType) {
        this.nodeType = nodeType;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getNodeLevel() {
        return nodeLevel;
    }

    public void setNodeLevel(int nodeLevel) {
        this.nodeLevel = nodeLevel;
    }

    public String getOldNodeId() {
        return oldNodeId;
    }

    public void setOldNodeId(String oldNodeId) {
        this.oldNodeId = oldNodeId;
    }
}
