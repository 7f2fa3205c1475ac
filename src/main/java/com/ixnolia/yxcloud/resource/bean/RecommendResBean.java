/*
 * Recommended resource whose fields sit in a nested source object reached through getSource, which
 * is null when the entry has none. SourceBean carries the name, thumbnail, author, description,
 * file url, vendor id and type. It also holds numbers for scores, views and downloads.
 */
package com.ixnolia.yxcloud.resource.bean;

/**
 * 资源详情里的推荐资源
 */
public class RecommendResBean {

    private SourceBean source;

    public SourceBean getSource() {
        return source;
    }

    public static class SourceBean {

        private String thumbUrl;
        private String name;
        /**
         * score and commentscore are separate ints; this class does not derive one from the other.
         */
        private int score;
        private int scorecount;
        private int vcount;
        private long utime;
        private int downloadcount;
        private String author;
        private int commentscore;
        /**
         * filesize is a string here, unlike the int in CompetitionBean's source, so the two cannot
         * share size handling without a conversion.
         */
        private String filesize;
        private String desc;
        private String fileurl;
        private String vendorResId;
        private String rtype1;

        public String getThumbUrl() {
            return thumbUrl;
        }

        public String getName() {
            return name;
        }

        public int getScore() {
            return score;
        }

        public int getScorecount() {
            return scorecount;
        }

        public int getVcount() {
            return vcount;
        }

        public long getUtime() {
            return utime;
        }

        public int getDownloadcount() {
            return downloadcount;
        }

        public String getAuthor() {
            return author;
        }

        public int getCommentscore() {
            return commentscore;
        }

        public String getFilesize() {
            return filesize;
        }

        public String getDesc() {
            return desc;
        }

        public String getFileurl() {
            return fileurl;
        }

        public String getVendorResId() {
            return vendorResId;
        }

        public String getRtype1() {
            return rtype1;
        }
    }
}
