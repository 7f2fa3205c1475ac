// Stand-in for GalleryFinal's FunctionConfig (cn.finalteam.galleryfinal), which no registry serves: only what the app calls.
package cn.finalteam.galleryfinal;

public class FunctionConfig {

    /**
     * Of these, the stub GalleryFinal reads only maxSize. The camera, edit, crop, rotate, square
     * and preview flags change nothing here, while GalleryFinal's own picker acts on them.
     */
    final boolean enableCamera;
    final boolean enableEdit;
    final boolean enableCrop;
    final boolean enableRotate;
    final boolean cropSquare;
    final boolean enablePreview;
    final int maxSize;

    private FunctionConfig(Builder builder) {
        enableCamera = builder.enableCamera;
        enableEdit = builder.enableEdit;
        enableCrop = builder.enableCrop;
        enableRotate = builder.enableRotate;
        cropSquare = builder.cropSquare;
        enablePreview = builder.enablePreview;
        maxSize = builder.maxSize;
    }

    public static class Builder {

        private boolean enableCamera;
        private boolean enableEdit;
        private boolean enableCrop;
        private boolean enableRotate;
        private boolean cropSquare;
        private boolean enablePreview;
        private int maxSize = 1;

        public Builder setEnableCamera(boolean enable) {
            enableCamera = enable;
            return this;
        }

        public Builder setEnableEdit(boolean enable) {
            enableEdit = enable;
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            enableCrop = enable;
            return this;
        }

        public Builder setEnableRotate(boolean enable) {
            enableRotate = enable;
            return this;
        }

        public Builder setCropSquare(boolean square) {
            cropSquare = square;
            return this;
        }

        public Builder setEnablePreview(boolean enable) {
            enablePreview = enable;
            return this;
        }

        public Builder setMutiSelectMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
