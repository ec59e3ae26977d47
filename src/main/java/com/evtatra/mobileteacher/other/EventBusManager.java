package com.evtatra.mobileteacher.other;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * An EventBus event type that is also its own subscriber (MyEventBusIndex lists onEventBus for
 * it). An instance registered on the bus receives the EventBusManager events posted there.
 */
public class EventBusManager {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusManager event) {
    }
}
