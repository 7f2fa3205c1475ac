/*
 * Exercises the circle screens end to end under Robolectric. Each test signs in with LoginHelper
 * and often seeds state straight through the circle service. It then opens a screen through
 * CircleScreens.open and drives it with clicks and bottom-sheet picks. Results are checked both on
 * the views and against data fetched from the service. Conditions are waited on through waitFor
 * instead of asserted at once, because the screens fill in after their requests return. Tests that
 * change or remove a circle create a throwaway one first with addCircleInfo, so the seeded circles
 * stay usable for the other tests.
 */
package com.ixnolia.yxcloud.circle;

import static com.ixnolia.yxcloud.circle.CircleScreens.data;
import static com.ixnolia.yxcloud.circle.CircleScreens.open;
import static com.ixnolia.yxcloud.circle.CircleScreens.service;
import static com.ixnolia.yxcloud.circle.CircleScreens.sheet;
import static com.ixnolia.yxcloud.circle.CircleScreens.texts;
import static com.ixnolia.yxcloud.me.MeScreens.follow;
import static com.ixnolia.yxcloud.me.MeScreens.dialogText;
import static com.ixnolia.yxcloud.me.MeScreens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import com.ixnolia.yxcloud.LoginHelper;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.circle.bean.CircleBean;
import com.ixnolia.yxcloud.circle.bean.CircleDetailBean;
import com.ixnolia.yxcloud.circle.bean.CircleListBean;
import com.ixnolia.yxcloud.circle.bean.RecentStateBean;
import com.ixnolia.yxcloud.circle.ui.CircleCommonActivity;
import com.ixnolia.yxcloud.circle.ui.PublishTest;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.me.MeScreens;
import com.ixnolia.yxcloud.common.app.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CircleManageTest {

    /**
     * Reads the current text of the view with this id. A missing id gives a NullPointerException,
     * and a view that is not a TextView gives a ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** uid 所在的圈子中标题为 title 的, 没有则 null */
    static CircleBean myCircle(String title) {
        // Takes the signed-in account's circle list through the blocking data helper and searches
        // created circles before joined ones. A circle only matches while its is_del is "0", so
        // tests can wait for null after dissolving or leaving even if the title is still listed.
        CircleListBean list = data(service().queryCircleList("api", "Info", "queryCircleList", MyApplication.AccountManager.getCY_UID()));
        for (CircleBean circleBean : list.getCreateList()) if (circleBean.getTitle().equals(title) && "0".equals(circleBean.getIs_del())) return circleBean;
        for (CircleBean circleBean : list.getAddList()) if (circleBean.getTitle().equals(title) && "0".equals(circleBean.getIs_del())) return circleBean;
        return null;
    }

    @Test
    public void circleDetailsShowTheCircleAndItsMembers() throws Exception {
        LoginHelper.login(RuntimeEnvironment.getApplication(), "teacher01");
        // The integer is handed on unchanged as the Tag key, and "31" as its value. The seeded
        // circle is expected to have 3 members, a class-circle type and the shown introduction.
        Activity detail = open(-338810125, "31", null);

        // The header is awaited on its member count before the other fields are read.
        waitFor(() -> text(detail, R.id.tv_member_num).equals("圈子人数: 3"));
        assertTrue(text(detail, R.id.tv_circle_author).contains("张伟"));
        assertTrue(text(detail, R.id.tv_circle_type).contains("班级圈子"));
        assertTrue(text(detail, R.id.tv_introduce).contains("七年级(1)班的班级圈子"));
    }

    @Test
    public void theCreatorDissolvesACircle() throws Exception {
        LoginHelper.login(RuntimeEnvironment.getApplication(), "teacher01");
        // The new circle's id comes back as the response data, which the String cast relies on. A
        // fresh circle is made so that dissolving it leaves the seeded ones in place.
        String id = (String) data(service().addCircleInfo("api", "Info", "addCircleInfo", "", "5", "临时", "待解散的圈子",
                MyApplication.AccountManager.getCY_UID()));
        Activity detail = open(-338810125, id, null);
        // Waiting for the author as well as the count makes sure the detail is filled before the
        // toolbar button is pressed.
        waitFor(() -> text(detail, R.id.tv_member_num).equals("圈子人数: 1") && !text(detail, R.id.tv_circle_author).isEmpty());

        // The right toolbar icon opens a bottom sheet, and sheet then clicks the item with this
        // exact label.
        CircleScreens.click(detail, R.id.img_toolbar_right);
        sheet("解散圈子");

        // Dissolving is confirmed on the service through myCircle, and after that the detail
        // screen must finish itself.
        waitFor(() -> myCircle("待解散的圈子") == null);
        waitFor(detail::isFinishing);
    }

    @Test
    public void theCreatorEditsTheCircleWithANewBackground() throws Exception {
        LoginHelper.login(RuntimeEnvironment.getApplication(), "teacher01");
        Activity detail = open(-338810125, "31", null);
        waitFor(() -> text(detail, R.id.tv_member_num).equals("圈子人数: 3") && !text(detail, R.id.tv_circle_author).isEmpty());
        CircleScreens.click(detail, R.id.img_toolbar_right);
        sheet("编辑圈子资料");
        // follow gives the editing screen that the sheet item started from the detail.
        Activity edit = follow(detail);
        //新简介仍含原简介, 同一进程里的其他测试照旧认得这个圈子
        ((EditText) edit.findViewById(R.id.et_input_circle_intro)).setText("七年级(1)班的班级圈子, 本周开家长会");
        // Stages bg.png for the album pick, so choosing the album in the next sheet yields that
        // picture.
        PublishTest.inAlbum("bg.png");
        CircleScreens.click(edit, R.id.iv_circle_bg);
        sheet("从手机相册选择");

        //上传完成前"完成"只提示等待
        waitFor(() -> data(service().circleDetail("api", "Info", "circleDetail", CircleScreens.click(edit, R.id.tv_toolbar_right) == edit ? "31" : "", "200101")).getIntroduction().endsWith("本周开家长会"));
        CircleDetailBean circle = data(service().circleDetail("api", "Info", "circleDetail", "31", "200101"));
        // The stored avatar URL must download to the same bytes as PublishTest.PIC, which shows
        // that the staged picture was uploaded.
        assertArrayEquals(PublishTest.PIC, PublishTest.download(circle.getAvatar()));
        waitFor(() -> text(detail, R.id.tv_introduce).endsWith("本周开家长会"));
        // The detail screen keeps the loaded URL as the background view's tag, so the view must
        // match the service value exactly.
        assertEquals(circle.getAvatar(), detail.findViewById(R.id.iv_circle_bg).getTag());
    }

    @Test
    public void theCreatorChangesOnlyTheIntroductionOfACircleWithoutAPicture() throws Exception {
        LoginHelper.login(RuntimeEnvironment.getApplication(), "teacher01");
        // Circle 32 starts with one member. Unlike the test above, no background is picked, so one
        // press of Done is enough.
        Activity detail = open(-338810125, "32", null);
        waitFor(() -> text(detail, R.id.tv_member_num).equals("圈子人数: 1") && !text(detail, R.id.tv_circle_author).isEmpty());
        CircleScreens.click(detail, R.id.img_toolbar_right);
        sheet("编辑圈子资料");
        Activity edit = follow(detail);
        ((EditText) edit.findViewById(R.id.et_input_circle_intro)).setText("七年级(2)班的班级圈子，周五开家长会");
        CircleScreens.click(edit, R.id.tv_toolbar_right);

        waitFor(() -> text(detail, R.id.tv_introduce).endsWith("周五开家长会"));
        // The whole string is compared, full-width comma included, so the service must store the
        // text exactly as typed.
        assertEquals("七年级(2)班的班级圈子，周五开家长会",
                data(service().circleDetail("api", "Info", "circleDetail", "32", "200101")).getIntroduction());
    }

    @Test
    public void aMemberLeavesACircle() throws Exception {
        LoginHelper.login(RuntimeEnvironment.getApplication(), "student01");
        // User 200101 creates the circle and user 200102 applies to join. The join needs no
        // approval step, because the detail is expected to count 2 members right after it.
        String id = (String) data(service().addCircleInfo("api", "Info", "addCircleInfo", "", "4", "简介", "将要退出的圈子", "200101"));
        data(service().applyJoinCircle("api", "Dynamic", "applyJoinCircle", id, "", "200102"));
        Activity detail = open(-338810125, id, null);
        waitFor(() -> text(detail, R.id.tv_member_num).equals("圈子人数: 2") && !text(detail, R.id.tv_circle_author).isEmpty());

        CircleScreens.click(detail, R.id.img_toolbar_right);
        sheet("退出圈子");

        waitFor(() -> myCircle("将要退出的圈子") == null);
    }

    @Test
    public void aTeacherCreatesACircle() throws Exception {
        LoginHelper.login(RuntimeEnvironment.getApplication(), "teacher01");
        // Opens the create screen with null value and obj, since no circle exists yet.
        Activity creator = open(-317348104, null, null);
        ((EditText) creator.findViewById(R.id.et_circle_name)).setText("新建的读书会");
        ((EditText) creator.findViewById(R.id.et_input_circle_intro)).setText("每周读一本书");
        RecyclerView types = (RecyclerView) creator.findViewById(R.id.rv_circle_types);
        // RecyclerView makes its item views only during layout. Without this call getChildCount
        // would be 0 and no type would be clicked.
        CircleScreens.layout(types);
        for (int i = 0; i < types.getChildCount(); i++) {
            // CircleScreens.text adds a trailing space after each child of a group. equals
            // therefore only matches a row that is itself a TextView showing the label.
            if ("兴趣圈子".equals(CircleScreens.text(types.getChildAt(i)))) types.getChildAt(i).performClick();
        }
        CircleScreens.click(creator, R.id.tv_circle_confirm);

        waitFor(() -> myCircle("新建的读书会") != null);
        CircleBean circle = myCircle("新建的读书会");
        assertEquals("1", circle.getIs_creater());
        // The picked type must come back as category "4" in the circle's detail.
        assertEquals("4", data(service().circleDetail("api", "Info", "circleDetail", circle.getId(), "200101")).getCategory());
    }

    @Test
    public void aStudentFindsAndJoinsACircle() throws Exception {
        LoginHelper.login(RuntimeEnvironment.getApplication(), "student01");
        // Another user, 200104, creates the circle, so the student reaches it only through search
        // and the join flow.
        data(service().addCircleInfo("api", "Info", "addCircleInfo", "", "4", "一起画画", "美术兴趣小组", "200104"));
        Activity search = open(-12978998, null, null);
        ((SearchView) search.findViewById(R.id.sv_res_search)).setQuery("美术兴趣", true);
        RecyclerView results = (RecyclerView) search.findViewById(R.id.recycler_content);
        waitFor(() -> texts(results).toString().contains("美术兴趣小组"));
        for (int i = 0; i < results.getChildCount(); i++) {
            if (CircleScreens.text(results.getChildAt(i)).contains("美术兴趣小组")) results.getChildAt(i).performClick();
        }

        Activity join = follow(search);
        assertTrue(text(join, R.id.tv_introduce).contains("一起画画"));
        CircleScreens.click(join, R.id.bt_join_circle);
        // The join button opens a dialog for the application message, and getLatestDialog returns
        // it.
        Dialog apply = ShadowDialog.getLatestDialog();
        ((EditText) apply.findViewById(R.id.et_message)).setText("我也喜欢画画");
        apply.findViewById(R.id.tv_apply).performClick();

        waitFor(() -> myCircle("美术兴趣小组") != null);
        // is_creater "0" marks the student as a joined member, where the creator's own circle
        // reads "1".
        assertEquals("0", myCircle("美术兴趣小组").getIs_creater());
    }

    @Test
    public void myCirclesListsCreatedAndJoinedCircles() throws Exception {
        LoginHelper.login(RuntimeEnvironment.getApplication(), "teacher01");
        Activity mine = open(-1059543863, null, null);
        RecyclerView list = (RecyclerView) mine.findViewById(R.id.xr_list);

        // Row text joins visible views with spaces, so a title and its relation label appear
        // together as "title label".
        waitFor(() -> texts(list).toString().contains("语文教研组 我加入的"));
        assertTrue(texts(list).toString().contains("七年级(1)班 我创建的"));
        assertEquals("我的圈子", text(mine, R.id.tv_toolbar_title));
    }

    @Test
    public void aResourceIsSharedIntoThePickedCircles() throws Exception {
        LoginHelper.login(RuntimeEnvironment.getApplication(), "teacher01");
        // Creates a circle with no states yet, so the first recent state read later must be the
        // share.
        String id = (String) data(service().addCircleInfo("api", "Info", "addCircleInfo", "", "3", "共享资源", "资源分享圈", "200101"));
        Tag tag = new Tag();
        tag.setKey(-1059543863);
        tag.setAction(1);
        tag.setAttachValue("resourse");
        tag.setValue("{\"showName\":\"分式方程课件\",\"nametitle\":\"分式方程\",\"desc\":\"八年级数学\"}");
        // The Tag is built by hand because CircleScreens.open cannot set action or attachValue.
        // The resource itself travels as JSON in the value.
        Activity pick = MeScreens.open(CircleCommonActivity.class, tag);
        RecyclerView list = (RecyclerView) pick.findViewById(R.id.xr_list);
        waitFor(() -> texts(list).toString().contains("资源分享圈"));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (CircleScreens.text(list.getChildAt(i)).contains("资源分享圈")) list.getChildAt(i).performClick();
        }
        CircleScreens.click(pick, R.id.tv_toolbar_right);

        // The share must appear as the circle's first recent state, with type "3" and content
        // containing the resource's showName.
        waitFor(() -> !data(service().recentStateList("api", "Dynamic", "recentStateList", id, "15", "1", "200101")).isEmpty());
        RecentStateBean shared = data(service().recentStateList("api", "Dynamic", "recentStateList", id, "15", "1", "200101")).get(0);
        assertEquals("3", shared.getType());
        assertTrue(shared.getContent().contains("分式方程课件"));
    }
}
