/*
 * A mutable holder for the attributes of one file or folder on a net disk, with a plain getter and
 * setter for each field and no checks. Fields never set keep Java defaults: null for strings, 0
 * for ints, false for booleans. A selected flag sits beside the file attributes and is read
 * through isSelected.
 */
package com.ixnolia.yxcloud.resource.bean;

public class NetDiskFileBean {

    /**
     * Id and other string attributes are stored exactly as passed and never checked or derived
     * from each other.
     */
    private String fid;
    /**
     * Boolean fields whose names start with "is" get getters such as isIsdir. Under JavaBeans
     * naming these map to properties named isdir, isreadonly and so on.
     */
    private boolean isdir;
    private boolean isreadonly;
    /**
     * filecounts and total are separate ints; neither is computed from the other or from any list.
     */
    private int filecounts;
    private String fromapp;
    private int fromtype;
    private String foldertype;
    private String extension;
    private String name;
    /**
     * Both times are int, so a value above 2147483647 cannot be stored; a setter given a wider
     * number needs an explicit narrowing cast by the caller.
     */
    private int modifytime;
    private int createtime;
    private int version;
    private boolean iscomplete;
    private String parentfolder;
    private String thumbpath;
    private String aliasname;
    private String description;
    private boolean ishidden;
    private boolean isopen;
    /**
     * length is an int, capping it at 2147483647; larger sizes would need a wider type here and in
     * its getter and setter.
     */
    private int length;
    private String uid;
    private int total;

    /**
     * Starts as false and changes only through setSelected; no other field affects it.
     */
    private boolean selected = false;

    public String getAliasname() {
        return aliasname;
    }

    public void setAliasname(String aliasname) {
        this.aliasname = aliasname;
    }

    public int getCreatetime() {
        return createtime;
    }

    public void setCreatetime(int createtime) {
        this.createtime = createtime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public int getFilecounts() {
        return filecounts;
    }

    public void setFilecounts(int filecounts) {
        this.filecounts = filecounts;
    }

    public String getFoldertype() {
        return foldertype;
    }

    public void setFoldertype(String foldertype) {
        this.foldertype = foldertype;
    }

    public String getFromapp() {
        return fromapp;
    }

    public void setFromapp(String fromapp) {
        this.fromapp = fromapp;
    }

    public int getFromtype() {
        return fromtype;
    }

    public void setFromtype(int fromtype) {
        this.fromtype = fromtype;
    }

    /**
     * Returns the stored flag; a bean never given a value reports false.
     */
    public boolean isIscomplete() {
        return iscomplete;
    }

    public void setIscomplete(boolean iscomplete) {
        this.iscomplete = iscomplete;
    }

    public boolean isIsdir() {
        return isdir;
    }

    public void setIsdir(boolean isdir) {
        this.isdir = isdir;
    }

    public boolean isIshidden() {
        return ishidden;
    }

    public void setIshidden(boolean ishidden) {
        this.ishidden = ishidden;
    }

    public boolean isIsopen() {
        return isopen;
    }

    public void setIsopen(boolean isopen) {
        this.isopen = isopen;
    }

    public boolean isIsreadonly() {
        return isreadonly;
    }

    public void setIsreadonly(boolean isreadonly) {
        this.isreadonly = isreadonly;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getModifytime() {
        return modifytime;
    }

    public void setModifytime(int modifytime) {
        this.modifytime = modifytime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentfolder() {
        return parentfolder;
    }

    public void setParentfolder(String parentfolder) {
        this.parentfolder = parentfolder;
    }

    public String getThumbpath() {
        return thumbpath;
    }

    public void setThumbpath(String thumbpath) {
        this.thumbpath = thumbpath;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
