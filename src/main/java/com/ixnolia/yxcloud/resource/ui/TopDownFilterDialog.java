/*
 * Shows a full-width list of file-type choices at the top of the window and reports the one
 * tapped. The constructor pairs each display name with its request type, and onCreate builds one
 * row per pair. A tap dismisses the dialog and passes the row index and the whole pair list to the
 * listener. onCreate reads the offset once, so setPosition_y must be called before the dialog is
 * first shown; the listener is read at tap time.
 */
package com.ixnolia.yxcloud.resource.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.bean.HPair;

import java.util.ArrayList;
import java.util.List;

/**
 * 网盘文件类型筛选(从标题栏下方弹出); TYPES 为请求 networkDiskList 的 type
 */
public class TopDownFilterDialog extends Dialog {

    /**
     * TYPES and NAMES are paired by index. The constructor walks TYPES, so NAMES needs at least as
     * many entries.
     */
    public static String[] TYPES = {"all", "doc", "image", "video", "audio", "other"};

    private static final String[] NAMES = {"全部", "文档", "图片", "视频", "音频", "其他"};

    private final List<HPair<String, String>> datas = new ArrayList<>();
    private int position_y;
    private FilterListener filterListener;

    public TopDownFilterDialog(Context context) {
        super(context);
        for (int i = 0; i < TYPES.length; i++) {
            // first is the shown name and second the type. For i = 2 this gives the pair (图片,
            // image).
            datas.add(new HPair<>(NAMES[i], TYPES[i]));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout llTypes = new LinearLayout(getContext());
        llTypes.setOrientation(LinearLayout.VERTICAL);
        int height = (int) getContext().getResources().getDimension(R.dimen.header_height);
        for (int i = 0; i < datas.size(); i++) {
            final int index = i;
            TextView tvType = new TextView(getContext());
            tvType.setText(datas.get(i).first);
            tvType.setGravity(Gravity.CENTER);
            tvType.setTextColor(ContextCompat.getColor(getContext(), R.color.colorBlack));
            // index is a final copy of i, so each row's lambda reports its own position rather
            // than the loop's last value.
            tvType.setOnClickListener(v -> {
                dismiss();
                if (filterListener != null) filterListener.onSelected(index, datas);
            });
            llTypes.addView(tvType, LinearLayout.LayoutParams.MATCH_PARENT, height);
        }
        setContentView(llTypes);
        Window window = getWindow();
        window.setGravity(Gravity.TOP);
        window.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.color.colorWhite));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // With top gravity, y is the pixel distance from the top edge. It stays 0 if setPosition_y
        // was not called before onCreate.
        params.y = position_y;
        window.setAttributes(params);
    }

    public void setPosition_y(int position_y) {
        this.position_y = position_y;
    }

    public void addListener(FilterListener filterListener) {
        this.filterListener = filterListener;
    }

    public interface FilterListener {
        void onSelected(int index, List<HPair<String, String>> datas);
    }
}
