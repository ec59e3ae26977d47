/*
 * Callback pair notified when an avatar animation begins and when it ends.
 */
package com.evtatra.mobileteacher.widget.discussionavatarview;

public interface DiscussionAvatarListener {
    void onAnimationStart();
    void onAnimationEnd();
}
