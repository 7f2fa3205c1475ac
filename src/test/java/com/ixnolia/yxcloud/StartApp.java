/*
 * Manual run that boots the app in Robolectric and prints the visible text of each screen it
 * reaches. It shows the splash, then login after two seconds of looper time, then main after
 * typing the account and password from system properties, which default to teacher01 and
 * LoginHelper.PASSWORD. If login starts nothing within the polling window, it prints the latest
 * toast and returns instead of failing.
 */
package com.ixnolia.yxcloud;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.ixnolia.yxcloud.home.prelessons.SteppingAnimationClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cloudserver.CloudServer;

/**
 * 启动应用：在 Robolectric 里从启动页（SplashActivity）开始，经登录页用账号登录，打印到达的每个页面和它显示的文字。
 * mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Daccount=teacher01 -Dpassword=yx123456
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SteppingAnimationClock.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        CloudServer.start();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print(splash);
        // Two seconds of main-looper time lets the splash start its next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Activity login = next(splash);
        print(login);
        ((EditText) login.findViewById(R.id.et_user_name)).setText(System.getProperty("account", "teacher01"));
        ((EditText) login.findViewById(R.id.et_password)).setText(System.getProperty("password", LoginHelper.PASSWORD));
        login.findViewById(R.id.bt_login).performClick();
        Activity main = null;
        // Polls at most 200 times with 50 ms of real sleep plus 50 ms of looper time each, about
        // 10 seconds in all: the sleep lets background work progress and idleFor runs what it
        // posted.
        for (int i = 0; i < 200 && main == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (shadowOf(login).peekNextStartedActivity() != null) main = next(login);
        }
        if (main == null) {
            System.out.println("未进入主页：" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            return;
        }
        // Another second of the same stepping lets the main screen's own requests fill in before
        // printing.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        print(main);
    }

    /**
     * Builds the activity named by the intent the given one started, passing that intent so its
     * extras arrive; getNextStartedActivity removes it from the queue.
     */
    private static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void print(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + String.join(" | ", texts));
    }

    private static void collect(View view, List<String> texts) {
        // Hidden views and everything under them are skipped, and TextViews with empty text add
        // nothing.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
