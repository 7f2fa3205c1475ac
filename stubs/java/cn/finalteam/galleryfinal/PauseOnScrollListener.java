// Stand-in for GalleryFinal's PauseOnScrollListener (cn.finalteam.galleryfinal), which no registry serves: the app only passes one to CoreConfig.
package cn.finalteam.galleryfinal;

/**
 * Not a scroll listener here, unlike GalleryFinal's.
 */
public abstract class PauseOnScrollListener {

    protected final boolean pauseOnScroll;
    protected final boolean pauseOnFling;

    public PauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
    }
}
