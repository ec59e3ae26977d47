/*
 * Holds one resource record as plain mutable fields, each with a getter and a setter, plus a
 * toString that prints them. The fields cover descriptive strings (ids, names, links, statuses,
 * times), the catalogue node the resource sits under, and integer tallies of homework feedback and
 * marks. Nothing is computed or checked. Values go in through setters and come out unchanged.
 * Every object field starts as null and every numeric field as zero until it is set.
 */
package com.evtatra.mobileteacher.onclass.oc5_resource.bean;

import java.io.Serializable;

/**
 * Implements Serializable without declaring a serialVersionUID, so the serialization runtime
 * derives the id from the class shape. Adding, removing or retyping a field changes that id, and
 * data written under the earlier shape can no longer be read back. Every field is private with a
 * public accessor pair, and only the implicit no-argument constructor exists.
 */
public class ResourceDetailsBean implements Serializable {

    //资源id
    private String resourceId;
    //媒体id
    private String mediaId;

    /**
     * Display name paired with mediaId. The two are stored independently, so nothing keeps them
     * consistent if only one setter is called.
     */
    private String mediaName;
    //语言id
    private String languageId;
    //用途id
    private String usageId;
    //来源id
    private String sourceId;
    //资源归属机构id
    private String orgId;
    //资源名称
    private String resourceName;
    //资源描述
    private String resourceDescription;
    //资源链接地址
    private String resourceUrl;
    //资源图片链接地址
    private String imgUrl;
    //上传者
    private String uploader;
    //文件大小
    private long fileSize;
    //审核者
    private String approver;
    //作者
    private String author;
    //资源适用范围
    private String resourceRange;
    //发布单位
    private String unit;
    //关键字
    private String keywords;
    //收藏量
    private String collectCounts;
    //浏览量
    private String browseCounts;
    //下载量
    private String downloadCounts;
    //评论量
    private String commentCounts;
    //是否可以下载
    private String isDownload;
    //是否可以分享
    private String isShare;
    //是否收费
    private String isFree;
    //发送时间
    private String sendTime;
    //审核状态
    private String auditStatus;
    //转码状态
    private String convertStatus;
    //资源状态
    private String resourceStatus;
    //审核时间
    private String auditTime;
    //创建时间
    private String createTime;
    //更新时间
    private String updateTime;
    //节点id
    private String nodeId;
    //文件名称
    private String fileName;
    //文件图片名称
    private String fileImgName;
    //目录名称
    private String nodeName;
    //目录等级
    private String nodeType;
    //父节点id
    private String parentId;
    //目录id
    private String nodeIds;
    //目录名称
    private String nodeNames;
    //已批阅作业量
    private int feedbackCount;
    //已评分量
    private int checkCount;
    //总作业量
    private int allCount;

    /**
     * Count of homework not yet reviewed, kept beside feedbackCount and allCount. No relation
     * between these counters is checked here; each is set on its own.
     */
    private int noneFeedbackCount;
    //已互评量
    private int commentRankCount;
    //未互评量
    private int noneCommentRankCount;
    //未评分量
    private int noneGiveMark;

    /**
     * Returns the stored id as is, or null until setResourceId has been called.
     */
    public String getResourceId() {
        return resourceId;
    }

    /**
     * Stores the reference without trimming or validation, so null and blank values are kept
     * exactly as given.
     */
    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public String getUsageId() {
        return usageId;
    }

    public void setUsageId(String usageId) {
        this.usageId = usageId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getResourceDescription() {
        return resourceDescription;
    }

    public void setResourceDescription(String resourceDescription) {
        this.resourceDescription = resourceDescription;
    }

    /**
     * Returns the link exactly as set. The bean does not resolve relative paths or check the
     * format.
     */
    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUploader() {
        return uploader;
    }

    public void setUploader(String uploader) {
        this.uploader = uploader;
    }

    /**
     * fileSize is the only long field, so it defaults to 0 rather than null. A bean whose size was
     * never set cannot be told apart from a zero-byte file.
     */
    public long getFileSize() {
        return fileSize;
    }

    /**
     * Accepts any long, including negatives, and applies no unit conversion.
     */
    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getApprover() {
        return approver;
    }

    public void setApprover(String approver) {
        this.approver = approver;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getResourceRange() {
        return resourceRange;
    }

    public void setResourceRange(String resourceRange) {
        this.resourceRange = resourceRange;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    /**
     * The four popularity counters (collect, browse, download, comment) are Strings, unlike the
     * int tallies further down. They can be null when absent and must be parsed before any
     * arithmetic. For example, Integer.parseInt on "12" gives 12, while null or non-numeric text
     * throws NumberFormatException.
     */
    public String getCollectCounts() {
        return collectCounts;
    }

    public void setCollectCounts(String collectCounts) {
        this.collectCounts = collectCounts;
    }

    public String getBrowseCounts() {
        return browseCounts;
    }

    public void setBrowseCounts(String browseCounts) {
        this.browseCounts = browseCounts;
    }

    public String getDownloadCounts() {
        return downloadCounts;
    }

    public void setDownloadCounts(String downloadCounts) {
        this.downloadCounts = downloadCounts;
    }

    public String getCommentCounts() {
        return commentCounts;
    }

    public void setCommentCounts(String commentCounts) {
        this.commentCounts = commentCounts;
    }

    /**
     * The flags isDownload, isShare and isFree are kept as raw Strings. The bean neither maps them
     * to booleans nor restricts the accepted values, so callers must compare against whatever text
     * the source supplies.
     */
    public String getIsDownload() {
        return isDownload;
    }

    public void setIsDownload(String isDownload) {
        this.isDownload = isDownload;
    }

    public String getIsShare() {
        return isShare;
    }

    public void setIsShare(String isShare) {
        this.isShare = isShare;
    }

    public String getIsFree() {
        return isFree;
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
    }

    /**
     * nodeNames and nodeIds are single Strings. If they hold several entries, any splitting is
     * left to the caller.
     */
    public String getNodeNames() {
        return nodeNames;
    }

    public void setNodeNames(String nodeNames) {
        this.nodeNames = nodeNames;
    }

    /**
     * The three status fields are free-form Strings with no enumeration, so comparisons need
     * equals rather than ==.
     */
    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getConvertStatus() {
        return convertStatus;
    }

    public void setConvertStatus(String convertStatus) {
        this.convertStatus = convertStatus;
    }

    public String getResourceStatus() {
        return resourceStatus;
    }

    public void setResourceStatus(String resourceStatus) {
        this.resourceStatus = resourceStatus;
    }

    /**
     * All time fields (sendTime, auditTime, createTime, updateTime) are Strings and are neither
     * parsed nor ordered here. Sorting them as text matches time order only if every value uses
     * the same fixed-width format.
     */
    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileImgName() {
        return fileImgName;
    }

    public void setFileImgName(String fileImgName) {
        this.fileImgName = fileImgName;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    /**
     * nodeType is a String even though its note calls it a level, so numeric comparison needs
     * parsing first.
     */
    public String getNodeType() {
        return nodeType;
    }

    public void setNodeType(String nodeType) {
        this.nodeType = nodeType;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getNodeIds() {
        return nodeIds;
    }

    public void setNodeIds(String nodeIds) {
        this.nodeIds = nodeIds;
    }

    /**
     * The int tallies default to 0, so a counter that was never set reads the same as a real zero.
     */
    public int getFeedbackCount() {
        return feedbackCount;
    }

    public void setFeedbackCount(int feedbackCount) {
        this.feedbackCount = feedbackCount;
    }

    public int getCommentRankCount() {
        return commentRankCount;
    }

    public void setCommentRankCount(int commentRankCount) {
        this.commentRankCount = commentRankCount;
    }

    /**
     * allCount is stored independently of the reviewed and unreviewed counters. No sum is checked,
     * so the caller must keep them consistent.
     */
    public int getAllCount() {
        return allCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public int getCheckCount() {
        return checkCount;
    }

    public void setCheckCount(int checkCount) {
        this.checkCount = checkCount;
    }

    /**
     * Returns the unreviewed count as it was set. It is not derived from allCount minus
     * feedbackCount; for example, allCount 10 and feedbackCount 7 still leave this at 0 unless it
     * is set to 3.
     */
    public int getNoneFeedbackCount() {
        return noneFeedbackCount;
    }

    public void setNoneFeedbackCount(int noneFeedbackCount) {
        this.noneFeedbackCount = noneFeedbackCount;
    }

    public int getNoneCommentRankCount() {
        return noneCommentRankCount;
    }

    public void setNoneCommentRankCount(int noneCommentRankCount) {
        this.noneCommentRankCount = noneCommentRankCount;
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    /**
     * Counterpart of checkCount. Like the other tallies, it is set directly and never computed.
     */
    public int getNoneGiveMark() {
        return noneGiveMark;
    }

    public void setNoneGiveMark(int noneGiveMark) {
        this.noneGiveMark = noneGiveMark;
    }

    /**
     * Returns the send time text unchanged, or null until it is set.
     */
    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    /**
     * Concatenates fields in a fixed order, quoting String values and leaving numbers bare. For
     * example, resourceId "r1" and fileSize 2048 print as resourceId='r1' and fileSize=2048. A
     * null String prints as 'null' in quotes, which looks the same as the literal text null.
     */
    @Override
    public String toString() {
        // nodeName, nodeType, nodeIds and nodeNames do not appear in this output, so two beans
        // that differ only in those fields print identically.
        return "ResourceDetailsBean{" +
                "resourceId='" + resourceId + '\'' +
                ", mediaId='" + mediaId + '\'' +
                ", mediaName='" + mediaName + '\'' +
                ", languageId='" + languageId + '\'' +
                ", usageId='" + usageId + '\'' +
                ", sourceId='" + sourceId + '\'' +
                ", orgId='" + orgId + '\'' +
                ", resourceName='" + resourceName + '\'' +
                ", resourceDescription='" + resourceDescription + '\'' +
                ", resourceUrl='" + resourceUrl + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", uploader='" + uploader + '\'' +
                ", fileSize=" + fileSize +
                ", approver='" + approver + '\'' +
                ", author='" + author + '\'' +
                ", resourceRange='" + resourceRange + '\'' +
                ", unit='" + unit + '\'' +
                ", keywords='" + keywords + '\'' +
                ", collectCounts='" + collectCounts + '\'' +
                ", browseCounts='" + browseCounts + '\'' +
                ", downloadCounts='" + downloadCounts + '\'' +
                ", commentCounts='" + commentCounts + '\'' +
                ", isDownload='" + isDownload + '\'' +
                ", isShare='" + isShare + '\'' +
                ", isFree='" + isFree + '\'' +
                ", sendTime='" + sendTime + '\'' +
                ", auditStatus='" + auditStatus + '\'' +
                ", convertStatus='" + convertStatus + '\'' +
                ", resourceStatus='" + resourceStatus + '\'' +
                ", auditTime='" + auditTime + '\'' +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", nodeId='" + nodeId + '\'' +
                ", fileName='" + fileName + '\'' +
                ", fileImgName='" + fileImgName + '\'' +
                ", parentId='" + parentId + '\'' +
                ", feedbackCount=" + feedbackCount +
                ", checkCount=" + checkCount +
                ", allCount=" + allCount +
                ", noneFeedbackCount=" + noneFeedbackCount +
                ", commentRankCount=" + commentRankCount +
                ", noneCommentRankCount=" + noneCommentRankCount +
                ", noneGiveMark=" + noneGiveMark +
                '}';
    }
}
