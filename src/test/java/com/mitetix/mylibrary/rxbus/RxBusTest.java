/*
 * Registers a Listener on the shared bus, posts a String and an Integer, unregisters and posts
 * again; only the first String may reach got, so type matching, the @Subscribe filter and
 * unregister are all checked in one pass.
 */
package com.mitetix.mylibrary.rxbus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The bus: @Subscribe methods get the events of their parameter type until unregistered. */
@RunWith(RobolectricTestRunner.class)
public class RxBusTest {

    /** A subscriber as callers write one. */
    public static class Listener {
        final List<String> got = new ArrayList<>();

        @Subscribe
        public void onText(String text) {
            got.add(text);
        }

        /**
         * Takes the same parameter type as onText, so any call here would add a "wrong" entry and
         * break the expected list.
         */
        public void notAnnotated(String text) {
            got.add("wrong " + text);
        }
    }

    @Test
    public void annotatedMethodsGetTheirEventsUntilUnregistered() {
        Bus bus = BusProvider.getInstance();
        Listener listener = new Listener();
        bus.register(listener);
        bus.post("一");
        bus.post(42);
        bus.unregister(listener);
        bus.post("二");
        assertEquals("[一]", listener.got.toString());
    }
}
