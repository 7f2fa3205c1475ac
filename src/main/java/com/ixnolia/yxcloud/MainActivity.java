/*
 * Hosts the app's four main tab fragments in a ViewPager kept in step with a bottom RadioGroup.
 * Checking a radio moves the pager to that child's index, and selecting a page checks the radio at
 * the same index, so radio order must match fragment order. onCreate also starts an update check
 * and a school-calendar request, whose result is saved as a year in the "share" preferences. While
 * created, the activity listens on EventBus for a MainActivity event, which finishes it, and for
 * transfer Progress events, which show a colored floating message below the header.
 */
package com.ixnolia.yxcloud;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.model.Progress;
import com.qihoo.appstore.common.updatesdk.lib.UpdateHelper;
import com.ixnolia.yxcloud.circle.CircleFragment;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.app.YuXiCloudActivity;
import com.ixnolia.yxcloud.common.base.CommonListener;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.widget.CommonDialog;
import com.ixnolia.yxcloud.common.widget.TopFloatLabel;
import com.ixnolia.yxcloud.home.NewHomeFrag;
import com.ixnolia.yxcloud.home.prelessons.bean.CalendarBean;
import com.ixnolia.yxcloud.home.prelessons.service.PreLesson_Manager;
import com.ixnolia.yxcloud.home.prelessons.service.PreLesson_Service;
import com.ixnolia.yxcloud.me.MeFragment;
import com.ixnolia.yxcloud.resource.ResourceFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

public class MainActivity extends YuXiCloudActivity {


    @BindView(R.id.rg_home_menu)
    RadioGroup rgHomeMenu;
    @BindView(R.id.vp_main_container)
    ViewPager vpMainContainer;


    /**
     * Pixel offset passed to the floating label so messages appear below the header; read from
     * resources in onCreate.
     */
    private int headerHeight;
    private TopFloatLabel topFloatLabel;

    /**
     * Scans every child and uses the child's index, not its id, as the page number. A checked id
     * not found among the children leaves the page unchanged.
     */
    RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            for (int i = 0 ; i < group.getChildCount() ; i++){

                View radio = group.getChildAt(i);

                if (radio.getId() == checkedId){

                    vpMainContainer.setCurrentItem(i);
                }
            }

        }
    };

    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        // Checking the radio fires onCheckedChangeListener, which asks for this same index again.
        // The cast requires the RadioGroup child at every page index to be a RadioButton.
        @Override
        public void onPageSelected(int position) {
            ((RadioButton)rgHomeMenu.getChildAt(position)).setChecked(true);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    private SharedPreferences sharedPreferences;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //  绑定 注册 rgHomeMenu的改变
        ButterKnife.bind(this);

        // Pairs with unregister in onDestroy; from here on, both receiveMessage methods can be
        // called.
        EventBus.getDefault().register(this);

        rgHomeMenu.setOnCheckedChangeListener(onCheckedChangeListener);

        // List order fixes page order, so indexes 0 to 3 must line up with the RadioGroup
        // children.
        List<Class<? extends Fragment>> fragClassList = new ArrayList<>();

        fragClassList.add(NewHomeFrag.class);
        fragClassList.add(ResourceFragment.class);
        fragClassList.add(CircleFragment.class);
        fragClassList.add(MeFragment.class);

        ContainerAdapter containerAdapter = new ContainerAdapter(getSupportFragmentManager(),fragClassList);

        // A limit equal to the page count (4) keeps every tab's fragment alive rather than
        // dropping off-screen pages.
        vpMainContainer.setOffscreenPageLimit(fragClassList.size());

        vpMainContainer.setAdapter(containerAdapter);

        vpMainContainer.addOnPageChangeListener(onPageChangeListener);

        UpdateHelper.getInstance().init(getApplicationContext(), Color.parseColor("#0A93DB"));

        /* debug */
        UpdateHelper.getInstance().setDebugMode(true);

        // 10 * 1000 = 10000 milliseconds, passed to autoUpdate as its interval.
        long intervalMillis = 10 * 1000;
        UpdateHelper.getInstance().autoUpdate(getPackageName(), false, intervalMillis);

        // initSchoolCalendarYear's callback writes into these preferences, so they must be
        // assigned before that call.
        sharedPreferences = getSharedPreferences("share", Context.MODE_PRIVATE);

        // 初始化是否有校历
        initSchoolCalendarYear();

        headerHeight = (int) getResources().getDimension(R.dimen.header_height);

        // Created last; Progress events use it together with headerHeight.
        topFloatLabel = new TopFloatLabel(MainActivity.this);

    }

    /**
     * Does not call super. It only shows a confirmation dialog, and the activity finishes only in
     * the yes callback. Both callbacks expect the dialog itself as arg[0] so they can dismiss it.
     */
    @Override
    public void onBackPressed() {

        CommonDialog commonDialog = new CommonDialog(this, new CommonListener() {
            @Override
            public void yes(Object... arg) {
                ((CommonDialog)arg[0]).dismiss();

                // 结束自己
                MainActivity.super.finish();
            }

            @Override
            public void no(Object... arg) {
                ((CommonDialog)arg[0]).dismiss();
            }
        });

        commonDialog.setTitle("温馨提示").setContent("是否离开玉教云?").show();

    }

    /**
     * Any MainActivity object posted on the default EventBus finishes this activity, whichever
     * instance is posted. POSTING runs it on the poster's thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void receiveMessage(MainActivity mainActivity){

        // 结束自己
        super.finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Requests the school calendar list for the current user and year. On code 0 it stores under
     * "year" the current year if the list has entries, otherwise the previous one: an empty list
     * for year Y stores Y-1. Errors and non-zero codes write nothing, so the last saved year
     * stays.
     */
    public void initSchoolCalendarYear() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);

        PreLesson_Service service = PreLesson_Manager.getInstance().getService();
        Observable<ComRepoWrapper<CalendarBean>> schoolCalendarListObservable = service.getSchoolCalendarList("mobilelesson.service", "getSchoolCalendarList", MyApplication.AccountManager.getCY_UID(), String.valueOf(year));
        new CommonSubscriber<ComRepoWrapper<CalendarBean>>(schoolCalendarListObservable) {
            @Override
            protected void errorCallBack(Throwable e) {

            }

            @Override
            protected void completedCallBack(ComRepoWrapper<CalendarBean> calendarBeanComRepoWrapper) {
                int code = calendarBeanComRepoWrapper.getCode();
                if (code == 0) {
                    CalendarBean calendarBean = calendarBeanComRepoWrapper.getData();
                    List<CalendarBean.SchoolCalendarListBean> schoolCalendarList = calendarBean.getSchoolCalendarList();
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putInt("year", schoolCalendarList.size() > 0 ? Calendar.getInstance().get(Calendar.YEAR) : Calendar.getInstance().get(Calendar.YEAR) - 1);
                    edit.commit();
                }
            }
        }.execute();
    }

    /**
     * Builds each tab's fragment by reflection, so every listed class needs a public no-argument
     * constructor. If instantiation throws, the stack trace is printed and getItem returns null.
     */
    class ContainerAdapter extends FragmentPagerAdapter{

        private List<Class<? extends Fragment>> fragClassList;

        public ContainerAdapter(FragmentManager fm ,List<Class<? extends Fragment>> fragClass) {
            super(fm);
            this.fragClassList = fragClass;
        }

        /**
         * FragmentPagerAdapter calls this only when the fragment manager holds no fragment for the
         * position yet.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;

            try {
                Class<? extends Fragment> fragClass = fragClassList.get(position);

                fragment = fragClass.newInstance();

            } catch (Exception e) {
                e.printStackTrace();
            }

            return fragment;

        }

        @Override
        public int getCount() {
            return fragClassList.size();
        }
    }


    /**
     * Shows a message for a finished transfer: red for ERROR and green for FINISH, both offset by
     * headerHeight. An extra3 of 0 picks the download wording and any other value the upload
     * wording. Other statuses show nothing.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void receiveMessage(Progress progress) {
        //  更新上传与下载的进度
        switch (progress.status) {
            case Progress.ERROR:
                String error_msg;

                if ((Integer) progress.extra3 == 0)
                    error_msg = "下载文件" + progress.fileName + "失败!";
                else
                    error_msg = "上传文件" + progress.fileName + "失败!";
                topFloatLabel.showMsg(R.color.colorRed, headerHeight, error_msg);

                break;
            case Progress.FINISH:
                String finish_msg;
                if ((Integer) progress.extra3 == 0)
                    finish_msg = "下载文件" + progress.fileName + "成功!";
                else
                    finish_msg = "上传文件" + progress.fileName + "成功!";
                topFloatLabel.showMsg(R.color.colorGreen, headerHeight, finish_msg);
                break;
        }
    }

}
