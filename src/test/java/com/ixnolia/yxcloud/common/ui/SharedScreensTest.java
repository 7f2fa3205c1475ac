/*
 * Robolectric tests for screens and helpers used across modules. Each test opens a screen with a
 * Tag or intent extra and drives it through its views, EventBus posts or direct calls. It then
 * reads back the result intent, the latest toast, a server count or the local database. Activities
 * started by a screen are not launched; the tests read them from the shadow's started-activity
 * queue.
 */
package com.ixnolia.yxcloud.common.ui;

import static com.ixnolia.yxcloud.me.MeScreens.click;
import static com.ixnolia.yxcloud.me.MeScreens.findText;
import static com.ixnolia.yxcloud.me.MeScreens.open;
import static com.ixnolia.yxcloud.me.MeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ixnolia.yxcloud.LoginHelper;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.app.StatisticMethod;
import com.ixnolia.yxcloud.common.bean.SelectBean;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.bean.UploadFileBean;
import com.ixnolia.yxcloud.common.db.DataBaseHandler;
import com.ixnolia.yxcloud.common.net.SerializableWrapper;
import com.ixnolia.yxcloud.common.ui.file.FileBean;
import com.ixnolia.yxcloud.common.ui.file.FileOpenManager;
import com.ixnolia.yxcloud.common.ui.file.FileTypeMatcher;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.FileProgressDialog;
import com.ixnolia.yxcloud.me.MeScreens;
import com.ixnolia.yxcloud.me.bean.TypeNumberBean;
import com.ixnolia.yxcloud.me.service.Me_Manager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SharedScreensTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Asks the server synchronously, through toBlocking().first(), for the user's counts and
     * returns the number string of the given type. It returns null when that type is absent, so
     * waitFor can keep polling.
     */
    private static String count(String cyuid, String type) {
        for (TypeNumberBean bean : Me_Manager.getInstance().getService()
                .dataCount("api", "DataCount", "userScore", cyuid).toBlocking().first().getData().getTypeNumber()) {
            if (bean.getType().equals(type)) return bean.getNumber();
        }
        return null;
    }

    @Test
    public void photoViewerPagesThroughThePictures() {
        Tag tag = new Tag();
        tag.setKey(1);
        tag.setObj(new ArrayList<>(Arrays.asList("http://www.edu-portal.example/data/upload/avatar/101_big.png",
                "http://www.edu-portal.example/data/upload/avatar/102_big.png")));
        // Two URLs give two pages; with attachObject 0 and key 1 the viewer is expected to sit on
        // item 1.
        tag.setAttachObject(0);
        Activity activity = open(PhotoViewActivity.class, tag);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_photo);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void addedRecordsShowInTheOperationStatistics() throws Exception {
        // A new account starts with no records, so the count goes to 1 and then to 2, and no toast
        // appears while adding succeeds.
        String login = MeScreens.newAccount("stat01", "13988880001");
        LoginHelper.login(context, login);
        String cyuid = MyApplication.AccountManager.getCY_UID();
        StatisticMethod.INSTANCE.addRecord(context, "1", "0003", cyuid);
        waitFor(() -> "1".equals(count(cyuid, "0003")));
        StatisticMethod.INSTANCE.addRecord(context, "1", "0003", cyuid);
        waitFor(() -> "2".equals(count(cyuid, "0003")));
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        // An unknown user id makes the add fail, and the failure shows only as a toast.
        StatisticMethod.INSTANCE.addRecord(context, "1", "0003", "no-such-user");
        waitFor(() -> "添加记录失败!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void emojiInputReturnsTheTypedText() {
        Tag tag = new Tag();
        tag.setAttachValue("说点什么...");
        Activity activity = open(TransparentKBActivity.class, tag);
        // 软键盘弹出: 页面高度缩小, 输入栏出现在键盘上方
        View frame = activity.findViewById(R.id.keyboard_frame);
        // Half the screen height stands in for the keyboard; idling the main looper runs the
        // layout pass the screen reacts to before the input is used.
        frame.getLayoutParams().height = frame.getHeight() - MyApplication.screenHeight / 2;
        frame.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        EditText input = (EditText) activity.findViewById(R.id.et_input_txt);
        assertEquals("说点什么...", input.getHint().toString());
        input.setText("今天的作业完成了[微笑]");
        click(activity, R.id.bt_send);
        // Send finishes the screen with RESULT_CODE and returns the typed text as the attachObject
        // of the Tag in the tag extra.
        assertTrue(activity.isFinishing());
        assertEquals(TransparentKBActivity.RESULT_CODE, shadowOf(activity).getResultCode());
        Tag result = (Tag) shadowOf(activity).getResultIntent().getSerializableExtra("tag");
        assertEquals("今天的作业完成了[微笑]", result.getAttachObject());
    }

    @Test
    public void multiChoicePickerReturnsTheCheckedItems() {
        SelectBean<String> bean = new SelectBean<>();
        bean.setAllList(new ArrayList<>(Arrays.asList("七年级(1)班", "七年级(2)班", "八年级(1)班")));
        bean.setSelectedList(new ArrayList<>(Arrays.asList("七年级(2)班")));
        bean.setMode(ListView.CHOICE_MODE_MULTIPLE);
        Intent intent = new Intent(context, SelectActivity.class);
        intent.putExtra("serial", bean);
        Activity activity = Robolectric.buildActivity(SelectActivity.class, intent).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.list);
        // Item 2 is checked on top of the preselected item 1, and the result keeps list order: the
        // second and third class names.
        list.performItemClick(null, 2, 2);
        click(activity, R.id.tv_circle_confirm);
        assertEquals(1, shadowOf(activity).getResultCode());
        @SuppressWarnings("unchecked")
        SerializableWrapper<List<String>> result = (SerializableWrapper<List<String>>)
                shadowOf(activity).getResultIntent().getSerializableExtra("serial");
        assertEquals(Arrays.asList("七年级(2)班", "八年级(1)班"), result.getT());
    }

    @Test
    public void pickingALocalFileReturnsItsPath() throws Exception {
        File doc = new File(CommonUtils.getDownloadPath(), "导学案.pdf");
        doc.getParentFile().mkdirs();
        // One byte makes the file non-empty; the Tag passes the extensions the picker is given,
        // and .pdf is one of them.
        Files.write(doc.toPath(), new byte[]{1});
        Tag tag = new Tag();
        tag.setKey(2);
        tag.setAttachObject(new String[]{"doc", "pdf"});
        Activity activity = open(LocalFileActivity.class, tag);
        View pager = activity.findViewById(R.id.viewpager);
        // The list is searched only after the name is shown, because its rows appear after
        // loading.
        waitFor(() -> findText(pager, "导学案.pdf") != null);
        ListView files = (ListView) activity.findViewById(R.id.lv_file);
        for (int i = 0; i < files.getCount(); i++) {
            // Adapter items are compared with the File itself, so equals finds the row for the
            // file written above.
            if (doc.equals(files.getItemAtPosition(i))) files.performItemClick(null, i, i);
        }
        assertTrue(activity.isFinishing());
        // Picking returns result code 110 and a FileBean that holds the absolute path.
        assertEquals(110, shadowOf(activity).getResultCode());
        FileBean picked = (FileBean) shadowOf(activity).getResultIntent().getSerializableExtra("tag");
        assertEquals(doc.getAbsolutePath(), picked.getPath());
    }

    @Test
    public void uploadProgressShowsEachFilesState() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FileProgressDialog dialog = new FileProgressDialog(host, 2, host.getFragmentManager());
        dialog.show();
        // Files are told apart by their tag index. After file 1 reaches 100 with its done label,
        // the total reads done 1 of 2. Posting file 0 again with a failed label then adds a failed
        // count of 1.
        post(0, "教案.docx", 50, "50%");
        post(1, "课件.pptx", 100, "完成");
        View rows = dialog.findViewById(R.id.ll_progress_container);
        assertNotNull(findText(rows, "教案.docx"));
        assertNotNull(findText(rows, "50%"));
        assertEquals("已完成1/2", ((android.widget.TextView) dialog.findViewById(R.id.tv_total_progress)).getText().toString());
        post(0, "教案.docx", 0, "失败");
        assertEquals("已完成1/2,失败1个", ((android.widget.TextView) dialog.findViewById(R.id.tv_total_progress)).getText().toString());
    }

    /**
     * Posts to the default EventBus, which the dialog is expected to listen on; TestMyApplication
     * makes that a new bus in each test.
     */
    private static void post(int index, String name, int percent, String state) {
        UploadFileBean bean = new UploadFileBean();
        bean.setTag(index);
        bean.setFileName(name);
        bean.setPbProgress(percent);
        bean.setTvProgress(state);
        EventBus.getDefault().post(bean);
    }

    @Test
    public void filesOpenByTheirType() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Tag pic = new Tag();
        pic.setObj("http://files.example/a.png");
        pic.setAttachObject("a.png");
        FileOpenManager.handler(FileTypeMatcher.matchType(host, "a.png"), pic, host);
        Intent photo = shadowOf(host).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), photo.getComponent().getClassName());

        Tag page = new Tag();
        page.setObj("/sdcard/YuXiCloud/download/说明.html");
        page.setAttachObject("说明.html");
        FileOpenManager.handler(FileTypeMatcher.matchType(host, "说明.html"), page, host);
        Tag web = (Tag) shadowOf(host).getNextStartedActivity().getSerializableExtra("tag");
        assertEquals("file:///sdcard/YuXiCloud/download/说明.html", web.getObj());

        // Reuses the HTML Tag, so only the type matched from data.xyz decides the outcome.
        FileOpenManager.handler(FileTypeMatcher.matchType(host, "data.xyz"), page, host);
        assertEquals("暂不支持打开该类型的文件!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchHistoryKeepsTheLatestFifteen() {
        DataBaseHandler db = DataBaseHandler.getInstance(context);
        db.clearAllSuggests();
        for (int i = 1; i <= 16; i++) {
            db.insertSuggests("语文" + i);
            // Each insert is followed by one second of looper time, so the entries are spaced out
            // in time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        db.insertSuggests("语文2");
        List<String> history = db.getAllSuggests();
        assertEquals(15, history.size());
        assertEquals("语文2", history.get(0));
        assertEquals("语文16", history.get(1));
        // At most 15 entries are kept, newest first. Inserting an existing name again moves it to
        // the top instead of adding a duplicate, and the oldest entry, 语文1, is gone.
        assertFalse(db.isSuggestExist("语文1"));
    }
}
