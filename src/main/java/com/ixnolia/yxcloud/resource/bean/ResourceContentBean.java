/*
 * Holds the values one ResourceContentAdapter row needs: cover, title, rating, comment and visit
 * counts, and date. Each setter returns this, so a bean can be built in one chained expression.
 */
package com.ixnolia.yxcloud.resource.bean;

public class ResourceContentBean {
    private String cover;
    private String title;
    /**
     * Passed to RatingBar.setProgress unchanged, so its scale has to match the bar's configured
     * max.
     */
    private int rating;
    /**
     * Counts are kept as Strings and displayed as given, so no arithmetic or number formatting
     * happens on them.
     */
    private String commentNum;
    private String visitNum;
    private String date;

    public String getCover() {
        return cover;
    }

    public ResourceContentBean setCover(String cover) {
        this.cover = cover;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public ResourceContentBean setTitle(String title) {
        this.title = title;
        return this;
    }

    public int getRating() {
        return rating;
    }

    public ResourceContentBean setRating(int rating) {
        this.rating = rating;
        return this;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public ResourceContentBean setCommentNum(String commentNum) {
        this.commentNum = commentNum;
        return this;
    }

    public String getVisitNum() {
        return visitNum;
    }

    public ResourceContentBean setVisitNum(String visitNum) {
        this.visitNum = visitNum;
        return this;
    }

    public String getDate() {
        return date;
    }

    public ResourceContentBean setDate(String date) {
        this.date = date;
        return this;
    }
}
