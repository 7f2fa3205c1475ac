/*
 * Resets two static fields by reflection, then runs the normal application start-up.
 */
package com.ixnolia.yxcloud.common.app;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;

/**
 * 测试时 Robolectric 用它代替 MyApplication（同包、名字前加 Test），每个测试新建一次。
 * 上个测试留下的页面不会销毁：每个测试换一个新的默认 EventBus，旧页面就收不到这个测试的消息。
 * ButterKnife 的防连击在点击后把“再放开”排进主线程；上个测试结束时没跑到的话，这里放开，免得下个测试的点击全被吞掉。
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        try {
            Field defaultBus = EventBus.class.getDeclaredField("defaultInstance");
            defaultBus.setAccessible(true);
            // Both fields are static, hence the null target; the bus is cleared before
            // super.onCreate, so any EventBus.getDefault() call during start-up already builds the
            // new bus.
            defaultBus.set(null, null);
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
