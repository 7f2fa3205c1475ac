/*
 * Holds one comment template, with its id, text content and creation time all kept as strings.
 * Plain getters and setters give access to each field, and the class is serializable.
 */
package com.ixnolia.yxcloud.home.interact_h_s.bean;

import java.io.Serializable;

/** 评语模板 */
public class CommentTemplateBean implements Serializable {

    private String id;
    private String content;
    /**
     * The creation time is kept as unparsed text.
     */
    private String create_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
