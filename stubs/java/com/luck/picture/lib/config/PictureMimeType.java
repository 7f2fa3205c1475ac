// Stand-in for PictureSelector (com.luck.picture.lib), which no registry serves: only what the app calls.
package com.luck.picture.lib.config;

public class PictureMimeType {

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}
