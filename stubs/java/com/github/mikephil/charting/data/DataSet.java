// Stand-in for MPAndroidChart's DataSet (com.github.mikephil.charting.data), which no registry serves: only what the app calls (charts keep their data; styling is ignored).
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class DataSet<E extends Entry> {

    private final List<E> entries;
    private final String label;

    /**
     * A null list is kept as is, so getEntryCount throws; MPAndroidChart substitutes an empty
     * list.
     */
    public DataSet(List<E> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public E getEntryForIndex(int index) {
        return entries.get(index);
    }

    public String getLabel() {
        return label;
    }

    public void setColors(List<Integer> colors) {
    }
}
