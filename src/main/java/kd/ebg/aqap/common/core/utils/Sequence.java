/*
 * Hands out increasing numeric strings from one shared atomic counter seeded with the startup time
 * in milliseconds times 100000.
 */
package kd.ebg.aqap.common.core.utils;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 进程内唯一的流水号：毫秒时间戳后接5位序号，共18位
 */
public class Sequence {

    /**
     * If startup is at millisecond T, the first call returns T*100000+1.
     */
    private static final AtomicLong sequence = new AtomicLong(System.currentTimeMillis() * 100000L);

    public static String gen18Sequence() {
        return String.valueOf(sequence.incrementAndGet());
    }

    public static String genSequence() {
        return gen18Sequence();
    }
}
