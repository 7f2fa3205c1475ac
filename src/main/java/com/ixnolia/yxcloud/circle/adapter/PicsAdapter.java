/*
 * Displays a list of picture paths or URLs as square thumbnails and opens a full-screen photo
 * viewer on tap. Each cell's side is the screen width divided by the column count given to the
 * constructor, and Picasso centre-crops every picture to that square. Entries starting with "/"
 * load as local files, while all others load as URL strings. A tap hands the whole list and the
 * tapped index to PhotoViewActivity, so the viewer can page through every picture from that one.
 */
package com.ixnolia.yxcloud.circle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.circle.viewholder.PicsViewHolder;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.ui.PhotoViewActivity;
import com.ixnolia.yxcloud.common.utils.CommonUtils;

import java.io.File;
import java.util.List;

public class PicsAdapter extends RecyclerView.Adapter<PicsViewHolder> {
    private Context context;

    private int itemWidth;

    private List<String> picUrls;

    public PicsAdapter(Context context, int column, List<String> picUrls) {
        this.context = context;
        this.picUrls = picUrls;

        // Integer division: 1080 / 3 gives 360 px, and a column of 0 throws ArithmeticException.
        itemWidth = MyApplication.screenWidth / column;
    }

    @Override
    public PicsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = View.inflate(context, R.layout.item_nine_pic, null);
        PicsViewHolder viewHolder = new PicsViewHolder(rootView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(PicsViewHolder holder, int position) {
        String picUrl = picUrls.get(position);

        // A null entry fails this test and goes to the URL branch.
        if (picUrl != null && picUrl.startsWith("/")) {
            Picasso.with(context)
                    .load(new File(picUrl))
                    .placeholder(R.mipmap.ic_loading_pic)
                    .centerCrop()
                    .resize(itemWidth, itemWidth)
                    .into(holder.ivPic);
        } else {
            Picasso.with(context)
                    .load(picUrl)
                    .placeholder(R.mipmap.ic_loading_pic)
                    .centerCrop()
                    .resize(itemWidth, itemWidth)
                    .into(holder.ivPic);
        }

        holder.itemView.setOnClickListener(v -> {
            Tag tag = new Tag();
            // The key carries the tapped index; the viewer gets the full list, not just this
            // picture.
            tag.setKey(position);
            tag.setObj(picUrls);
            tag.setAttachObject(0);
            CommonUtils.goTo(context, PhotoViewActivity.class, tag);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return picUrls == null ? 0 : picUrls.size();
    }
}
