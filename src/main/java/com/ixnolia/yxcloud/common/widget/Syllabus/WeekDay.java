/*
 * Weekdays Monday to Sunday, each printing its Chinese label; SyllabusView reads them in this
 * order.
 */
package com.ixnolia.yxcloud.common.widget.Syllabus;

public enum WeekDay {
    Mon("星期一"),
    Tue("星期二"),
    Wed("星期三"),
    Thu("星期四"),
    Fri("星期五"),
    Sat("星期六"),
    Sun("星期日");

    private String name;
    WeekDay(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
