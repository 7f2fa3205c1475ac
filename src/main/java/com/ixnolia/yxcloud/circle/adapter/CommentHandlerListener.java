/*
 * Callbacks through which the comment adapters hand taps back to their host: praise, comment,
 * opening a user's space, deleting and replying.
 */
package com.ixnolia.yxcloud.circle.adapter;

import com.ixnolia.yxcloud.circle.bean.CommentResultBean;

public interface CommentHandlerListener {
    void onPraise();

    void onComment();

    void gotoSpace(CommentResultBean commentResultBean);

    void gotoReplySpace(CommentResultBean commentResultBean);

    void onDelComment(CommentResultBean commentResultBean);

    void onReplyComment(CommentResultBean commentResultBean);
}
