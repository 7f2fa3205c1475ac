/*
 * Groups comments, a star distribution, a user id and a course id in one object. It is not
 * Serializable, so it cannot itself be put into an Intent extra.
 */
package com.ixnolia.yxcloud.home.mobile_study.bean;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 课程详情传给评论页的数据
 */
public class CommentWrapperBean {
    private List<CommentBean> commentBeen;
    /**
     * A LinkedHashMap keeps star levels in the order they were put, so iterating it gives that
     * order, not one sorted by key.
     */
    private LinkedHashMap<Integer, Integer> starsMap;  // 各星级的评分分布
    private String userId;
    private String courseId;

    public List<CommentBean> getCommentBeen() {
        return commentBeen;
    }

    public void setCommentBeen(List<CommentBean> commentBeen) {
        this.commentBeen = commentBeen;
    }

    public LinkedHashMap<Integer, Integer> getStarsMap() {
        return starsMap;
    }

    public void setStarsMap(LinkedHashMap<Integer, Integer> starsMap) {
        this.starsMap = starsMap;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

}
