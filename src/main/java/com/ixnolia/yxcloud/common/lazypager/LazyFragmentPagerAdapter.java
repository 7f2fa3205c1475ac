package com.ixnolia.yxcloud.common.lazypager;

/**
 * 懒加载 Fragment 适配器(目前只用到其中的标记接口)
 */
public class LazyFragmentPagerAdapter {

    /**
     * 标记: 实现此接口的页面只在显示时才加载
     */
    public interface Laziable {
    }
}
