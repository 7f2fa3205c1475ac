// Stand-in for GalleryFinal's ImageLoader (cn.finalteam.galleryfinal), which no registry serves: the app only passes one to CoreConfig.
package cn.finalteam.galleryfinal;

/**
 * Declares no methods, unlike GalleryFinal's.
 */
public interface ImageLoader {
}
