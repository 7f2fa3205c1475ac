/*
 * Competition resource entry whose fields sit inside a nested source object, so callers read them
 * through getSource. SourceBean holds the name, thumbnail, file url, size and extension, the
 * counts of views, downloads and recommendations, the scores, and classification codes. It has
 * only getters, so instances cannot be changed through this class once filled.
 */
package com.ixnolia.yxcloud.resource.bean;

/**
 * 大赛资源
 */
public class CompetitionBean {

    /**
     * Null if the entry carries no source object, so each read through getSource needs a check or
     * risks NullPointerException.
     */
    private SourceBean source;

    public SourceBean getSource() {
        return source;
    }

    public static class SourceBean {

        private String name;
        private String source;
        private String thumbUrl;
        /**
         * Counts and scores are ints, so absent values read as 0 rather than null.
         */
        private int recommendcounts;
        private int scorecount;
        private String rrtlevel1;
        private String book;
        private String pmodel;
        private int commentscore;
        private String desc;
        private int downloadcount;
        private String extension;
        /**
         * An int, so it holds at most 2147483647.
         */
        private int filesize;
        private String fileurl;
        private String knowledge;
        private int knowledgemap;
        private String rtype1;
        private int thumbnailcount;
        /**
         * utime is a long, unlike the int counters beside it.
         */
        private long utime;
        private int vcount;
        private String vendorResId;
        private int videocatalog;

        public String getName() {
            return name;
        }

        public String getSource() {
            return source;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

        public int getRecommendcounts() {
            return recommendcounts;
        }

        public int getScorecount() {
            return scorecount;
        }

        public String getRrtlevel1() {
            return rrtlevel1;
        }

        public String getBook() {
            return book;
        }

        public String getPmodel() {
            return pmodel;
        }

        public int getCommentscore() {
            return commentscore;
        }

        public String getDesc() {
            return desc;
        }

        public int getDownloadcount() {
            return downloadcount;
        }

        public String getExtension() {
            return extension;
        }

        public int getFilesize() {
            return filesize;
        }

        public String getFileurl() {
            return fileurl;
        }

        public String getKnowledge() {
            return knowledge;
        }

        public int getKnowledgemap() {
            return knowledgemap;
        }

        public String getRtype1() {
            return rtype1;
        }

        public int getThumbnailcount() {
            return thumbnailcount;
        }

        public long getUtime() {
            return utime;
        }

        public int getVcount() {
            return vcount;
        }

        public String getVendorResId() {
            return vendorResId;
        }

        public int getVideocatalog() {
            return videocatalog;
        }
    }
}
