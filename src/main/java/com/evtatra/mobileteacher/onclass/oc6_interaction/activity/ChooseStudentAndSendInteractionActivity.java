package com.evtatra.mobileteacher.onclass.oc6_interaction.activity;

import androidx.fragment.app.Fragment;

import com.evtatra.mobileteacher.onclass.oc5_resource.activity.ChooseStudentAndSendResourceActivity;
import com.evtatra.mobileteacher.onclass.oc6_interaction.fragment.ChooseClassSendInteractionFragment;

/**
 * Hosts the page that picks the class's students and sends them the interaction in
 * Common.currentSendInteractionId (ChooseClassSendInteractionFragment); the page closes it once sent.
 */
public class ChooseStudentAndSendInteractionActivity extends ChooseStudentAndSendResourceActivity {

    @Override
    protected Fragment page() {
        return ChooseClassSendInteractionFragment.newInstance();
    }
}
