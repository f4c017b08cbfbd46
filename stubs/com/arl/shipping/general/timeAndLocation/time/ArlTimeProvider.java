package com.arl.shipping.general.timeAndLocation.time;

import org.joda.time.DateTime;

/**
 * Stand-in for the maker's time client (the library and its time server are not served): the
 * time is the device clock's.
 */
public class ArlTimeProvider {
    private static final ArlTimeProvider instance = new ArlTimeProvider();

    public static ArlTimeProvider getInstance() {
        return instance;
    }

    public ArlTime get() {
        return new ArlTime(DateTime.now());
    }

    public static class ArlTime {
        private final DateTime time;

        public ArlTime(DateTime time) {
            this.time = time;
        }

        public DateTime getTime() {
            return time;
        }
    }
}
