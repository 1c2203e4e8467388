package com.rennolix.library.event;

import com.squareup.otto.Bus;

/**
 * 全局唯一的 Bus, 在主线程中发送和接收事件
 */
public final class BusProvider {

    private static final Bus BUS = new Bus();

    private BusProvider() {
    }

    public static Bus getInstance() {
        return BUS;
    }
}
