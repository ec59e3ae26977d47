package com.evtatra.mobileteacher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.Supplier;

/** Waits for a screen whose reply opens no loading dialog to show what is expected. */
public final class Eventually {

    private Eventually() {
    }

    /** Runs the main thread until shown gives expected (or 10 s pass), then compares them. */
    public static <T> void assertShown(T expected, Supplier<T> shown) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!expected.equals(shown.get()) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, shown.get());
    }
}
