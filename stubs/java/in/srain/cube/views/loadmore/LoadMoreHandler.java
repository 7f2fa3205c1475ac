// Stand-in for cube-sdk's LoadMoreHandler (in.srain.cube.views.loadmore): the served 1.0.44 lacks loadMoreError/useDefaultFooter, so the package is replaced; only what the app calls.
package in.srain.cube.views.loadmore;

public interface LoadMoreHandler {

    void onLoadMore(LoadMoreContainer loadMoreContainer);
}
