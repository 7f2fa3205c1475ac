/*
 * Renders each comment as one line of styled, tappable text in a RecyclerView list.
 * onBindViewHolder joins three parts into one SpannableStringBuilder: the author name, an optional
 * reply marker with the replied-to user's name, and the comment body. It records each part's start
 * and end offsets so colour and click spans cover exact ranges. Taps on names go straight to the
 * listener. Taps on the marker or body go through handlerCommentClick, which offers deletion for
 * the viewer's own comment and otherwise asks the listener to start a reply.
 */
package com.ixnolia.yxcloud.circle.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.circle.bean.CommentResultBean;
import com.ixnolia.yxcloud.circle.bean.CreateUserBean;
import com.ixnolia.yxcloud.circle.viewholder.CommentDetailViewHolder;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.widget.BottomSheetActionDialog;

import java.util.List;

public class CommentDetailAdapter extends RecyclerView.Adapter<CommentDetailViewHolder> {

    private Context context;

    /**
     * Backing list read by position on bind; getItemCount counts a null list as empty, but bind
     * expects an entry with a creator at every position.
     */
    private List<CommentResultBean> commentList;

    /**
     * Receiver of every tap; until addListener sets it, the callbacks guarded below are skipped.
     */
    private CommentHandlerListener commentHandlerListener;

    public CommentDetailAdapter(Context context, List<CommentResultBean> commentList) {
        this.context = context;
        this.commentList = commentList;
    }

    @Override
    public CommentDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with no parent means the layout_* attributes on the item layout's root are not
        // resolved against the RecyclerView.
        View rootView = View.inflate(context, R.layout.item_circle_comment, null);
        CommentDetailViewHolder commentDetailViewHolder = new CommentDetailViewHolder(rootView);
        return commentDetailViewHolder;
    }

    @Override
    public void onBindViewHolder(CommentDetailViewHolder holder, int position) {

        final CommentResultBean commentResultBean = commentList.get(position);
        // The creator is dereferenced without a check, so every comment needs one; userId is kept
        // to decide later whether the viewer wrote this comment.
        final String author = commentResultBean.getCreate_user().getUserName();
        final String userId = commentResultBean.getCreate_user().getUser_id();
        // Null means a top-level comment, non-null means a reply to that user.
        CreateUserBean parent_create_user = commentResultBean.getParent_create_user();
        SpannableStringBuilder spannableStrBuilder = new SpannableStringBuilder();

        spannableStrBuilder.append(author);
        int authorLength = author.length();

        int colorBlue = ContextCompat.getColor(context, R.color.colorDeepBlue);
        final int colorBlack = ContextCompat.getColor(context, R.color.colorBlack);


        // Tapping the author's name asks the listener to open that user's space; the underline
        // ClickableSpan draws by default is switched off.
        ClickableSpan authorClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (commentHandlerListener != null) {
                    commentHandlerListener.gotoSpace(commentResultBean);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        spannableStrBuilder.setSpan(authorClickableSpan, 0, authorLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Same styling for the replied-to name, but routed to gotoReplySpace.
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

        // Offsets start at 0, so for a top-level comment the reply-tag and reply-author spans set
        // below cover the empty range 0..0 and affect no characters.
        int replyTagStart = 0, replyTagEnd = 0, replyAuthorStart = 0, replyAuthorEnd = 0;
        if (parent_create_user == null) {
            spannableStrBuilder.append(": ");
        } else {
            // Example: author "ab", replied-to "cd", body "hi" gives "ab 回复 cd: hi", with author
            // 0..2, the four-character tag 2..6, name 6..8, ": " 8..10 and body 10..12.
            replyTagStart = spannableStrBuilder.length();
            spannableStrBuilder.append(" 回复 ");
            replyTagEnd = spannableStrBuilder.length();
            String parentUserName = parent_create_user.getUserName();
            // With an empty parent name neither the name nor ": " is added, so the body follows
            // the tag directly and the reply-author range stays 0..0.
            if (!TextUtils.isEmpty(parentUserName)) {
                replyAuthorStart = spannableStrBuilder.length();
                spannableStrBuilder.append(parentUserName);
                replyAuthorEnd = spannableStrBuilder.length();
                spannableStrBuilder.append(": ");
            }


        }
        // The body starts here whichever branch ran above.
        int contentStart = spannableStrBuilder.length();

        spannableStrBuilder.append(commentResultBean.getContent());

        // Tapping the reply marker behaves exactly like tapping the body.
        ClickableSpan replyTagClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                handlerCommentClick(commentResultBean, userId);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        spannableStrBuilder.setSpan(replyTagClickableSpan, replyTagStart, replyTagEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan replyTagForegroundColorSpan = new ForegroundColorSpan(colorBlack);
        spannableStrBuilder.setSpan(replyTagForegroundColorSpan, replyTagStart, replyTagEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        ClickableSpan commentClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                handlerCommentClick(commentResultBean, userId);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        // The range runs to the current end, so it covers the whole appended body.
        spannableStrBuilder.setSpan(commentClickableSpan, contentStart, spannableStrBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan commentForegroundColorSpan = new ForegroundColorSpan(colorBlack);
        spannableStrBuilder.setSpan(commentForegroundColorSpan, contentStart, spannableStrBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan replyAuthorForegroundColorSpan = new ForegroundColorSpan(colorBlue);
        spannableStrBuilder.setSpan(replyClickableSpan, replyAuthorStart, replyAuthorEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStrBuilder.setSpan(replyAuthorForegroundColorSpan, replyAuthorStart, replyAuthorEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan authorForegroundColorSpan = new ForegroundColorSpan(colorBlue);
        spannableStrBuilder.setSpan(authorClickableSpan, 0, authorLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStrBuilder.setSpan(authorForegroundColorSpan, 0, authorLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod dispatches touches on the TextView to the ClickableSpans; without it
        // none of the onClick methods above would run.
        holder.tvCommentContent.setMovementMethod(LinkMovementMethod.getInstance());
        holder.tvCommentContent.setText(spannableStrBuilder);
    }

    /**
     * Compares the signed-in user's id with the comment creator's id. On a match it shows a
     * one-item delete sheet whose selection calls onDelComment; otherwise it goes straight to
     * onReplyComment. The dialog is built in both cases but shown only for the viewer's own
     * comment.
     */
    private void handlerCommentClick(CommentResultBean commentResultBean, String userId) {
        final String mId = MyApplication.AccountManager.getCY_UID();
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

    @Override
    public int getItemCount() {
        return commentList == null ? 0 : commentList.size();
    }
}
