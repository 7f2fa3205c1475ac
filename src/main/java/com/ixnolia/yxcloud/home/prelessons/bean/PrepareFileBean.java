/*
 * Holds a list of preparation files, each with id, name, resource id and a nested creation time.
 */
package com.ixnolia.yxcloud.home.prelessons.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 备课文件列表(教案、课件、习题)
 */
public class PrepareFileBean implements Serializable {

    private List<PrepareFileListBean> prepareFileList;

    public List<PrepareFileListBean> getPrepareFileList() {
        return prepareFileList;
    }

    public static class PrepareFileListBean implements Serializable {

        /**
         * id : 1
         * name : 文件名
         * resourceId : 资源id(下载用)
         * crtDttm : {"time":1504195200000}
         */

        private int id;
        private String name;
        /**
         * An int that is kept separate from id. The field notes tie it to downloading.
         */
        private int resourceId;
        private CrtDttmBean crtDttm;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * The only setter, so the name can be changed locally, for example after a rename, while
         * the other fields stay as loaded.
         */
        public void setName(String name) {
            this.name = name;
        }

        public int getResourceId() {
            return resourceId;
        }

        public CrtDttmBean getCrtDttm() {
            return crtDttm;
        }

        /**
         * Separate from the CrtDttmBean classes in other beans, though it has the same single long
         * field.
         */
        public static class CrtDttmBean implements Serializable {

            private long time;

            public long getTime() {
                return time;
            }
        }
    }
}
