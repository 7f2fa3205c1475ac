/*
 * Passes both pause flags unchanged to the gallery library's PauseOnScrollListener and adds no
 * behavior of its own.
 */
package com.ixnolia.yxcloud.common.base;

import cn.finalteam.galleryfinal.PauseOnScrollListener;

/**
 * 图片选择器列表滑动时暂停加载图片
 */
public class PicassoPauseOnScrollListener extends PauseOnScrollListener {

    public PicassoPauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
        super(pauseOnScroll, pauseOnFling);
    }
}
