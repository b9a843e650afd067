package com.tdtech.thoptvguide.thoptv.guide.Model;

/**
 * An event posted on the EventBus to the video tabs: type 0 switches list/grid (value 0 list,
 * 1 grid), type 1 asks for a reload, type 2 sorts by value (0 size, 2 name, 3 date).
 */
public class VideoTabEvent {
    private int type;
    /**
     * Read according to type; a new event has type 0 and value 0, which means switch to list.
     */
    private int value;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
