/*
 * An abstract fragment that lists SyncResBean resources in a vertical list with dividers and a
 * textbook-catalog selector row in its header. Each row shows a cover thumbnail, description,
 * source, title, update time and file-type icon, and a tap opens CommResourceActivity with that
 * bean. When the selection screen returns with request code DIR_SELECT_REQUEST, the chosen path is
 * shown, its last node's unit values are stored, the catalog indicator is rebuilt and the list is
 * refreshed. Subclasses decide what a tap on the selector row does. handlerHeaderContainer must
 * run before resetTextBookCatalog or a selection result, because it creates the selector row
 * holder.
 */
package com.ixnolia.yxcloud.resource.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.base.DividerItemDecoration;
import com.ixnolia.yxcloud.common.bean.HPair;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.ui.file.FileTypeIconMather;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.resource.CommResourceActivity;
import com.ixnolia.yxcloud.resource.bean.BookTreeBean;
import com.ixnolia.yxcloud.resource.bean.SyncResBean;
import com.ixnolia.yxcloud.resource.ui.ResBookSelectorActivity;
import com.ixnolia.yxcloud.resource.ui.ResFilterHeaderLayout;
import com.ixnolia.yxcloud.resource.veiwholder.Type2ViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class CommonType2ResFrag extends BaseResFrag<SyncResBean, Type2ViewHolder> {

    /**
     * Created in handlerHeaderContainer and null before that, so resetTextBookCatalog and
     * onActivityResult depend on the header having been built.
     */
    private SelectedBookHolder selectedBookHolder;

    /**
     * onActivityResult only handles a selection result that carries this request code; it is
     * protected so subclasses can start the selection with it.
     */
    protected final int DIR_SELECT_REQUEST = 212;

    /**
     * Taken from the last node of the chosen catalog path and reset to empty strings by
     * resetTextBookCatalog; protected so subclasses can read the current selection.
     */
    protected String unit1 = "", unit2 = "", unit3 = "", unit4 = "";
    /**
     * The chosen path names joined with "->"; setCatalogIndicator appends it only when it is
     * non-empty.
     */
    private String bookDirStr = "";

    @Override
    protected ResFilterHeaderLayout getResFilterHeaderLayout() {
        return new ResFilterHeaderLayout(getActivity());
    }

    @Override
    RecyclerView.LayoutManager configRecyclerLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return linearLayoutManager;
    }

    @Override
    Type2ViewHolder mCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(parent.getContext(), R.layout.item_sychro_res, null);
        Type2ViewHolder viewHolder = new Type2ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    void mBindViewHolder(Type2ViewHolder holder, int position, final List<SyncResBean> dataList) {
        SyncResBean syncResBean = dataList.get(position);
        // The thumbnail URL is a fixed host prefix plus the bean's relative thumbUrl; the
        // placeholder is shown while the image loads and again if loading fails.
        Picasso.with(getActivity())
                .load("http://download.resources.example/".concat(syncResBean.getThumbUrl()))
                .placeholder(R.mipmap.ic_resource_placeholder)
                .error(R.mipmap.ic_resource_placeholder)
                .into(holder.ivResCover);
        holder.tvIntroduce.setText(syncResBean.getDesc());
        holder.tvResAuthor.setText("来源: " + syncResBean.getAuthor());
        holder.tvResName.setText(syncResBean.getNametitle());
        // Date reads utime as epoch milliseconds, and it is formatted with the base class's
        // simpleDateFormat.
        long uTime = syncResBean.getUtime();
        Date date = new Date(uTime);
        String formatTime = simpleDateFormat.format(date);
        holder.tvTime.setText(formatTime);

        String extension = syncResBean.getExtension();
        // The extension is given a leading dot before the icon lookup, so "pdf" is looked up as
        // ".pdf".
        int fileTypeImage = FileTypeIconMather.getFileTypeImage(getActivity(), ".".concat(extension));
        holder.ivFileType.setImageResource(fileTypeImage);
        // The bean is wrapped in a Tag keyed by SynchroResDetailFrag.TAG_KEY, which carries it to
        // CommResourceActivity.
        holder.itemView.setOnClickListener(v -> {
            Tag tag = new Tag();
            tag.setKey(SynchroResDetailFrag.TAG_KEY);
            tag.setObj(syncResBean);
            CommonUtils.goTo(getActivity(), CommResourceActivity.class, tag);
        });
    }

    @Override
    RecyclerView.ItemDecoration addMyItemDecoration() {
        return new DividerItemDecoration(getActivity(), 1);
    }

    @Override
    public void handlerHeaderContainer(LinearLayout headerContainer) {
        // Super runs first, so the selector row is added after the header content the base class
        // puts in.
        super.handlerHeaderContainer(headerContainer);
        View selectedBookView = View.inflate(getActivity(), R.layout.item_res_filter_dir_select, null);
        selectedBookView.setOnClickListener(v -> onTextBookDirSelectClick(v));

        selectedBookHolder = new SelectedBookHolder(selectedBookView);
        headerContainer.addView(selectedBookView);
    }

    //重置教材选择
    protected void resetTextBookCatalog() {
        unit1 = "";
        unit2 = "";
        unit3 = "";
        unit4 = "";
        // Clearing bookDirStr also drops the path from the next catalog indicator; the list itself
        // is not reloaded here.
        selectedBookHolder.tvDirSelect.setText("请选择教材目录");
        bookDirStr = "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the OK result and the matching request code are required; any other result is left
        // to the super call only.
        if (resultCode == ResBookSelectorActivity.RESULT_OK && requestCode == DIR_SELECT_REQUEST) {

            ArrayList<BookTreeBean> bookTreeBeen = (ArrayList<BookTreeBean>) data.getSerializableExtra("tag");
            StringBuilder strBuilder = new StringBuilder();
            // For nodes named A, B, C the text becomes "A->B->C", and unit1 to unit4 come from C
            // alone.
            for (int i = 0; i < bookTreeBeen.size(); i++) {
                BookTreeBean bookTreeBean = bookTreeBeen.get(i);
                strBuilder.append(bookTreeBean.getName());
                if (i == bookTreeBeen.size() - 1) {
                    unit1 = bookTreeBean.getUnit1();
                    unit2 = bookTreeBean.getUnit2();
                    unit3 = bookTreeBean.getUnit3();
                    unit4 = bookTreeBean.getUnit4();
                } else {
                    strBuilder.append("->");
                }
            }
            bookDirStr = strBuilder.toString();
            selectedBookHolder.tvDirSelect.setText(bookDirStr);

            // The indicator is rebuilt from the base class's selected pairs plus the new path
            // before the list reloads.
            setCatalogIndicator(getSelectedHPairs());
            refresh();
        }
    }

    //设置目录指示器样式
    protected void setCatalogIndicator(List<HPair<String,String>> selectedHPairs) {
        // The first four pair names share one line with " · " after each except the fourth, and
        // later names go on a new line, each after " -> ". Five pairs a to e give "a · b · c · d\n
        // -> e". With two pairs each name is still followed by the separator, giving "a · b · ".
        StringBuilder catalogStrBuilder = new StringBuilder();
        for (int i = 0; i < selectedHPairs.size(); i++) {
            HPair<String,String> hPair = selectedHPairs.get(i);
            String name = hPair.first;
            if (i < 4) {
                catalogStrBuilder.append(name);
                if (i != 3) catalogStrBuilder.append(" · ");
            } else {
                if (i == 4) catalogStrBuilder.append("\n");
                catalogStrBuilder.append(" -> ");
                catalogStrBuilder.append(name);
            }
        }
        if (!TextUtils.isEmpty(bookDirStr)) {
            catalogStrBuilder.append("->");
            catalogStrBuilder.append(bookDirStr);
        }
        tvCatalogIndicator.setText(catalogStrBuilder.toString());
    }

    /**
     * ButterKnife binds the row's parent-catalog and selected-directory text views from the
     * inflated view.
     */
    class SelectedBookHolder {
        @BindView(R.id.tv_parent_catalog)
        TextView tvParentCatalog;
        @BindView(R.id.tv_dir_select)
        TextView tvDirSelect;

        SelectedBookHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    //教材选择回调
    abstract void onTextBookDirSelectClick(View view);
}
