/*
 * Hosts the homework-setting screens as fragments in one container and decides what a back press
 * does between them. On first creation it adds the library fragment, tagged with its simple class
 * name, and handlerBack looks fragments up by those tag strings, so a catalog fragment is only
 * found if added under LibraryCatalogFrag's simple name. The activity stays registered with the
 * default EventBus from onCreate to onDestroy and finishes when it receives a Tag keyed CLOSE_TAG.
 */
package com.ixnolia.yxcloud.home.homework.ui;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.YuXiCloudActivity;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.home.homework.fragment_t.LibraryCatalogFrag;
import com.ixnolia.yxcloud.home.homework.fragment_t.SetHomeWorkFromLibFrag;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetHomeWorkActivity extends YuXiCloudActivity {

    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;

    public static final int CLOSE_TAG = 9;


    private FragmentManager fManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rl_container);
        EventBus.getDefault().register(this);

        ButterKnife.bind(this);
        fManager = getFragmentManager();
        // The fragment is added only on a fresh start, because after recreation the
        // FragmentManager restores it and adding again would stack a second copy.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = fManager.beginTransaction();
            SetHomeWorkFromLibFrag setHomeWorkFromLibFrag = new SetHomeWorkFromLibFrag();
            transaction.add(R.id.rl_container, setHomeWorkFromLibFrag, SetHomeWorkFromLibFrag.class.getSimpleName());
            transaction.commit();
        }
    }

    public void handlerBack() {
        Fragment libraryCatalogFrag = fManager.findFragmentByTag(LibraryCatalogFrag.class.getSimpleName());
        Fragment setHomeWorkFromLibFrag = fManager.findFragmentByTag(SetHomeWorkFromLibFrag.class.getSimpleName());
        FragmentTransaction fragmentTransaction = fManager.beginTransaction();
        // With no catalog fragment ever added, the library fragment is the only screen, so back
        // closes the activity.
        if (libraryCatalogFrag == null) {
            super.finish();
        } else {
            // A visible catalog is hidden and the library fragment shown again instead of leaving;
            // if neither is visible, back does nothing.
            if (libraryCatalogFrag.isVisible()) {
                fragmentTransaction.hide(libraryCatalogFrag);
                fragmentTransaction.show(setHomeWorkFromLibFrag);
                fragmentTransaction.commit();
            } else {
                if (setHomeWorkFromLibFrag.isVisible()) {
                    super.finish();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        handlerBack();
    }

    private Tag tag;

    public Tag getTag() {
        return tag;
    }

    public void setTag(Tag tag) {
        this.tag = tag;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void killSelf(Tag tag) {
        // POSTING runs this on the poster's thread; a Tag with key 9 finishes the activity, while
        // any other key is ignored.
        if (tag.getKey() == CLOSE_TAG) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
