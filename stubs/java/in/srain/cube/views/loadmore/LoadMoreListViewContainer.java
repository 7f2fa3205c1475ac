// Stand-in for cube-sdk's LoadMoreListViewContainer (in.srain.cube.views.loadmore): the served 1.0.44 lacks loadMoreError/useDefaultFooter, so the package is replaced; only what the app calls.
package in.srain.cube.views.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class LoadMoreListViewContainer extends LoadMoreContainerBase {

    public LoadMoreListViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void addFooterView(View view) {
        ((ListView) absListView).addFooterView(view);
    }
}
