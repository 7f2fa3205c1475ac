/*
 * Adapter that draws a member list grouped by initial letter, building each row in code. Its
 * header logic expects the list passed in, or set later by updateListView, to be ordered by
 * sortLetters, so that each letter forms one contiguous group whose first row shows the letter. In
 * select mode, checkboxes fill selectedList and each change sends a copy to the single
 * SelectedListener. Outside select mode, a creator viewer can tap Transfer on a member row, which
 * posts that SortModel on the default EventBus.
 */
package com.ixnolia.yxcloud.common.widget.sortlistview;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;
import org.greenrobot.eventbus.EventBus;

/**
 * 按首字母分组的成员列表。选择模式下可勾选成员(创建者除外)；
 * 创建者可点"转让"把管理权交给某个成员(通过EventBus发出该SortModel)。
 */
public class SortAdapter extends BaseAdapter {

    /**
     * Value of SortModel.creater that marks the creator's row.
     */
    private static final String CREATOR = "1";

    private final Context mContext;
    /**
     * Whether the viewing user is the creator; Transfer labels can appear only when this is true.
     */
    private final boolean isCreator;
    private List<SortModel> list;
    /**
     * Selections live here, so they survive row recycling. contains and remove use the equals that
     * SortModel inherits, so a model matches only the same instance.
     */
    private final List<SortModel> selectedList = new ArrayList<>();
    private boolean selectMode;
    private SelectedListener<SortModel> selectedListener;

    public SortAdapter(Context mContext, boolean isCreator, List<SortModel> list) {
        this.mContext = mContext;
        this.isCreator = isCreator;
        this.list = list;
    }

    /**
     * Selections are not cleared here, so entries from the old list stay in selectedList until
     * clearAllSelected is called.
     */
    public void updateListView(List<SortModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Only stores the flag. Checkbox and Transfer visibility change when rows are next bound, so
     * call notifyDataSetChanged after this.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    public void addSelectedListener(SelectedListener<SortModel> selectedListener) {
        this.selectedListener = selectedListener;
    }

    /**
     * Clears the selections and reports an empty list. Checkboxes already on screen stay checked
     * until their rows are rebound.
     */
    public void clearAllSelected() {
        selectedList.clear();
        notifySelectedChange();
    }

    private void notifySelectedChange() {
        if (selectedListener != null) {
            // A copy is passed, so the listener cannot change the adapter's own selection.
            selectedListener.onSelectedChange(new ArrayList<>(selectedList));
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = viewHolder.create();
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final SortModel model = list.get(position);

        // 每组第一个显示字母
        String letter = sortLetter(model);
        // The letter shows only on the first row that has it. For letters A, A, B, rows 0 and 2
        // show the letter and row 1 hides it. The scan makes each bind linear in the list size.
        if (position == getPositionForSection(letter.charAt(0))) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(letter);
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
        }

        viewHolder.tvTitle.setText(model.getName());
        if (TextUtils.isEmpty(model.getPicUrl())) {
            // Cancelling stops a pending load started for an earlier row from landing on this
            // recycled avatar.
            Picasso.with(mContext).cancelRequest(viewHolder.ivAvatar);
            viewHolder.ivAvatar.setImageResource(android.R.color.darker_gray);
        } else {
            Picasso.with(mContext).load(model.getPicUrl()).placeholder(android.R.color.darker_gray)
                    .into(viewHolder.ivAvatar);
        }

        boolean creator = CREATOR.equals(model.getCreater());
        viewHolder.tvCreator.setVisibility(creator ? View.VISIBLE : View.GONE);

        // The old listener still holds the previous row's model. Removing it first keeps
        // setChecked from firing it and changing that row's selection.
        viewHolder.cbSelect.setOnCheckedChangeListener(null);
        // Creator rows never get a checkbox, so the creator cannot be selected.
        viewHolder.cbSelect.setVisibility(selectMode && !creator ? View.VISIBLE : View.GONE);
        viewHolder.cbSelect.setChecked(selectedList.contains(model));
        viewHolder.cbSelect.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // The guard keeps the same model from being added twice.
                if (!selectedList.contains(model)) {
                    selectedList.add(model);
                }
            } else {
                selectedList.remove(model);
            }
            notifySelectedChange();
        });

        // Transfer shows only to a creator viewer, outside select mode, and never on the creator's
        // own row.
        viewHolder.tvTransfer.setVisibility(isCreator && !selectMode && !creator ? View.VISIBLE : View.GONE);
        viewHolder.tvTransfer.setOnClickListener(v -> EventBus.getDefault().post(model));
        return view;
    }

    /**
     * Uppercased first character of sortLetters; a null or empty value becomes #, so such members
     * group under #.
     */
    private String sortLetter(SortModel model) {
        String letters = model.getSortLetters();
        return TextUtils.isEmpty(letters) ? "#" : letters.substring(0, 1).toUpperCase();
    }

    /**
     * 某个首字母第一次出现的位置，没有则返回-1
     */
    public int getPositionForSection(int section) {
        // Linear scan from the top. The int section is compared with a char, so callers pass a
        // letter such as 'B' or '#'.
        for (int i = 0; i < getCount(); i++) {
            if (sortLetter(list.get(i)).charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Converts dp to pixels for the screen density and truncates the result to an int: 12dp at
     * density 2.0 gives 24px.
     */
    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                mContext.getResources().getDisplayMetrics());
    }

    /**
     * Holds one row's views; create builds them and getView keeps the holder as the row's tag for
     * reuse.
     */
    private class ViewHolder {
        TextView tvLetter;
        CheckBox cbSelect;
        ImageView ivAvatar;
        TextView tvTitle;
        TextView tvCreator;
        TextView tvTransfer;

        /**
         * Builds a vertical root with the letter header above a horizontal row holding the
         * checkbox, a 40dp circular avatar, the title, the creator label and the Transfer label.
         */
        View create() {
            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);

            tvLetter = new TextView(mContext);
            tvLetter.setBackgroundColor(0xffeeeeee);
            tvLetter.setTextColor(0xff666666);
            tvLetter.setPadding(dp(12), dp(4), dp(12), dp(4));
            root.addView(tvLetter, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            LinearLayout row = new LinearLayout(mContext);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(12), dp(8), dp(12), dp(8));
            root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            cbSelect = new CheckBox(mContext);
            // Non-focusable, so the checkbox does not take focus away from the ListView's item
            // click handling.
            cbSelect.setFocusable(false);
            row.addView(cbSelect);

            ivAvatar = new CircleImageView(mContext);
            LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(dp(40), dp(40));
            avatarParams.rightMargin = dp(10);
            row.addView(ivAvatar, avatarParams);

            tvTitle = new TextView(mContext);
            tvTitle.setTextColor(0xff333333);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tvTitle.setSingleLine();
            // Zero width with weight 1 lets the title take the leftover space, which pushes the
            // labels to the right edge.
            row.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

            tvCreator = new TextView(mContext);
            tvCreator.setText("创建者");
            tvCreator.setTextColor(0xff1976d2);
            tvCreator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            row.addView(tvCreator);

            tvTransfer = new TextView(mContext);
            tvTransfer.setText("转让");
            tvTransfer.setTextColor(0xff1976d2);
            tvTransfer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tvTransfer.setPadding(dp(8), dp(4), dp(8), dp(4));
            row.addView(tvTransfer);
            return root;
        }
    }
}
