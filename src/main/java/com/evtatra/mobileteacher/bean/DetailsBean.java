/*
 * A mutable data holder that pairs address strings with port lists for web, FTP and TCP endpoints
 * in local and remote variants, plus a host name, an FTP type and user/password strings. Every
 * member is a plain getter or setter with no validation, defaulting or copying, so each field
 * stays null until its setter runs and then holds whatever the caller last passed. Each IP field
 * has a port-list counterpart with the same stem, such as localFTPIp and localFTPPort. The two are
 * set independently, so nothing keeps them in step.
 */
package com.evtatra.mobileteacher.bean;

import java.util.List;

public class DetailsBean {
    /**
     * Local addresses for the three services; the matching port lists are declared further down
     * under the same stem.
     */
    private String localWebIp;
    private String localFTPIp;
    private String localTCPIp;
    private String remoteWebIp;
    private String remoteFTPIp;
    private String remoteTCPIp;
    /**
     * ftpType, like every field here, is an unchecked string, and this class enforces no set of
     * allowed values.
     */
    private String ftpType;
    /**
     * User names and passwords are kept as plain strings and returned unchanged by their getters.
     */
    private String ftpUserName;
    private String ftpPassword;
    private String tcpUserName;
    private String tcpPassword;
    private String hostName;
    /**
     * The n- and m-prefixed fields cover only the web service, each with a local and a remote
     * address and a port list.
     */
    private String nLocalWebIp;
    private String nRemoteWebIp;
    private String mLocalWebIp;
    private String mRemoteWebIp;
    /**
     * Ports are lists of strings rather than numbers, so a value such as "8080" must be parsed by
     * whoever reads it. One address may have several port entries, and both an empty list and null
     * are possible.
     */
    private List<String> localWebPort;
    private List<String> localFTPPort;
    private List<String> localTCPPort;
    private List<String> remoteWebPort;
    private List<String> remoteFTPPort;
    private List<String> remoteTCPPort;
    private List<String> nLocalWebPort;
    private List<String> nRemoteWebPort;
    private List<String> mLocalWebPort;
    private List<String> mRemoteWebPort;

    public String getLocalWebIp() {
        return localWebIp;
    }

    public void setLocalWebIp(String localWebIp) {
        this.localWebIp = localWebIp;
    }

    public String getLocalFTPIp() {
        return localFTPIp;
    }

    public void setLocalFTPIp(String localFTPIp) {
        this.localFTPIp = localFTPIp;
    }

    public String getLocalTCPIp() {
        return localTCPIp;
    }

    public void setLocalTCPIp(String localTCPIp) {
        this.localTCPIp = localTCPIp;
    }

    public String getRemoteWebIp() {
        return remoteWebIp;
    }

    public void setRemoteWebIp(String remoteWebIp) {
        this.remoteWebIp = remoteWebIp;
    }

    public String getRemoteFTPIp() {
        return remoteFTPIp;
    }

    public void setRemoteFTPIp(String remoteFTPIp) {
        this.remoteFTPIp = remoteFTPIp;
    }

    public String getRemoteTCPIp() {
        return remoteTCPIp;
    }

    public void setRemoteTCPIp(String remoteTCPIp) {
        this.remoteTCPIp = remoteTCPIp;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    /**
     * The accessor names capitalise the prefix letter (getNLocalWebIp for nLocalWebIp), so code
     * that finds properties by method name sees that spelling rather than the field name.
     */
    public String getNLocalWebIp() {
        return nLocalWebIp;
    }

    public void setNLocalWebIp(String nLocalWebIp) {
        this.nLocalWebIp = nLocalWebIp;
    }

    public String getNRemoteWebIp() {
        return nRemoteWebIp;
    }

    public void setNRemoteWebIp(String nRemoteWebIp) {
        this.nRemoteWebIp = nRemoteWebIp;
    }

    public String getMLocalWebIp() {
        return mLocalWebIp;
    }

    public void setMLocalWebIp(String mLocalWebIp) {
        this.mLocalWebIp = mLocalWebIp;
    }

    public String getMRemoteWebIp() {
        return mRemoteWebIp;
    }

    public void setMRemoteWebIp(String mRemoteWebIp) {
        this.mRemoteWebIp = mRemoteWebIp;
    }

    public String getFtpType() {
        return ftpType;
    }

    public void setFtpType(String ftpType) {
        this.ftpType = ftpType;
    }

    public String getFtpUserName() {
        return ftpUserName;
    }

    public void setFtpUserName(String ftpUserName) {
        this.ftpUserName = ftpUserName;
    }

    public String getFtpPassword() {
        return ftpPassword;
    }

    public void setFtpPassword(String ftpPassword) {
        this.ftpPassword = ftpPassword;
    }

    public String getTcpUserName() {
        return tcpUserName;
    }

    public void setTcpUserName(String tcpUserName) {
        this.tcpUserName = tcpUserName;
    }

    public String getTcpPassword() {
        return tcpPassword;
    }

    public void setTcpPassword(String tcpPassword) {
        this.tcpPassword = tcpPassword;
    }

    public List<String> getLocalWebPort() {
        return localWebPort;
    }

    /**
     * The list reference is stored as is, so later changes to the caller's list show through
     * getLocalWebPort. The same holds for every port setter below.
     */
    public void setLocalWebPort(List<String> localWebPort) {
        this.localWebPort = localWebPort;
    }

    public List<String> getLocalFTPPort() {
        return localFTPPort;
    }

    public void setLocalFTPPort(List<String> localFTPPort) {
        this.localFTPPort = localFTPPort;
    }

    public List<String> getLocalTCPPort() {
        return localTCPPort;
    }

    public void setLocalTCPPort(List<String> localTCPPort) {
        this.localTCPPort = localTCPPort;
    }

    public List<String> getRemoteWebPort() {
        return remoteWebPort;
    }

    public void setRemoteWebPort(List<String> remoteWebPort) {
        this.remoteWebPort = remoteWebPort;
    }

    public List<String> getRemoteFTPPort() {
        return remoteFTPPort;
    }

    public void setRemoteFTPPort(List<String> remoteFTPPort) {
        this.remoteFTPPort = remoteFTPPort;
    }

    public List<String> getRemoteTCPPort() {
        return remoteTCPPort;
    }

    public void setRemoteTCPPort(List<String> remoteTCPPort) {
        this.remoteTCPPort = remoteTCPPort;
    }

    public List<String> getNLocalWebPort() {
        return nLocalWebPort;
    }

    public void setNLocalWebPort(List<String> nLocalWebPort) {
        this.nLocalWebPort = nLocalWebPort;
    }

    public List<String> getNRemoteWebPort() {
        return nRemoteWebPort;
    }

    public void setNRemoteWebPort(List<String> nRemoteWebPort) {
        this.nRemoteWebPort = nRemoteWebPort;
    }

    public List<String> getMLocalWebPort() {
        return mLocalWebPort;
    }

    public void setMLocalWebPort(List<String> mLocalWebPort) {
        this.mLocalWebPort = mLocalWebPort;
    }

    public List<String> getMRemoteWebPort() {
        return mRemoteWebPort;
    }

    /**
     * Like the other port setters it accepts null, after which getMRemoteWebPort returns null.
     */
    public void setMRemoteWebPort(List<String> mRemoteWebPort) {
        this.mRemoteWebPort = mRemoteWebPort;
    }
}
