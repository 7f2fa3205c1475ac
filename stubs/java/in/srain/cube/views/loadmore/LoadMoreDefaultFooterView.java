// Stand-in for cube-sdk's LoadMoreDefaultFooterView (in.srain.cube.views.loadmore): the served 1.0.44 lacks loadMoreError/useDefaultFooter, so the package is replaced; only what the app calls.
package in.srain.cube.views.loadmore;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/** 默认底部：一行文字 */
public class LoadMoreDefaultFooterView extends TextView implements LoadMoreUIHandler {

    public LoadMoreDefaultFooterView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setVisibility(INVISIBLE);
    }

    @Override
    public void onLoading(LoadMoreContainer container) {
        setVisibility(VISIBLE);
        setText("加载中...");
    }

    @Override
    public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore) {
        if (hasMore) {
            setVisibility(INVISIBLE);
        } else {
            setVisibility(VISIBLE);
            setText(empty ? "暂无数据" : "没有更多了");
        }
    }

    @Override
    public void onLoadError(LoadMoreContainer container, int errorCode, String errorMessage) {
        setVisibility(VISIBLE);
        setText(errorMessage);
    }
}
