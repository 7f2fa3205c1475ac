/*
 * Robolectric tests of the prelessons My Courses list and the course create and modify forms,
 * using the Screens helper and SteppingAnimationClock. openMyLessons logs in, opens the workspace,
 * switches the pager to page 1 where the list lives and waits for courses. openCreatorOnGradeEight
 * prepares the create form on grade 8 for the two refusal tests. The tests cover changing lesson
 * hours, refusing to delete a course that has a teaching plan, refusing duplicate courses on
 * create and modify, and refusing a grade and subject with no books.
 */
package com.ixnolia.yxcloud.home.prelessons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.home.prelessons.bean.LessonListBean;
import com.ixnolia.yxcloud.home.prelessons.fragment.LessonsModifyFrag;
import com.ixnolia.yxcloud.home.prelessons.ui.PreLeCommonActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** 我的课程：浏览、修改、删除，以及创建和修改时的检查 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SteppingAnimationClock.class)
public class MyLessonsTest {

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    private static ListView openMyLessons(String account) throws Exception {
        Screens.login(account);
        // A bare Tag is enough to open the workspace activity.
        PrelessonsActivity activity = Screens.open(PrelessonsActivity.class, new Tag());
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
        ListView list = (ListView) activity.findViewById(R.id.lv_my_lessons);
        // Waits until at least one course has loaded, so callers can click rows immediately.
        Screens.waitFor("课程列表", () -> list.getAdapter().getCount() > 0);
        return list;
    }


    @Test
    public void teacherBrowsesAndModifiesACourse() throws Exception {
        ListView list = openMyLessons("teacher01");
        // clickItem returns the clicked row's bean, which is reused below to open the modify form.
        // The row click also brings up the action sheet answered next.
        LessonListBean lesson = (LessonListBean) Screens.clickItem(list, "人教版八年级数学上册");
        assertTrue(Screens.texts(list), Screens.texts(list).contains("人教版七年级语文上册|4|"));
        Screens.clickSheet("修改");
        // Choosing modify only records a started intent. Its tag must name LessonsModifyFrag, and
        // the form is then opened by hand with the same bean.
        Tag tag = (Tag) Shadows.shadowOf((PrelessonsActivity) list.getContext()).getNextStartedActivity().getSerializableExtra("tag");
        assertEquals(LessonsModifyFrag.TAG_KEY, tag.getKey());

        PreLeCommonActivity modify = Screens.open(LessonsModifyFrag.TAG_KEY, lesson, null);
        TextView books = (TextView) modify.findViewById(R.id.tv_lessons_books);
        // The form fills from the bean asynchronously. Grade, subject and hours are read only
        // after the book title has arrived.
        Screens.waitFor("教材", () -> "人教版八年级数学上册".contentEquals(books.getText()));
        assertEquals("八年级", ((TextView) modify.findViewById(R.id.tv_lessons_grade)).getText().toString());
        assertEquals("数学", ((TextView) modify.findViewById(R.id.tv_lessons_subject)).getText().toString());
        assertEquals("5", ((TextView) modify.findViewById(R.id.tv_lessons_time)).getText().toString());
        Screens.click(modify.findViewById(R.id.tv_lessons_time));
        // Index 6 is picked on the hours field. After confirming, the refreshed list must show 6
        // for this course.
        Screens.pick(6);
        Screens.click(modify.findViewById(R.id.tv_confirm));
        // Confirming closes the form. The list behind it is never reopened, so the new hour count
        // must reach it while it stays open.
        Screens.waitFor("修改课程", () -> modify.isFinishing());
        Screens.waitFor("列表刷新", () -> Screens.texts(list).contains("人教版八年级数学上册|6|"));
    }

    @Test
    public void deletingACourseIsRefusedWhileItHasATeachingPlan() throws Exception {
        // director01's grade-7 maths course has a teaching plan, so deleting it is refused in a
        // dialog.
        ListView list = openMyLessons("director01");
        Screens.clickItem(list, "人教版七年级数学上册");
        Screens.clickSheet("删除");
        Screens.waitFor("拒绝删除", () -> Screens.dialogTexts().contains("该课程下有教学计划不能删除"));

        Screens.clickItem(list, "人教版七年级语文上册");
        Screens.clickSheet("删除");
        // Deleting the grade-7 language course removes only that row, and the maths course stays.
        Screens.waitFor("删除", () -> !Screens.texts(list).contains("人教版七年级语文上册")
                && Screens.texts(list).contains("人教版七年级数学上册"));
    }

    /** teacher01 打开创建课程，年级换成八年级（教材随之换成人教版八年级数学上册） */
    private static PreLeCommonActivity openCreatorOnGradeEight() throws Exception {
        Screens.login("teacher01");
        // The create form is opened with key 0 and no object. Its books first default to grade-7
        // maths.
        PreLeCommonActivity create = Screens.open(0, null, null);
        TextView books = (TextView) create.findViewById(R.id.tv_lessons_books);
        Screens.waitFor("教材", () -> "人教版七年级数学上册".contentEquals(books.getText()));
        Screens.click(create.findViewById(R.id.tv_lessons_grade));
        // Index 1 on the grade picker changes the grade, and the book follows it.
        Screens.pick(1);
        Screens.waitFor("八年级教材", () -> "人教版八年级数学上册".contentEquals(books.getText()));
        return create;
    }

    @Test
    public void creatingOrModifyingIntoAnExistingCourseIsRefused() throws Exception {
        PreLeCommonActivity create = openCreatorOnGradeEight();
        TextView books = (TextView) create.findViewById(R.id.tv_lessons_books);
        // Confirming grade-8 maths, which teacher01 already has, is refused in a dialog and the
        // form stays open.
        Screens.click(create.findViewById(R.id.tv_confirm));
        Screens.waitFor("已存在", () -> Screens.dialogTexts().contains("该课程已经存在，不能重复创建!"));
        assertFalse(create.isFinishing());

        // A bean parsed from JSON lets the modify form open without going through the list. It
        // carries id 2 with the grade, subject and book codes the form loads.
        LessonListBean lesson = new Gson().fromJson("{\"id\":2,\"title\":\"人教版八年级数学上册\",\"grade\":\"08\","
                + "\"subject\":\"02\",\"lessonHours\":5,\"bookCode\":\"RJ-SX-8A\"}", LessonListBean.class);
        PreLeCommonActivity modify = Screens.open(LessonsModifyFrag.TAG_KEY, lesson, null);
        TextView modifyBooks = (TextView) modify.findViewById(R.id.tv_lessons_books);
        Screens.waitFor("教材", () -> "人教版八年级数学上册".contentEquals(modifyBooks.getText()));
        Screens.click(modify.findViewById(R.id.tv_lessons_grade));
        // Grade index 0 switches the books to grade-7 maths, and book index 1 is then chosen.
        Screens.pick(0);
        Screens.waitFor("七年级教材", () -> "人教版七年级数学上册".contentEquals(modifyBooks.getText()));
        Screens.click(modify.findViewById(R.id.tv_lessons_books));
        Screens.pick(1);
        Screens.click(modify.findViewById(R.id.tv_confirm));
        // The modify path refuses the existing course with its own message, which differs from the
        // create form's.
        Screens.waitFor("已存在", () -> Screens.dialogTexts().contains("该课程已经存在!"));
    }

    @Test
    public void aGradeAndSubjectWithoutBooksCannotBeSaved() throws Exception {
        PreLeCommonActivity create = openCreatorOnGradeEight();
        TextView books = (TextView) create.findViewById(R.id.tv_lessons_books);
        Screens.click(create.findViewById(R.id.tv_lessons_subject));
        // Subject index 1 on grade 8 has no books, so the book field shows a placeholder instead
        // of a title.
        Screens.pick(1);
        Screens.waitFor("没有教材", () -> "没有对应的教材!".contentEquals(books.getText()));
        Screens.click(books);
        // Tapping the placeholder book field gives a toast. Confirming gives a different toast and
        // does not save.
        assertEquals("无教材数据!", ShadowToast.getTextOfLatestToast());
        Screens.click(create.findViewById(R.id.tv_confirm));
        assertEquals("没有对应的教材数据！", ShadowToast.getTextOfLatestToast());
    }
}
