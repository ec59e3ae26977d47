/*
 * Checks two jobs of the application object under Robolectric. The first is that Common's server
 * addresses start from the string resources, and that NetUtil.initNet rebuilds the app's Retrofit
 * interface on whatever Common.nWebSite then holds, sending Common.token as a header. The second
 * is that the class clock counts up and the sign countdown counts down once a second, posting
 * EventBus events as they go. The test instance is itself the subscriber, registered only by the
 * timer test, and tearDown unregisters it and stops both timers whatever the outcome.
 */
package com.evtatra.mobileteacher.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.bean.FirstEvent;
import com.evtatra.mobileteacher.bean.MessageEvent;
import com.evtatra.mobileteacher.utils.NetUtil;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    /**
     * Each FirstEvent as "className/type", in arrival order, so the timer test can count clock
     * ticks and check where the first one was aimed.
     */
    private final List<String> firstEvents = new ArrayList<>();
    /**
     * The time carried by each "leftSign" message; MessageEvents with any other text are ignored.
     */
    private final List<Integer> leftSign = new ArrayList<>();

    /**
     * MAIN thread mode delivers only when the main looper runs, which is why the timer test idles
     * the shadow looper before reading either list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFirstEvent(FirstEvent event) {
        firstEvents.add(event.getClassName() + "/" + event.getType());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if ("leftSign".equals(event.getMsg())) {
            leftSign.add(event.getTime());
        }
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        MyApplication app = MyApplication.getInstance();
        // Stopping both timers here means a failed assertion in the timer test cannot leave them
        // ticking into later tests that read the same Common counters.
        app.stopOnclassTimer();
        app.stopLeftTimer();
    }

    @Test
    public void startsOnTheSettingThenFollowsTheChosenSchool() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // Before anything reassigns them, both addresses must equal the resource values.
        assertEquals(app.getString(R.string.server_web_site), Common.nWebSite);
        assertEquals(app.getString(R.string.server_tcp_site), Common.TCPWebSite);

        List<String> seen = new ArrayList<>();
        // Port 0 lets the system pick a free port, read back through getAddress when the site is
        // built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Records the path with the token header of each request, so one entry shows both
            // which endpoint was called and that the header was sent.
            seen.add(exchange.getRequestURI().getPath() + " token=" + exchange.getRequestHeaders().getFirst("token"));
            byte[] body = "{\"code\":200}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            // The site is changed before initNet so the rebuilt client points at the local server;
            // calling initNet first would leave the interface on the old address.
            Common.nWebSite = "http://127.0.0.1:" + server.getAddress().getPort();
            Common.token = "abc";
            NetUtil.initNet();
            // execute() runs the call on this thread, so the handler has already filled seen when
            // it returns.
            Response<String> response = app.getInterfaces().getSchoolList().execute();
            assertEquals("{\"code\":200}", response.body());
            assertEquals(1, seen.size());
            // Only the tail is compared, so any path prefix in the base address does not matter;
            // the message argument shows the actual entry on failure.
            assertTrue(seen.get(0), seen.get(0).endsWith("/getSchoolList token=abc"));
        } finally {
            // In finally so the port is released even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void classClockCountsUpUntilStoppedAndSignCountdownEndsAtZero() throws Exception {
        MyApplication app = MyApplication.getInstance();
        EventBus.getDefault().register(this);
        Common.onclassTime = 100;
        Common.signLeftTime = 2;
        app.startOnclassTimer();
        app.startLeftTimer();
        // Worked example: 3.5 s at one tick per second moves the clock from 100 to about 103, and
        // the countdown from 2 through 1 to 0.
        Thread.sleep(3500);
        app.stopOnclassTimer();
        assertNull(app.onclassTimer);
        int stoppedAt = Common.onclassTime;
        // A further 1.2 s, longer than one tick, shows the clock no longer moves once stopped.
        Thread.sleep(1200);
        // Runs the MAIN-mode handlers queued during the sleeps, which fills firstEvents and
        // leftSign.
        shadowOf(Looper.getMainLooper()).idle();

        // The range 102 to 104 allows for timer jitter around the expected 103.
        assertTrue("clock at " + stoppedAt, stoppedAt >= 102 && stoppedAt <= 104);
        assertEquals(stoppedAt, Common.onclassTime);
        // One FirstEvent per tick: a clock stopped at 103 means exactly 3 events.
        assertEquals(stoppedAt - 100, firstEvents.size());
        assertEquals("OnClassActivity/updateOnclassTime", firstEvents.get(0));
        assertEquals(0, Common.signLeftTime);
        // One message for each value after a decrement, 1 then 0, and nothing below zero.
        assertEquals("[1, 0]", leftSign.toString());
    }
}
