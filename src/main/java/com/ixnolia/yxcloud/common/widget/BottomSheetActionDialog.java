/*
 * A bottom-anchored dialog lists string actions in a vertical RecyclerView, with a cancel button
 * and an optional title. Callers set these up through the chaining setTitle and addItemListener.
 * onCreate reads title once, when it builds the views. A tapped row reports its index to the
 * listener and then dismisses the dialog. The cancel button dismisses the dialog and then calls
 * the onCancel hook, which subclasses can override.
 */
package com.ixnolia.yxcloud.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.base.DividerItemDecoration;

public class BottomSheetActionDialog extends Dialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    private String[] items;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private BottomSheetListener bottomSheetListener;
    private String title;

    /**
     * Items keep the caller's order; the positions reported to the listener are indices into this
     * array.
     */
    public BottomSheetActionDialog(@NonNull Context context, String... items) {
        super(context);
        if (null != items) {
            this.items = items;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, because window features have to be requested before
        // content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_bottom_up);
        ButterKnife.bind(this);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(ContextCompat.getDrawable(this.getContext(), R.color.colorWhite));
        window.setWindowAnimations(R.style.dialog_bottom_in);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // A null or empty title hides the header instead of showing a blank line.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
        SheetActionAdapter sheetActionAdapter = new SheetActionAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayout.VERTICAL);
        recycler.setLayoutManager(linearLayoutManager);
        recycler.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        recycler.setAdapter(sheetActionAdapter);
        // Dismisses first and then calls onCancel, so a subclass's onCancel runs after the dialog
        // has started closing.
        tvCancel.setOnClickListener((v -> {
            this.dismiss();
            this.onCancel();
        }));


    }

    /**
     * Empty hook for subclasses; within this class only the cancel button calls it.
     */
    protected void onCancel() {
    }

    class SheetActionAdapter extends RecyclerView.Adapter<SheetActionViewHolder> {

        @Override
        public SheetActionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = View.inflate(getContext(), R.layout.item_sheet_action, null);
            SheetActionViewHolder sheetActionViewHolder = new SheetActionViewHolder(itemView);
            return sheetActionViewHolder;
        }

        @Override
        public void onBindViewHolder(SheetActionViewHolder holder, int position) {
            String item = items[position];
            holder.tvItemName.setText(item);
            // The position captured at bind time goes to the listener; with no listener set, a tap
            // does nothing, not even dismiss.
            holder.itemView.setOnClickListener((v) -> {
                if (null != bottomSheetListener) {
                    bottomSheetListener.onItemClick(position);
                    BottomSheetActionDialog.this.dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.length;
        }
    }


    class SheetActionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_name)
        TextView tvItemName;

        SheetActionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface BottomSheetListener {
        void onItemClick(int position);
    }

    /**
     * The listener is read at tap time, so it can be set or replaced even after the dialog is
     * shown; returns this for chaining.
     */
    public BottomSheetActionDialog addItemListener(BottomSheetListener bottomSheetListener) {
        this.bottomSheetListener = bottomSheetListener;
        return this;
    }

    /**
     * Affects the header only if called before onCreate, which reads title once.
     */
    public BottomSheetActionDialog setTitle(String title) {

        this.title = title;
        return this;

    }
}
