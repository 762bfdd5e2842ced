package com.download.lucky.happy.fancy.bean;

/**
 * An RxBus event, named by one of the RxEventConstans values.
 */
public class RxEventBean {
    private final String event;

    public RxEventBean(String event) {
        this.event = event;
    }

    public String getEvent() {
        return event;
    }
}
