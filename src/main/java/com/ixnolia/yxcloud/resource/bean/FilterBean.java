/*
 * A Serializable filter group: a display name, a code, and a list of string pairs as its options.
 * Setters return this so calls can be chained.
 */
package com.ixnolia.yxcloud.resource.bean;

import com.ixnolia.yxcloud.common.bean.HPair;

import java.io.Serializable;
import java.util.List;

public class FilterBean implements Serializable {
    private String name;
    private String code;
    /**
     * Not set by the constructor, so it stays null until setChildItems is called;
     * ResourceClassesAdapter shows the first element of each pair.
     */
    private List<HPair<String, String>> childItems;

    public FilterBean(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public FilterBean setName(String name) {
        this.name = name;
        return this;
    }

    public String getCode() {
        return code;
    }

    public FilterBean setCode(String code) {
        this.code = code;
        return this;
    }

    public List<HPair<String, String>> getChildItems() {
        return childItems;
    }

    public FilterBean setChildItems(List<HPair<String, String>> childItems) {
        this.childItems = childItems;
        return this;
    }
}
