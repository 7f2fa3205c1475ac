/*
 * A Serializable record describing one resource, with a plain getter and setter per field and no
 * checks. Every field is a primitive or a String, so default Java serialization covers the whole
 * object. Fields never set hold null, 0 or 0L.
 */
package com.ixnolia.yxcloud.resource.bean;

import java.io.Serializable;

public class SyncResBean implements Serializable {

    private String author;
    /**
     * The int counters, such as commentscore, downloadcount, expertcount, scorecount,
     * thumbnailcount, vcount and videocatalog, are stored independently. None of them is derived
     * from another, and each reads 0 until set.
     */
    private int commentscore;
    private String desc;
    private int downloadcount;
    private int expertcount;
    private String extension;
    /**
     * filesize is a String, so its unit and format are kept exactly as given, and no size
     * arithmetic is done in this class.
     */
    private String filesize;
    /**
     * fileurl and thumbUrl are plain strings; they are not parsed or checked here.
     */
    private String fileurl;
    private String knowledge;
    private int knowledgemap;
    /**
     * nametitle and showName are separate strings with no rule tying them together; either can be
     * null while the other is set.
     */
    private String nametitle;
    private String pmodel;
    /**
     * restobook and restobookTitle are stored and set separately, so one can change without the
     * other.
     */
    private String restobook;
    private String restobookTitle;
    private String rrtlevel1;
    private String rtype1;
    private int scorecount;
    private String showName;
    private String source;
    private String thumbUrl;
    private int thumbnailcount;
    /**
     * utime is the only long field, so unlike the int counters it can hold values beyond
     * 2147483647.
     */
    private long utime;
    private int vcount;
    private String vendorResId;
    private int videocatalog;

    /**
     * Getters return the stored field directly with no fallback, so an unset string comes back as
     * null.
     */
    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getCommentscore() {
        return commentscore;
    }

    public void setCommentscore(int commentscore) {
        this.commentscore = commentscore;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getDownloadcount() {
        return downloadcount;
    }

    public void setDownloadcount(int downloadcount) {
        this.downloadcount = downloadcount;
    }

    public int getExpertcount() {
        return expertcount;
    }

    public void setExpertcount(int expertcount) {
        this.expertcount = expertcount;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getFilesize() {
        return filesize;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }

    public String getFileurl() {
        return fileurl;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }

    public String getKnowledge() {
        return knowledge;
    }

    public void setKnowledge(String knowledge) {
        this.knowledge = knowledge;
    }

    public int getKnowledgemap() {
        return knowledgemap;
    }

    public void setKnowledgemap(int knowledgemap) {
        this.knowledgemap = knowledgemap;
    }

    public String getNametitle() {
        return nametitle;
    }

    public void setNametitle(String nametitle) {
        this.nametitle = nametitle;
    }

    public String getPmodel() {
        return pmodel;
    }

    public void setPmodel(String pmodel) {
        this.pmodel = pmodel;
    }

    public String getRestobook() {
        return restobook;
    }

    public void setRestobook(String restobook) {
        this.restobook = restobook;
    }

    public String getRestobookTitle() {
        return restobookTitle;
    }

    public void setRestobookTitle(String restobookTitle) {
        this.restobookTitle = restobookTitle;
    }

    public String getRrtlevel1() {
        return rrtlevel1;
    }

    public void setRrtlevel1(String rrtlevel1) {
        this.rrtlevel1 = rrtlevel1;
    }

    public String getRtype1() {
        return rtype1;
    }

    public void setRtype1(String rtype1) {
        this.rtype1 = rtype1;
    }

    public int getScorecount() {
        return scorecount;
    }

    public void setScorecount(int scorecount) {
        this.scorecount = scorecount;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public int getThumbnailcount() {
        return thumbnailcount;
    }

    public void setThumbnailcount(int thumbnailcount) {
        this.thumbnailcount = thumbnailcount;
    }

    public long getUtime() {
        return utime;
    }

    public void setUtime(long utime) {
        this.utime = utime;
    }

    public int getVcount() {
        return vcount;
    }

    public void setVcount(int vcount) {
        this.vcount = vcount;
    }

    public String getVendorResId() {
        return vendorResId;
    }

    public void setVendorResId(String vendorResId) {
        this.vendorResId = vendorResId;
    }

    public int getVideocatalog() {
        return videocatalog;
    }

    public void setVideocatalog(int videocatalog) {
        this.videocatalog = videocatalog;
    }
}
