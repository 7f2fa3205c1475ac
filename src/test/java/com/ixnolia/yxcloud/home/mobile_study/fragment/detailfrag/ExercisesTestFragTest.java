/*
 * Robolectric tests of the lesson test page opened in MobileCommonActivity. open logs in and
 * builds the Tag that selects the exercises page for a lesson and mode, and options collects every
 * RadioButton of the exercise container so tests can tick answers by index (question × 4 +
 * choice). The tests cover a failed then passed attempt whose answers are checked on the server,
 * the review mode, and a lesson without a test.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment.detailfrag;

import static com.ixnolia.yxcloud.home.mobile_study.MobileTestSupport.click;
import static com.ixnolia.yxcloud.home.mobile_study.MobileTestSupport.start;
import static com.ixnolia.yxcloud.home.mobile_study.MobileTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixnolia.yxcloud.LoginHelper;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.home.mobile_study.service.M_S_Manager;
import com.ixnolia.yxcloud.home.mobile_study.ui.MobileCommonActivity;
import com.ixnolia.yxcloud.me.MeScreens;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ExercisesTestFragTest {

    /**
     * Depth-first walk in child order, so buttons come out in layout order.
     */
    private static void collect(View view, List<RadioButton> into) {
        if (view instanceof RadioButton) into.add((RadioButton) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), into);
        }
    }

    /** 各题的选项按钮，按题号排列，每题 4 个 */
    private static List<RadioButton> options(Activity activity) {
        List<RadioButton> options = new ArrayList<>();
        collect(activity.findViewById(R.id.ll_exercises_container), options);
        return options;
    }

    /** 以 login 打开课时 lessonId 的测试, mode 为页面的 attachObject */
    private static Activity open(String login, String lessonId, int mode) throws Exception {
        LoginHelper.login(RuntimeEnvironment.getApplication(), login);
        Tag tag = new Tag();
        tag.setKey(ExercisesTestFrag.TAG_KEY);
        tag.setObj(lessonId);
        tag.setAttachObject(mode);
        return start(MobileCommonActivity.class, tag);
    }

    @Test
    public void failingTheTestOffersARetestAndPassingIsStored() throws Exception {
        Activity activity = open("director01", "402", 0);
        // Lesson 402 has two questions, hence 8 option buttons.
        waitFor(() -> options(activity).size() == 8);
        assertEquals("加法测试.png", ((TextView) activity.findViewById(R.id.tv_name)).getText());

        click(activity.findViewById(R.id.tv_commit));
        // Committing with unanswered questions is refused with a toast.
        assertEquals("还有作业未完成!", ShadowToast.getTextOfLatestToast());

        // Indices 1 and 5 are the second option of each question; both are wrong, giving 0% and
        // the plain alert with a retest button.
        options(activity).get(1).setChecked(true);
        options(activity).get(5).setChecked(true);
        click(activity.findViewById(R.id.tv_commit));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog unpassed = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) unpassed.findViewById(android.R.id.message)).getText().toString().contains("正确率0%"));

        // 重新测试
        click(unpassed.getButton(DialogInterface.BUTTON_POSITIVE));
        // The retest reloads the questions, so waiting for option 1 to be unchecked shows the old
        // choices are gone.
        waitFor(() -> options(activity).size() == 8 && !options(activity).get(1).isChecked());
        // Index 0 is question 1 option A and index 6 = 1 × 4 + 2 is question 2 option C; both
        // right gives 100% and the success dialog.
        options(activity).get(0).setChecked(true);
        options(activity).get(6).setChecked(true);
        click(activity.findViewById(R.id.tv_commit));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        Dialog passed = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) passed.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString()
                .contains("正确率100%"));

        // The stored answers are read back from the service to check that the passing attempt was
        // saved.
        JSONArray answers = new JSONObject(M_S_Manager.getInstance().getService()
                .getExercises("olteaching.service", "getExercises", "502", "402", "1", "200105")
                .toBlocking().first().string()).getJSONObject("data").getJSONArray("answerList");
        assertEquals("A", answers.getJSONObject(0).getString("myAnswer"));
        assertEquals(1, answers.getJSONObject(1).getInt("iscorrect"));
    }

    @Test
    public void reviewModeShowsTheRateOfTheStoredAnswers() throws Exception {
        // Mode 3 shows the rate of lesson 401's stored answers and hides the commit button.
        Activity activity = open("student01", "401", 3);
        waitFor(() -> "正确率:75%".contentEquals(((TextView) activity.findViewById(R.id.tv_correct_rate)).getText()));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_commit).getVisibility());
    }

    @Test
    public void aLessonWithoutATestShowsTheServersMessage() throws Exception {
        open("student01", "403", 0);
        MeScreens.waitForDialog("该课时没有测试");
        // Idling lets the dialog finish showing before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("该课时没有测试", MeScreens.dialogText());
    }
}
