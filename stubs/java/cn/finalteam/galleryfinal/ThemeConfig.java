// Stand-in for GalleryFinal's ThemeConfig (cn.finalteam.galleryfinal), which no registry serves: only what the app calls.
package cn.finalteam.galleryfinal;

public class ThemeConfig {

    /**
     * DARK carries no colours here, unlike GalleryFinal's.
     */
    public static final ThemeConfig DARK = new ThemeConfig();

    public static class Builder {

        public ThemeConfig build() {
            return new ThemeConfig();
        }
    }
}
