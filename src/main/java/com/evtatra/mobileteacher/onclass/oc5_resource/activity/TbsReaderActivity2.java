package com.evtatra.mobileteacher.onclass.oc5_resource.activity;

/**
 * The document reader under the name ResourceDetailActivity starts: the same screen as
 * TbsReaderActivity.
 */
public class TbsReaderActivity2 extends TbsReaderActivity {
}
