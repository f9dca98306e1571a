/*
 * Generic event holding an int type and an untyped payload; the nested HoldTodayEvent also carries
 * an int id next to both.
 */
package com.obnonia.wealth.tradenew.common.event;

public class BaseEvent {
    public Object mObject;
    public int type;

    public BaseEvent() {
    }

    public BaseEvent(int type, Object object) {
        this.type = type;
        this.mObject = object;
    }

    public static class HoldTodayEvent extends BaseEvent {
        public int id;

        public HoldTodayEvent(int type, int id, Object object) {
            this.type = type;
            this.id = id;
            this.mObject = object;
        }
    }
}
