// Stand-in for PictureSelector's LocalMedia (com.luck.picture.lib.entity), which no registry serves: only what the app calls.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
