package com.evtatra.mobileteacher.onclass.oc2_signsystem.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The batchUpdateSignInfo request: one new status for the listed entries of one sign-in,
 * {"msgId", "signStatus", "detailsList": [{"signId"}]}. Passed between screens as an extra.
 */
public class BatchUpdateSianBean implements Serializable {

    private String msgId;
    private String signStatus;
    private List<DetailsListBean> detailsList;

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setSignStatus(String signStatus) {
        this.signStatus = signStatus;
    }

    public List<DetailsListBean> getDetailsList() {
        return detailsList;
    }

    public void setDetailsList(List<DetailsListBean> detailsList) {
        this.detailsList = detailsList;
    }

    public static class DetailsListBean implements Serializable {

        private String signId;

        public void setSignId(String signId) {
            this.signId = signId;
        }
    }
}
