/*
 * Reports message type 1 to the inherited BaseMessageFrag through getType.
 */
package com.ixnolia.yxcloud.circle.fragment;

public class MessageCommentFrag extends BaseMessageFrag {
    @Override
    int getType() {
        return 1;
    }
}
