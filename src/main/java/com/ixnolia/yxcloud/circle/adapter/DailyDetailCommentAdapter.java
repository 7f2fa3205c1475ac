/*
 * Shows a post's detail page as one RecyclerView: the post body cut into text and image rows, then
 * a single header row with view count, praise state and praiser names, then one row per comment.
 * The constructor and updateContent split the body on the img tags into blogContentArray.
 * getItemViewType, getItemCount and onBindViewHolder all derive positions from that array's length
 * n: rows 0 to n-1 are segments, row n is the header, and row n+1 onward maps to comment index
 * position - 1 - n. Segments containing "imgId" are parsed with Gson as image descriptions and
 * loaded with Picasso, while all others are shown as emoji text. Comment taps reach the host
 * through CommentHandlerListener, and the viewer's own comments offer deletion.
 */
package com.ixnolia.yxcloud.circle.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.circle.bean.BlogImageBean;
import com.ixnolia.yxcloud.circle.bean.CommentResultBean;
import com.ixnolia.yxcloud.circle.bean.CreateUserBean;
import com.ixnolia.yxcloud.circle.bean.DynamicResult;
import com.ixnolia.yxcloud.circle.bean.PraiseResultBean;
import com.ixnolia.yxcloud.circle.bean.RecentStateBean;
import com.ixnolia.yxcloud.circle.viewholder.BlogDetailHeaderType2ViewHolder;
import com.ixnolia.yxcloud.circle.viewholder.DailyDetailViewHolder;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.ui.PhotoViewActivity;
import com.ixnolia.yxcloud.common.utils.CircleTransform;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.utils.WidthFillTransform;
import com.ixnolia.yxcloud.common.widget.BottomSheetActionDialog;
import com.ixnolia.yxcloud.common.widget.emoji.EmojiTextView;

import java.util.ArrayList;
import java.util.List;

public class DailyDetailCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    /**
     * Supplies the post data for the header row; the constructor also reads it for the body text,
     * so it must not be null there.
     */
    private RecentStateBean recentStateBean;

    /**
     * Body segments; their count decides where the header and the comments start.
     */
    private String[] blogContentArray;

    /**
     * Used without a null check in getItemCount, so a list must always be supplied.
     */
    private List<CommentResultBean> commentResultBeanList;

    /**
     * View types: type_1 header, type_2 text segment, type_3 image segment, type_4 comment.
     */
    private final int type_1 = 0, type_2 = 1, type_3 = 2, type_4 = 3;

    /**
     * A segment containing this marker is treated as an image row.
     */
    private final String IMG_ID = "imgId";

    private Gson gson = new Gson();

    private CommentHandlerListener commentHandlerListener;

    private String circleName = "";

    /**
     * Regex alternation so split cuts on both the opening and closing tag: "A<img>X</img>B" gives
     * "A", "X", "B". Java's split keeps a leading empty segment when the body starts with a tag
     * but drops trailing empty ones.
     */
    private String REG_IMG = "<img>|</img>";

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public DailyDetailCommentAdapter(Context context, List<CommentResultBean> commentResultBeanList, RecentStateBean recentStateBean) {
        this.context = context;
        this.recentStateBean = recentStateBean;
        this.commentResultBeanList = commentResultBeanList;

        // A missing dynamic result counts as an empty body, giving zero segments and putting the
        // header at position 0.
        DynamicResult dynamicResult = recentStateBean.getDynamicResult();
        String blogContent = dynamicResult == null ? "" : dynamicResult.getContent();

        if (TextUtils.isEmpty(blogContent)) {
            blogContentArray = new String[]{};
        } else {
            blogContentArray = blogContent.split(REG_IMG);
        }
    }

    /**
     * Replaces only the bean the header reads; the body segments still come from the constructor
     * or updateContent.
     */
    public void setRecentStateBean(RecentStateBean recentStateBean) {
        this.recentStateBean = recentStateBean;
    }

    public String[] getBlogContentArray() {
        return blogContentArray;
    }

    /**
     * Re-splits with the same rule as the constructor; this changes item count and positions but
     * does not notify the RecyclerView itself.
     */
    public void updateContent(String content) {
        if (TextUtils.isEmpty(content)) {
            blogContentArray = new String[]{};
        } else {
            blogContentArray = content.split(REG_IMG);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 segments, positions 0 to 2 are segments, 3 is the header and 4 onward
        // are comments.
        int blogContentArrayLength = blogContentArray.length;
        int itemViewType;
        if (position < blogContentArrayLength) {
            String content = blogContentArray[position];
            // Empty segments, such as the leading "" from a body that starts with a tag, fall into
            // the text type and render as empty text.
            if (TextUtils.isEmpty(content) || !content.contains(IMG_ID)) {
                itemViewType = type_2;
            } else {
                itemViewType = type_3;
            }
        } else if (position == blogContentArrayLength) {
            itemViewType = type_1;
        } else {
            itemViewType = type_4;
        }
        return itemViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case type_1:
                view = View.inflate(context, R.layout.view_blog_detail_header_type2, null);
                holder = new BlogDetailHeaderType2ViewHolder(view);
                break;
            case type_2:
                // RecyclerView.ViewHolder is abstract, so the plain text and image rows wrap their
                // view in an empty anonymous subclass.
                EmojiTextView emojiTextView = new EmojiTextView(context);
                holder = new RecyclerView.ViewHolder(emojiTextView) {
                };
                break;
            case type_3:
                ImageView imageView = new ImageView(context);
                holder = new RecyclerView.ViewHolder(imageView) {

                };

                break;
            case type_4:
                view = View.inflate(context, R.layout.item_daily_detail, null);
                holder = new DailyDetailViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = holder.getItemViewType();
        switch (itemViewType) {
            case type_1:
                BlogDetailHeaderType2ViewHolder headerHolder = (BlogDetailHeaderType2ViewHolder) holder;

                // These lambdas call the listener without a null check, so addListener must run
                // before the header can be tapped.
                headerHolder.rlPraise.setOnClickListener(v -> commentHandlerListener.onPraise());

                headerHolder.rlComment.setOnClickListener(v -> commentHandlerListener.onComment());

                headerHolder.tvComeFrom.setText("发表于圈子: " + circleName);

                DynamicResult dynamicResult = recentStateBean.getDynamicResult();

                if (dynamicResult != null) {
                    int view_num = dynamicResult.getView_num();
                    String viewCountStr = view_num + "次浏览";
                    headerHolder.tvViewCount.setText(viewCountStr);

                    // A null flag counts as not praised; values other than "0" and "1" leave
                    // whatever icon this recycled view last had.
                    String isPraise = dynamicResult.getIsPraise() == null ? "0" : dynamicResult.getIsPraise();

                    switch (isPraise) {
                        case "0":
                            headerHolder.ivPraise.setImageResource(R.mipmap.ic_circle_praise_icon);
                            break;
                        case "1":
                            headerHolder.ivPraise.setImageResource(R.mipmap.ic_circle_praise_icon_red);
                            break;
                    }

                    List<PraiseResultBean> praiseResult = recentStateBean.getPraiseResult();
                    // Names are joined with "、" and the trailing separator is cut: "a", "b" gives
                    // "a、b、" (4 chars), and deleting 3..4 leaves "a、b". An empty list hides the
                    // row; a null list leaves it unchanged.
                    if (praiseResult != null) {
                        StringBuilder strBuilder = new StringBuilder();
                        for (PraiseResultBean praiseResultBean : praiseResult) {
                            String userName = praiseResultBean.getCreate_user().getUserName();
                            strBuilder.append(userName);
                            strBuilder.append("、");
                        }
                        int length = strBuilder.length();
                        if (length > 0) {
                            headerHolder.tvPraiseDetail.setVisibility(View.VISIBLE);
                            headerHolder.tvPraiseDetail.setText(strBuilder.delete(length-1, length).toString());
                        } else {
                            headerHolder.tvPraiseDetail.setText("");
                            headerHolder.tvPraiseDetail.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case type_2:

                EmojiTextView emojiTextView = (EmojiTextView) holder.itemView;
                // The position indexes the array directly because segments fill the first n
                // positions.
                emojiTextView.setText(blogContentArray[position]);

                break;
            case type_3:
                String content = blogContentArray[position];
                // The segment text is read as JSON; its url drives both the click and the image
                // load.
                BlogImageBean blogImageBean = gson.fromJson(content, BlogImageBean.class);

                // Opens the photo viewer on a one-item list starting at index 0.
                holder.itemView.setOnClickListener(v->{
                    List<String> picUrls = new ArrayList<>();
                    picUrls.add(blogImageBean.getUrl());

                    Tag tag = new Tag();
                    tag.setKey(0);
                    tag.setObj(picUrls);
                    tag.setAttachObject(0);
                    CommonUtils.goTo(context, PhotoViewActivity.class, tag);
                });

                // Scaled by WidthFillTransform to the screen width, with placeholder images while
                // loading and on error.
                Picasso.with(context)
                        .load(blogImageBean.getUrl())
                        .placeholder(R.mipmap.ic_loading)
                        .error(R.mipmap.ic_error_pic)
                        .transform(new WidthFillTransform(MyApplication.screenWidth))
                        .into((ImageView) holder.itemView);

                break;
            case type_4:
                DailyDetailViewHolder dailyHolder = (DailyDetailViewHolder) holder;
                // Skips the n segments and the header: with 3 segments, position 4 maps to comment
                // 0 and position 5 to comment 1.
                int relativePosition = position - 1 - blogContentArray.length;

                final CommentResultBean commentResultBean = commentResultBeanList.get(relativePosition);

                // Tapping anywhere on the row runs the own-comment check.
                holder.itemView.setOnClickListener(v->handlerCommentClick(commentResultBean));

                String avatar = commentResultBean.getCreate_user().getAvatar();
                Picasso.with(context)
                        .load(avatar)
                        .placeholder(R.mipmap.ic_holder)
                        .centerCrop()
                        .resizeDimen(R.dimen.header_height, R.dimen.header_height)
                        .transform(new CircleTransform())
                        .into(dailyHolder.ivHeader);
                dailyHolder.tvAuthor.setText(commentResultBean.getCreate_user().getUserName());
                dailyHolder.tvTime.setText(commentResultBean.getCreate_date());

                CreateUserBean parent_create_user = commentResultBean.getParent_create_user();
                if (parent_create_user == null) {
                    dailyHolder.emojiTv.setText(commentResultBean.getContent());
                } else {

                    // Builds "回复 name: content" where only the name is blue and taps to
                    // gotoReplySpace; with name "cd" the span covers 3..5 after the
                    // three-character prefix.
                    SpannableStringBuilder spannableStrBuilder = new SpannableStringBuilder();

                    spannableStrBuilder.append("回复 ");

                    int replyAuthorStart = spannableStrBuilder.length();

                    spannableStrBuilder.append(parent_create_user.getUserName());

                    int replyAuthorEnd = spannableStrBuilder.length();

                    spannableStrBuilder.append(": ");

                    int colorBlue = ContextCompat.getColor(context, R.color.colorDeepBlue);
                    ClickableSpan replyClickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (commentHandlerListener != null) {
                                commentHandlerListener.gotoReplySpace(commentResultBean);
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);
                        }
                    };
                    spannableStrBuilder.setSpan(replyClickableSpan, replyAuthorStart, replyAuthorEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan replyAuthorForegroundColorSpan = new ForegroundColorSpan(colorBlue);
                    spannableStrBuilder.setSpan(replyAuthorForegroundColorSpan, replyAuthorStart, replyAuthorEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableStrBuilder.append(commentResultBean.getContent());

                    dailyHolder.emojiTv.setText(spannableStrBuilder);
                }

                break;
        }
    }

    @Override
    public int getItemCount() {
        // n segments, one header, then the comments: 3 segments and 2 comments give 6 rows.
        return commentResultBeanList.size() + blogContentArray.length + 1;
    }

    /**
     * Same ownership rule as the comment list: matching creator and signed-in ids show the delete
     * sheet, anything else requests a reply.
     */
    private void handlerCommentClick(CommentResultBean commentResultBean) {
        final String mId = MyApplication.AccountManager.getCY_UID();
        String userId = commentResultBean.getCreate_user().getUser_id();
        final BottomSheetActionDialog bottomSheetActionDialog = new BottomSheetActionDialog(context, "删除");
        bottomSheetActionDialog.setTitle("删除我的评论");
        bottomSheetActionDialog.addItemListener (position -> {
            if (commentHandlerListener != null) {
                commentHandlerListener.onDelComment(commentResultBean);
            }
        });
        if (mId.equals(userId)) {
            bottomSheetActionDialog.show();
        } else {
            if (commentHandlerListener != null) {
                commentHandlerListener.onReplyComment(commentResultBean);
            }
        }
    }

    public void addListener(CommentHandlerListener commentHandlerListener) {
        this.commentHandlerListener = commentHandlerListener;
    }
}
