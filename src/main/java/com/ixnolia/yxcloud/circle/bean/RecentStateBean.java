/*
 * Serializable entry in a circle's activity feed: one post with its text, attached paths, author,
 * praise state, and nested comment and praise lists, plus a nested DynamicResult for log posts.
 * The type field, listed in the class comment, tells which kind of post this is. Because type is
 * text, checks compare it against strings.
 */
package com.ixnolia.yxcloud.circle.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 圈子动态: type 0 说说, 1 日志, 2 作业, 3 资源, 4 课程
 */
public class RecentStateBean implements Serializable {

    private String id;
    private String type;
    private String title;
    private String content;
    private String circle_id;
    private String user_id;
    /**
     * A plain list of strings with no further structure here; it stays null when unset, as do the
     * comment and praise lists.
     */
    private List<String> path;
    private String create_date;
    /**
     * An int flag, unlike DynamicResult.isPraise, which is a string; a value that is never set
     * reads as 0.
     */
    private int isPraise;
    private CreateUserBean create_user;
    /**
     * Comments nest as CommentResultBean, and each may name a parent user when it is a reply.
     */
    private List<CommentResultBean> commentResult;
    private List<PraiseResultBean> praiseResult;
    /**
     * Holds the full log entry; nothing here ties it to type, so callers decide when to read it.
     */
    private DynamicResult dynamicResult;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCircle_id() {
        return circle_id;
    }

    public void setCircle_id(String circle_id) {
        this.circle_id = circle_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public List<String> getPath() {
        return path;
    }

    public void setPath(List<String> path) {
        this.path = path;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public CreateUserBean getCreate_user() {
        return create_user;
    }

    public void setCreate_user(CreateUserBean create_user) {
        this.create_user = create_user;
    }

    public List<CommentResultBean> getCommentResult() {
        return commentResult;
    }

    public void setCommentResult(List<CommentResultBean> commentResult) {
        this.commentResult = commentResult;
    }

    public List<PraiseResultBean> getPraiseResult() {
        return praiseResult;
    }

    public void setPraiseResult(List<PraiseResultBean> praiseResult) {
        this.praiseResult = praiseResult;
    }

    public DynamicResult getDynamicResult() {
        return dynamicResult;
    }

    public void setDynamicResult(DynamicResult dynamicResult) {
        this.dynamicResult = dynamicResult;
    }
}
