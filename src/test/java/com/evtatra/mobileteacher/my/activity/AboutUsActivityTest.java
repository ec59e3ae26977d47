/*
 * Opens the about screen through its full lifecycle, checks the version label it fills in, and
 * checks that the back icon finishes the screen.
 */
package com.evtatra.mobileteacher.my.activity;

import static com.evtatra.mobileteacher.StandInSchool.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evtatra.mobileteacher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void showsTheVersionAndGoesBack() {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("Version V5.6.1.20201124_RC", ((TextView) activity.findViewById(R.id.tv_current_version)).getText().toString());
        // Back is expected to finish this screen, not to start another.
        tap(activity.findViewById(R.id.iv_back));
        assertTrue(activity.isFinishing());
    }
}
