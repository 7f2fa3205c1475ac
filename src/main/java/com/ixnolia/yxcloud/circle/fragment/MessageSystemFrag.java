/*
 * Reports message type 0 to the inherited BaseMessageFrag through getType.
 */
package com.ixnolia.yxcloud.circle.fragment;

public class MessageSystemFrag extends BaseMessageFrag {

    @Override
    int getType() {
        return 0;
    }

}
