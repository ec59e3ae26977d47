package com.evtatra.mobileteacher.onclass.oc7_homework.activity;

import androidx.fragment.app.Fragment;

import com.evtatra.mobileteacher.onclass.oc5_resource.activity.ChooseStudentAndSendResourceActivity;
import com.evtatra.mobileteacher.onclass.oc7_homework.fragment.ChooseClassSendFragment;

/**
 * Hosts the page that picks the class's students and sends them the homework in
 * Common.currentSdHomeWorkId (ChooseClassSendFragment); the page closes it once sent.
 */
public class ChooseStudentAndSendActivity extends ChooseStudentAndSendResourceActivity {

    @Override
    protected Fragment page() {
        return ChooseClassSendFragment.newInstance();
    }
}
