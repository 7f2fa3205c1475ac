/*
 * Robolectric tests for the performance board a teacher sees and the growth record a student sees.
 * The teacher adds praise from a board tile, and the board must then count it. A student switches
 * terms in the header menu and sees that term's rows. The criticism form's empty-text check and
 * its cancel button are also covered. Tiles are found by student name instead of index, because
 * the board reloads and its order may differ.
 */
package com.ixnolia.yxcloud.home.interact_h_s.fragment;

import static com.ixnolia.yxcloud.home.interact_h_s.Screens.rowText;
import static com.ixnolia.yxcloud.home.interact_h_s.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixnolia.yxcloud.LoginHelper;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.home.interact_h_s.Screens;
import com.ixnolia.yxcloud.home.interact_h_s.ShadowAnimationClock;
import com.ixnolia.yxcloud.home.interact_h_s.bean.StudentBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAnimationClock.class)
public class PerformanceTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** 表现墙上名字为 name 的学生, 没有(列表正在刷新)时为 -1 */
    private static int tileOf(AdapterView<?> grid, String name) {
        // The grid may hold items that are not students, so each item is type-checked before its
        // name is compared.
        for (int i = 0; i < grid.getCount(); i++) {
            Object item = grid.getItemAtPosition(i);
            if (item instanceof StudentBean.StuListBean && name.equals(((StudentBean.StuListBean) item).getUserName())) return i;
        }
        return -1;
    }

    private static StuPerformanceTeachFrag board() throws InterruptedException {
        StuPerformanceTeachFrag board = Screens.open(StuPerformanceTeachFrag.TAG_KEY, null, null);
        // More than three tiles means the student list has arrived.
        waitFor(() -> board.grid.getCount() > 3);
        return board;
    }

    @Test
    public void teacherPraisesAStudentAndTheBoardCountsIt() throws Exception {
        LoginHelper.login(context, "teacher01");
        StuPerformanceTeachFrag board = board();
        int tile = tileOf(board.grid, "赵磊");
        // rowText builds a fresh tile view from the adapter, so it reads the adapter's current
        // counts.
        assertEquals("0", rowText(board.grid, tile, R.id.tv_praise_count));

        // The praise button is clicked on a newly built tile view from the adapter, not on one
        // attached to the grid.
        Screens.click(board.grid.getAdapter().getView(tile, null, board.grid).findViewById(R.id.tv_praise));
        Tag tag = Screens.nextTag(board.getActivity());
        assertEquals(AddPerformanceFrag.TAG_KEY, tag.getKey());
        AddPerformanceFrag add = Screens.open(tag.getKey(), tag.getObj(), tag.getAttachObject());
        assertEquals("表扬", add.tvFaceStatus.getText().toString());
        // Picking phrases 0 and 2 fills the comment with both phrases joined by "、", as the next
        // assertion shows.
        add.scrollGrid.performItemClick(null, 0, 0);
        add.scrollGrid.performItemClick(null, 2, 2);
        assertEquals("作业质量好、认真听讲", add.etInputComment.getText().toString());
        Screens.click(add.btConfirm);
        waitFor(add.getActivity()::isFinishing);

        // The board reloads after the add screen closes, so the tile is looked up again each time.
        // The >= 0 check comes first so rowText is never called with -1 while the list is empty
        // during a refresh.
        waitFor(() -> tileOf(board.grid, "赵磊") >= 0
                && "1".equals(rowText(board.grid, tileOf(board.grid, "赵磊"), R.id.tv_praise_count)));
        assertEquals("0", rowText(board.grid, tileOf(board.grid, "赵磊"), R.id.tv_criticize_count));
    }

    @Test
    public void studentSeesTheirGrowthRecordByTerm() throws Exception {
        LoginHelper.login(context, "student01");
        // The board's tag key is used, but when logged in as a student the screen that opens is
        // the growth record, which the cast requires.
        StuPerformanceStuFrag record = Screens.open(StuPerformanceTeachFrag.TAG_KEY, null, null);
        waitFor(() -> record.list.getCount() > record.list.getFooterViewsCount());
        ListView list = record.list;
        // This is the index of the last data row, with the footers left out.
        int last = list.getCount() - list.getFooterViewsCount() - 1;
        assertEquals("认真听讲、积极发言", rowText(list, last, R.id.tv_content));
        assertEquals("表扬", rowText(list, last, R.id.tv_type));
        assertEquals("张伟", rowText(list, last, R.id.tv_name));

        // The header's first child is the term selector; the earlier term holds one record.
        Screens.pickInMenu(record.rlHeaderContent.getChildAt(0), "2025-2026学年第二学期");
        waitFor(() -> list.getCount() - list.getFooterViewsCount() == 1);
        assertEquals("成绩有进步", rowText(list, 0, R.id.tv_content));
        Screens.pickInMenu(record.rlHeaderContent.getChildAt(0), "2026-2027学年第一学期");
        // The earlier `last` is reused, so this wait assumes the original term returns the same
        // number of rows.
        waitFor(() -> "认真听讲、积极发言".equals(rowText(list, last, R.id.tv_content)));
    }

    @Test
    public void teacherOpensAStudentsRecordFromTheBoard() throws Exception {
        LoginHelper.login(context, "teacher01");
        StuPerformanceTeachFrag board = board();
        int tile = tileOf(board.grid, "王芳");
        board.grid.performItemClick(null, tile, tile);
        Tag tag = Screens.nextTag(board.getActivity());
        StuPerformanceStuFrag record = Screens.open(tag.getKey(), tag.getObj(), null);
        // The record title is built from the tapped student's name.
        assertEquals("王芳的成长记录", record.tvTopTitle.getText().toString());
        waitFor(() -> record.list.getCount() > record.list.getFooterViewsCount());
        assertEquals("乐于奉献", rowText(record.list, 0, R.id.tv_content));
    }

    @Test
    public void criticismNeedsTextAndCancelCloses() throws Exception {
        LoginHelper.login(context, "teacher01");
        // Only the id is set; the add screen receives the student as the attach object and
        // STATUS_CRITICIZE as obj.
        StudentBean.StuListBean student = new StudentBean.StuListBean();
        student.setId("200121");
        AddPerformanceFrag add = Screens.open(AddPerformanceFrag.TAG_KEY, AddPerformanceFrag.STATUS_CRITICIZE, student);
        assertEquals("批评", add.tvFaceStatus.getText().toString());
        add.scrollGrid.performItemClick(null, 0, 0);
        assertEquals("作业不整洁", add.etInputComment.getText().toString());
        // The text filled by the phrase is cleared, so the confirm check sees empty content.
        add.etInputComment.setText("");
        Screens.click(add.btConfirm);
        assertEquals("内容不能为空!", ShadowToast.getTextOfLatestToast());
        assertFalse(add.getActivity().isFinishing());
        Screens.click(add.btCancel);
        // Cancel finishes the activity at once, with no server call to wait for.
        assertTrue(add.getActivity().isFinishing());
    }
}
