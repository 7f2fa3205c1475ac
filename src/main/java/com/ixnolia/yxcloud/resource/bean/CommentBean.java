/*
 * Read-only record of one comment on a resource: the author's avatar and name, the name replied
 * to, the text, the time, and the comment and resource ids, all kept as strings.
 */
package com.ixnolia.yxcloud.resource.bean;

/**
 * 资源的评论
 */
public class CommentBean {

    private String avatar;
    private String uname;
    private String to_uname;
    private String content;
    /**
     * The time stays a string, so any parsing or formatting is left to the caller.
     */
    private String ctime;
    private String login;
    private String comment_id;
    private String rid;

    public String getAvatar() {
        return avatar;
    }

    public String getUname() {
        return uname;
    }

    public String getTo_uname() {
        return to_uname;
    }

    public String getContent() {
        return content;
    }

    public String getCtime() {
        return ctime;
    }

    public String getLogin() {
        return login;
    }

    public String getComment_id() {
        return comment_id;
    }

    public String getRid() {
        return rid;
    }
}
