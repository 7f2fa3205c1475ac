/*
 * Mutable attachment record with snake_case field names, built through setters on the upload and
 * submit side. attach_index and question_index are plain ints that default to 0 when never set.
 * Because of that, an entry that was never given an index looks the same as one at position 0.
 */
package com.ixnolia.yxcloud.home.homework.bean;

import java.io.Serializable;

/**
 * 作业附件(上传接口与提交作业所用的字段名)
 */
public class AttachType1Bean implements Serializable {

    private String file_name;
    private String preview_url;
    private String file_ext;
    /**
     * The file size is stored as text, so any arithmetic on it needs parsing first.
     */
    private String file_size;
    private String file_type;
    // 0 内容, 1 解答辅助, 3 学生答案
    private String homework_attach_type;
    private int attach_index;
    private int question_index;

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getPreview_url() {
        return preview_url;
    }

    public void setPreview_url(String preview_url) {
        this.preview_url = preview_url;
    }

    public String getFile_ext() {
        return file_ext;
    }

    public void setFile_ext(String file_ext) {
        this.file_ext = file_ext;
    }

    public String getFile_size() {
        return file_size;
    }

    public void setFile_size(String file_size) {
        this.file_size = file_size;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type;
    }

    public String getHomework_attach_type() {
        return homework_attach_type;
    }

    public void setHomework_attach_type(String homework_attach_type) {
        this.homework_attach_type = homework_attach_type;
    }

    public int getAttach_index() {
        return attach_index;
    }

    public void setAttach_index(int attach_index) {
        this.attach_index = attach_index;
    }

    public int getQuestion_index() {
        return question_index;
    }

    public void setQuestion_index(int question_index) {
        this.question_index = question_index;
    }
}
