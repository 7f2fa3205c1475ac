/*
 * Immutable event pairing a source string with a count, both fixed by the constructor and only
 * read afterward.
 */
package com.ixnolia.yxcloud.home.mobile_study.event;

public class CounterEvent {
    private String from;
    private int num;

    public CounterEvent(String from, int num) {
        this.from = from;
        this.num = num;
    }

    public String getFrom() {
        return from;
    }

    public int getNum() {
        return num;
    }
}
