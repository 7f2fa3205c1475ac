package com.ixnolia.yxcloud.circle;

import static com.ixnolia.yxcloud.circle.CircleScreens.data;
import static com.ixnolia.yxcloud.circle.CircleScreens.open;
import static com.ixnolia.yxcloud.circle.CircleScreens.service;
import static com.ixnolia.yxcloud.circle.CircleScreens.sheet;
import static com.ixnolia.yxcloud.me.MeScreens.dialogText;
import static com.ixnolia.yxcloud.me.MeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.ixnolia.yxcloud.LoginHelper;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.circle.bean.CircleBean;
import com.ixnolia.yxcloud.circle.bean.CircleListBean;
import com.ixnolia.yxcloud.common.app.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CircleManageTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** uid 所在的圈子中标题为 title 的, 没有则 null */
    static CircleBean myCircle(String title) {
        CircleListBean list = data(service().queryCircleList("api", "Info", "queryCircleList", MyApplication.AccountManager.getCY_UID()));
        for (CircleBean circleBean : list.getCreateList()) if (circleBean.getTitle().equals(title) && "0".equals(circleBean.getIs_del())) return circleBean;
        for (CircleBean circleBean : list.getAddList()) if (circleBean.getTitle().equals(title) && "0".equals(circleBean.getIs_del())) return circleBean;
        return null;
    }

    @Test
    public void circleDetailsShowTheCircleAndItsMembers() throws Exception {
        LoginHelper.login(RuntimeEnvironment.getApplication(), "teacher01");
        Activity detail = open(-338810125, "11", null);

        waitFor(() -> text(detail, R.id.tv_member_num).equals("圈子人数: 3"));
        assertTrue(text(detail, R.id.tv_circle_author).contains("张伟"));
        assertTrue(text(detail, R.id.tv_circle_type).contains("班级圈子"));
        assertTrue(text(detail, R.id.tv_introduce).contains("七年级(1)班的班级圈子"));
    }

    @Test
    public void theCreatorDissolvesACircle() throws Exception {
        LoginHelper.login(RuntimeEnvironment.getApplication(), "teacher01");
        String id = (String) data(service().addCircleInfo("api", "Info", "addCircleInfo", "", "5", "临时", "待解散的圈子",
                MyApplication.AccountManager.getCY_UID()));
        Activity detail = open(-338810125, id, null);
        waitFor(() -> text(detail, R.id.tv_member_num).equals("圈子人数: 1"));

        CircleScreens.click(detail, R.id.img_toolbar_right);
        sheet("解散圈子");

        waitFor(() -> myCircle("待解散的圈子") == null);
        waitFor(detail::isFinishing);
    }
}
