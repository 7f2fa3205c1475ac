// Stand-in for cube-sdk's LoadMoreContainer (in.srain.cube.views.loadmore): the served 1.0.44 lacks loadMoreError/useDefaultFooter, so the package is replaced; only what the app calls.
package in.srain.cube.views.loadmore;

public interface LoadMoreContainer {

    void loadMoreFinish(boolean emptyResult, boolean hasMore);
}
