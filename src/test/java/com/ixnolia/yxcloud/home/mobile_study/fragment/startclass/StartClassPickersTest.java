/*
 * Drives three picker screens of the start-class flow under Robolectric after a teacher login: the
 * textbook catalog walked level by level, the tag chooser with its typed-in entry, and the
 * member-unit selector with its school and office tabs. Each test ends the screen through its own
 * save, confirm or last pick, then reads the result code and result intent the screen set. The
 * pick helper waits for an entry to appear before clicking it, because these lists fill after
 * their data loads.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment.startclass;

import static com.ixnolia.yxcloud.home.mobile_study.MobileTestSupport.click;
import static com.ixnolia.yxcloud.home.mobile_study.MobileTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnolia.yxcloud.LoginHelper;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.widget.TagContainerLayout;
import com.ixnolia.yxcloud.home.mobile_study.bean.LabelBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.TreeRecordBean;
import com.ixnolia.yxcloud.home.mobile_study.ui.MobileCommonActivity;
import com.ixnolia.yxcloud.home.mobile_study.ui.SelectCatalogActivity;
import com.ixnolia.yxcloud.home.mobile_study.ui.UnitSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartClassPickersTest {

    /** 等列表里出现 item 再点它 */
    private static void pick(ListView list, String item) throws InterruptedException {
        // Waits until some adapter position holds an item equal to the wanted string; matching
        // uses equals against adapter items, so the adapter must hand out plain strings.
        waitFor(() -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) if (item.equals(list.getAdapter().getItem(i))) return true;
            return false;
        });
        // Clicks only the first matching position and returns; performItemClick gets a null view
        // and reuses the position as the row id.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
    }

    @Test
    public void textbookCatalogIsPickedLevelByLevel() throws Exception {
        LoginHelper.login(RuntimeEnvironment.getApplication(), "teacher01");
        Activity activity = Robolectric.buildActivity(SelectCatalogActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lv_catalog);
        // Phase, grade, subject and edition are picked in that order; the path label joins each
        // pick with ">>" and ends with the prompt for the next level, the volume.
        for (String level : new String[]{"初中", "七年级", "数学", "人教版"}) pick(list, level);
        assertEquals("初中>>七年级>>数学>>人教版>>请选择册别", ((TextView) activity.findViewById(R.id.tv_catalog_path)).getText());
        // 章节随所选的册别
        pick(list, "七年级下册");
        // After the volume pick the list holds exactly one chapter, the one belonging to that
        // volume, so the chapter level follows the chosen volume.
        waitFor(() -> list.getAdapter().getCount() == 1 && "第五章 相交线与平行线".equals(list.getAdapter().getItem(0)));
        // 返回上一级重选
        activity.onBackPressed();
        activity.onBackPressed();
        pick(list, "北师大版");
        pick(list, "七年级上册");
        pick(list, "第一章 丰富的图形世界");

        // Picking a chapter ends the screen with result code 2; the TreeRecordBean under "tag"
        // must reflect the second edition choice, not the first.
        assertEquals(2, shadowOf(activity).getResultCode());
        TreeRecordBean catalog = (TreeRecordBean) shadowOf(activity).getResultIntent().getSerializableExtra("tag");
        assertEquals("初中", catalog.getPhase().getName());
        assertEquals("g7", catalog.getGrade().getCode());
        assertEquals("bs", catalog.getEdition().getCode());
        assertEquals("bs-7a", catalog.getBook().getCode());
        assertEquals("c1", catalog.getChapter().getCode());
    }

    @Test
    public void tagsAreChosenAndAddedUpToTheLimit() throws Exception {
        LoginHelper.login(RuntimeEnvironment.getApplication(), "teacher01");
        // Builds three unselected labels; each id is labels.size() + 1 taken before the add,
        // giving ids 1, 2 and 3.
        ArrayList<LabelBean> labels = new ArrayList<>();
        for (String name : new String[]{"数学", "基础", "兴趣"}) {
            LabelBean label = new LabelBean();
            label.setId(labels.size() + 1);
            label.setLabelName(name);
            labels.add(label);
        }
        Tag tag = new Tag();
        // The Tag with key 24 is what the intent carries to open this chooser in
        // MobileCommonActivity, together with the unselected and empty selected label lists.
        tag.setKey(24);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MobileCommonActivity.class)
                .putExtra("tag", tag).putExtra("tags_unselected", labels).putExtra("tags_selected", new ArrayList<LabelBean>());
        Activity activity = Robolectric.buildActivity(MobileCommonActivity.class, intent).setup().get();
        TagContainerLayout sections = (TagContainerLayout) activity.findViewById(R.id.tag_container_layout_sections);

        // Clicks the second tag view, the label 基础 with id 2.
        click(sections.getChildAt(1));
        ((EditText) activity.findViewById(R.id.et_input_tag)).setText("");
        // Submitting an empty input must add nothing: the result ends up with only two labels.
        click(activity.findViewById(R.id.btn_submit));
        ((EditText) activity.findViewById(R.id.et_input_tag)).setText("电学");
        // A typed label is added after the picked one and carries id 0, as the expected "电学:0"
        // shows.
        click(activity.findViewById(R.id.btn_submit));
        click(activity.findViewById(R.id.tv_save));

        // The selected list is compared in order as "name:id" strings.
        assertEquals(2, shadowOf(activity).getResultCode());
        List<String> chosen = new ArrayList<>();
        for (LabelBean label : (List<LabelBean>) shadowOf(activity).getResultIntent().getSerializableExtra("tags_selected")) {
            chosen.add(label.getLabelName() + ":" + label.getId());
        }
        assertEquals(List.of("基础:2", "电学:0"), chosen);
    }

    @Test
    public void memberCourseUnitsAreChosenFromSchoolsAndOffices() throws Exception {
        LoginHelper.login(RuntimeEnvironment.getApplication(), "teacher01");
        Activity activity = Robolectric.buildActivity(UnitSelectActivity.class,
                UnitSelectActivity.buildIntent(RuntimeEnvironment.getApplication(), null)).setup().get();
        ListView units = (ListView) activity.findViewById(R.id.lv_org_info);
        // Waits for the two school rows, then ticks the second row's CheckBox through a view taken
        // from getView.
        waitFor(() -> units.getAdapter().getCount() == 2);
        ((CheckBox) units.getAdapter().getView(1, null, units).findViewById(R.id.mCheckBox)).setChecked(true);
        // Switching to the office tab reloads the list; the wait also requires the first row's
        // text to change, so the earlier school rows are not mistaken for the office list.
        click(activity.findViewById(R.id.rb_org_edu));
        waitFor(() -> units.getAdapter().getCount() == 2 && "红塔区教育局".equals(((TextView) units.getAdapter()
                .getView(0, null, units).findViewById(R.id.tv_text)).getText().toString()));
        ((CheckBox) units.getAdapter().getView(0, null, units).findViewById(R.id.mCheckBox)).setChecked(true);
        // The confirm label counts picks across both tabs: one school plus one office gives 2.
        assertEquals("确定(2)", ((TextView) activity.findViewById(R.id.tv_confirm)).getText());
        click(activity.findViewById(R.id.tv_confirm));

        assertTrue(activity.isFinishing());
        // The result lists the picked ids under "result_tag", the school's id before the office's.
        assertEquals(List.of("o2", "o3"), shadowOf(activity).getResultIntent().getStringArrayListExtra("result_tag"));
    }
}
