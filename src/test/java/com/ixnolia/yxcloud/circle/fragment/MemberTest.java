/*
 * Robolectric tests of the circle membership screens on the test CloudServer, logged in as
 * teacher01. Each test drives the UI through the CircleScreens and MeScreens helpers, then
 * confirms the result on the server through the circle service, using members() to read user ids.
 * memberList opens a circle's detail screen and follows its "more" link to the member list, and
 * rows, name and row read that list's adapter views by child position.
 */
package com.ixnolia.yxcloud.circle.fragment;

import static com.ixnolia.yxcloud.circle.CircleScreens.click;
import static com.ixnolia.yxcloud.circle.CircleScreens.data;
import static com.ixnolia.yxcloud.circle.CircleScreens.open;
import static com.ixnolia.yxcloud.circle.CircleScreens.service;
import static com.ixnolia.yxcloud.circle.CircleScreens.sheet;
import static com.ixnolia.yxcloud.circle.CircleScreens.texts;
import static com.ixnolia.yxcloud.me.MeScreens.follow;
import static com.ixnolia.yxcloud.me.MeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.ixnolia.yxcloud.LoginHelper;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.circle.CircleScreens;
import com.ixnolia.yxcloud.circle.bean.MemberBean;
import com.ixnolia.yxcloud.circle.ui.MemberAddActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MemberTest {

    /**
     * Asks the service for circleId's members and keeps their user ids in reply order.
     */
    private static List<String> members(String circleId) {
        List<String> ids = new ArrayList<>();
        for (MemberBean m : data(service().circleMemberList("api", "Info", "circleMemberList", circleId, "1000", "1", "200101"))) {
            ids.add(m.getUser_id());
        }
        return ids;
    }

    /** 圈子详情 → 全部成员 */
    private static Activity memberList(String circleId, int count) throws Exception {
        Activity detail = open(CircleDetailFrag.KEY_TAG, circleId, null);
        // Waits for the member count and the author to show, so the detail data has loaded before
        // tv_more is clicked.
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_member_num)).getText().toString().equals("圈子人数: " + count));
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_circle_author)).getText().length() > 0);
        click(detail, R.id.tv_more);
        return follow(detail);
    }

    /** 成员列表的各行, 按显示顺序: 选择框, 头像, 名字, 创建者, 转让 */
    private static List<ViewGroup> rows(Activity list) {
        ListView listView = (ListView) list.findViewById(R.id.country_lvcountry);
        List<ViewGroup> rows = new ArrayList<>();
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            // Builds each row fresh from the adapter, with no recycled view, and takes the item's
            // second child, whose children follow the order in the comment above.
            rows.add((ViewGroup) ((ViewGroup) listView.getAdapter().getView(i, null, listView)).getChildAt(1));
        }
        return rows;
    }

    private static String name(ViewGroup row) {
        return ((TextView) row.getChildAt(2)).getText().toString();
    }

    /** 成员列表里的名字, 按显示顺序 */
    private static List<String> names(Activity list) {
        List<String> names = new ArrayList<>();
        for (ViewGroup row : rows(list)) names.add(name(row));
        return names;
    }

    /** 成员列表中名为 name 的一行 */
    private static ViewGroup row(Activity list, String name) {
        for (ViewGroup row : rows(list)) if (name(row).equals(name)) return row;
        throw new AssertionError("no member " + name);
    }

    @Test
    public void theCreatorDeletesAMember() throws Exception {
        LoginHelper.login(RuntimeEnvironment.getApplication(), "teacher01");
        // The creator 200101 makes a new circle, and two more users join directly through the
        // service, giving 3 members.
        String id = (String) data(service().addCircleInfo("api", "Info", "addCircleInfo", "", "4", "简介", "删成员的圈子", "200101"));
        data(service().applyJoinCircle("api", "Dynamic", "applyJoinCircle", id, "", "200102"));
        data(service().applyJoinCircle("api", "Dynamic", "applyJoinCircle", id, "", "200104"));
        Activity list = memberList(id, 3);
        assertEquals(List.of("李小明", "王军", "张伟"), names(list));

        // The toolbar menu's delete entry switches the list into selection mode; the delete button
        // then shows how many are checked.
        click(list, R.id.img_toolbar_right);
        sheet("删除成员");
        click(list, R.id.tv_toolbar_right);
        assertEquals("请选择要删除的成员!", ShadowToast.getTextOfLatestToast());
        ((CheckBox) row(list, "李小明").getChildAt(0)).setChecked(true);
        assertEquals("删除(1)", ((TextView) list.findViewById(R.id.tv_toolbar_right)).getText().toString());
        click(list, R.id.tv_toolbar_right);

        waitFor(() -> names(list).size() == 2);
        // Removing 李小明 leaves 200101 and 200104, so 李小明 is user 200102.
        assertEquals("[200101, 200104]", members(id).toString());
        // 删除后的列表仍按拼音排序
        assertEquals(List.of("王军", "张伟"), names(list));
    }

    @Test
    public void theClassCircleAdminIsTransferred() throws Exception {
        LoginHelper.login(RuntimeEnvironment.getApplication(), "teacher01");
        Activity list = memberList("15", 2);

        // Child 4 of the row is the transfer control; idling the main looper lets the sheet it
        // opens appear before it is answered.
        row(list, "李小明").getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        sheet("转让");
        sheet("确定");

        // Circle 15 starts with two members; the transfer is done once the server names 200102 as
        // creator.
        waitFor(() -> "200102".equals(data(service().circleDetail("api", "Info", "circleDetail", "15", "200101")).getCreate_user().getUser_id()));
    }

    @Test
    public void membersFoundByNameAreInvited() throws Exception {
        LoginHelper.login(RuntimeEnvironment.getApplication(), "teacher01");
        String id = (String) data(service().addCircleInfo("api", "Info", "addCircleInfo", "", "4", "简介", "邀请成员的圈子", "200101"));
        com.ixnolia.yxcloud.common.bean.Tag tag = new com.ixnolia.yxcloud.common.bean.Tag();
        tag.setValue(id);
        // The tag's value carries the id of the circle the add screen invites into.
        MemberAddActivity add = com.ixnolia.yxcloud.me.MeScreens.open(MemberAddActivity.class, tag);

        click(add, R.id.tv_search_member);
        Activity search = follow(add);
        ((SearchView) search.findViewById(R.id.sv_res_search)).setQuery("李小明", true);
        RecyclerView results = (RecyclerView) search.findViewById(R.id.recycler_content);
        waitFor(() -> texts(results).toString().contains("(student01)"));
        for (int i = 0; i < results.getChildCount(); i++) {
            // Clicks every visible result row whose text contains the account name, which selects
            // that user.
            if (CircleScreens.text(results.getChildAt(i)).contains("(student01)")) results.getChildAt(i).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        texts(results);
        ViewGroup container = (ViewGroup) search.findViewById(R.id.rl_search_container);
        // The selection bar is the container's last child and counts the chosen users.
        TextView bar = (TextView) container.getChildAt(container.getChildCount() - 1);
        assertEquals("加入已选列表(1)", bar.getText().toString());
        bar.performClick();
        assertTrue(search.isFinishing());

        assertTrue(((TextView) add.findViewById(R.id.tv_selected)).getText().toString().contains("李小明"));
        click(add, R.id.tv_toolbar_right);
        // Sending the invitation makes 200102 a member and then closes the add screen.
        waitFor(() -> members(id).contains("200102"));
        waitFor(add::isFinishing);
    }

    @Test
    public void aClassIsPickedFromTheSchoolTreeAndInvited() throws Exception {
        LoginHelper.login(RuntimeEnvironment.getApplication(), "teacher01");
        String id = (String) data(service().addCircleInfo("api", "Info", "addCircleInfo", "", "4", "简介", "按班级邀请的圈子", "200101"));
        com.ixnolia.yxcloud.common.bean.Tag tag = new com.ixnolia.yxcloud.common.bean.Tag();
        tag.setValue(id);
        MemberAddActivity add = com.ixnolia.yxcloud.me.MeScreens.open(MemberAddActivity.class, tag);

        click(add, R.id.tv_select_school);
        Activity tree = follow(add);
        SchoolSelectFrag frag = (SchoolSelectFrag) tree.getFragmentManager().findFragmentById(R.id.rl_content);
        // Waits for the tree's first two levels: one root child with two children.
        waitFor(() -> frag.root.getChildren().size() == 1 && frag.root.getChildren().get(0).getChildren().size() == 2);
        com.ixnolia.yxcloud.common.widget.tree.model.TreeNode county = frag.root.getChildren().get(0).getChildren().get(0);
        // Loads the first county's schools, then the first school's classes, waiting for each
        // before the next step.
        frag.getSchool(county);
        waitFor(() -> county.getChildren().size() == 2);
        frag.getClass(county.getChildren().get(0));
        waitFor(() -> county.getChildren().get(0).getChildren().size() == 3);
        List<com.ixnolia.yxcloud.common.widget.tree.model.TreeNode> path = new ArrayList<>();
        path.add(county);
        path.add(county.getChildren().get(0));
        path.add(county.getChildren().get(0).getChildren().get(0));
        // A path of county, school and class stands for picking that class; it closes the tree
        // screen and adds one class to the selection.
        frag.receiveSelectNode(path);

        assertTrue(tree.isFinishing());
        assertTrue(((TextView) add.findViewById(R.id.tv_selected)).getText().toString().contains("班级: 1"));
        click(add, R.id.tv_toolbar_right);
        // Inviting the class adds its member 200102 to the circle.
        waitFor(() -> members(id).contains("200102"));
    }
}
