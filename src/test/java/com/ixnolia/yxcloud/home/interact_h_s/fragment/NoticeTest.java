/*
 * Robolectric tests for school notices: publishing a class notice with a picture, a file and a
 * recording, a parent reading a notice while the teacher sees read statistics, and the publish
 * form's checks. The published notice is verified outside the UI, through the service's
 * getNoticeList and getNoticeDetail calls and by downloading an attachment with OkHttp. These
 * checks therefore need the same server the screens talk to. Pickers that would start other
 * activities are driven by hand, by feeding results into the fragment's onActivityResult.
 */
package com.ixnolia.yxcloud.home.interact_h_s.fragment;

import static com.ixnolia.yxcloud.home.interact_h_s.Screens.waitFor;
import com.ixnolia.yxcloud.home.interact_h_s.InteractActivity;
import com.ixnolia.yxcloud.home.interact_h_s.Screens;
import com.ixnolia.yxcloud.home.interact_h_s.ShadowAnimationClock;
import org.robolectric.annotation.Config;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnolia.yxcloud.LoginHelper;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.circle.ui.PublishTest;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.audio.SoundRecoderActivity;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.ui.file.FileBean;
import com.ixnolia.yxcloud.common.net.SerializableWrapper;
import com.ixnolia.yxcloud.home.interact_h_s.bean.ClassBean;
import com.ixnolia.yxcloud.home.interact_h_s.bean.NoticeBeanWrapper;
import com.ixnolia.yxcloud.home.interact_h_s.bean.NoticeDetailBean;
import com.ixnolia.yxcloud.home.interact_h_s.bean.ResBean;
import com.ixnolia.yxcloud.home.interact_h_s.service.H_S_Manager;
import com.ixnolia.yxcloud.home.interact_h_s.ui.SelectClassActivity;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAnimationClock.class)
public class NoticeTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The current account's UID is read when the call is made, so the returned detail depends on
     * who is logged in. toBlocking().first() waits for the reply.
     */
    private static NoticeDetailBean detail(String noticeId) {
        return H_S_Manager.getInstance().getService().getNoticeDetail("Api", "Notice", "getNoticeDetail",
                MyApplication.AccountManager.getCY_UID(), noticeId).toBlocking().first().getData();
    }

    private File file(String name, String text) throws Exception {
        // The file is written to the application's cache directory with the given text as UTF-8.
        // The test later compares the downloaded body with this text.
        File file = new File(context.getCacheDir(), name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    public void teacherPublishesAClassNoticeWithAPictureAFileAndARecording() throws Exception {
        LoginHelper.login(context, "teacher01");
        // CLASS_NOTICE is passed as the Tag obj to choose the class-notice form.
        PublishNoticeFrag frag = Screens.open(PublishNoticeFrag.TAG_KEY, PublishNoticeFrag.CLASS_NOTICE, null);
        View root = frag.getView();
        ((TextView) root.findViewById(R.id.et_input_title)).setText("运动会报名");
        ((TextView) root.findViewById(R.id.et_note_content)).setText("请于周三前报名参加校运动会。");

        // 选班级: 七年级(2)班
        Screens.click(root.findViewById(R.id.tv_select_class));
        // Robolectric only records the class-picker launch, so the test takes that intent and
        // starts SelectClassActivity itself.
        Intent selectIntent = shadowOf(frag.getActivity()).getNextStartedActivity();
        assertEquals(SelectClassActivity.class.getName(), selectIntent.getComponent().getClassName());
        SelectClassActivity select = Screens.start(SelectClassActivity.class, selectIntent);
        ListView classes = (ListView) select.findViewById(R.id.list);
        // Two classes are expected from the server; index 1 is the second of them.
        waitFor(() -> classes.getCount() == 2);
        classes.setItemChecked(1, true);
        select.findViewById(R.id.tv_confirm).performClick();
        // The picker's result code and data are handed back by hand, using the same request code
        // the validation test uses for a class selection.
        frag.onActivityResult(11, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        // The selected class names are shown each followed by a comma, so one class reads "name,".
        assertEquals("七年级(2)班,", ((TextView) root.findViewById(R.id.tv_select_class)).getText().toString());

        // 图片(从手机相册选择)、其他文件、录音, 各自上传后加一行
        PublishTest.inAlbum("field.png");
        // Before this, inAlbum stages the album image that the album choice, option 1 of the
        // sheet, will return.
        Screens.click(root.findViewById(R.id.ll_add_pic));
        Screens.chooseInSheet(1);
        // The file and recording pickers are skipped; their results are delivered directly, with a
        // FileBean under "tag" and a path under SoundRecoderActivity.PATH.
        frag.onActivityResult(14, 110, new Intent().putExtra("tag", new FileBean("rules.pdf", file("rules.pdf", "pdf").getPath())));
        frag.onActivityResult(15, 118, new Intent().putExtra(SoundRecoderActivity.PATH, file("voice.amr", "amr").getPath()));
        LinearLayout pics = (LinearLayout) root.findViewById(R.id.pic_container);
        LinearLayout files = (LinearLayout) root.findViewById(R.id.attachments_container);
        LinearLayout audios = (LinearLayout) root.findViewById(R.id.audio_container);
        // Each container gains its row only after that attachment's upload completes, hence the
        // wait for all three.
        waitFor(() -> pics.getChildCount() == 1 && files.getChildCount() == 1 && audios.getChildCount() == 1);
        assertEquals("rules.pdf", ((TextView) files.getChildAt(0).findViewById(R.id.tv_file_name)).getText().toString());

        // Publishing succeeds only if the activity then finishes.
        Screens.click(root.findViewById(R.id.tv_publish_note));
        Activity activity = frag.getActivity();
        waitFor(activity::isFinishing);

        // 新通知在教师的通知列表最前, 附件可下载
        NoticeBeanWrapper.NoticeBean first = H_S_Manager.getInstance().getService().getNoticeList("Api", "Notice", "getNoticeList",
                "200101", "1", "10").toBlocking().first().getData().getList().get(0);
        assertEquals("运动会报名", first.getTitle());
        NoticeDetailBean detail = detail(first.getId());
        assertEquals("七年级(2)班", detail.getReceive_class());
        assertEquals("field.png", detail.getImgList().get(0).getName());
        // The picture is listed in imgList, so attachList holds the file and the recording, in
        // that order.
        assertEquals(2, detail.getAttachList().size());
        ResBean voice = detail.getAttachList().get(1);
        assertEquals("voice.amr", voice.getName());
        // The recording is downloaded from its URL, and its body must equal the "amr" text written
        // before upload.
        assertEquals("amr", new OkHttpClient().newCall(new Request.Builder().url(voice.getDownload_url()).build())
                .execute().body().string());
    }

    @Test
    public void parentReadsASchoolNoticeAndTheTeacherSeesTheChildAsRead() throws Exception {
        LoginHelper.login(context, "parent01");
        // The hub is started with a null Tag.
        InteractActivity hub = Screens.start(InteractActivity.class, (Tag) null);
        ListView list = (ListView) hub.findViewById(R.id.list);
        // At least two notices must have loaded before the list is scanned.
        waitFor(() -> list.getAdapter().getCount() >= 2);
        assertEquals(View.GONE, hub.findViewById(R.id.tv_publish_notice).getVisibility());
        // The position stays -1 if no title matches. The loop excludes footer rows and also
        // asserts that another class's notice is never listed for this parent.
        int position = -1;
        for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            String title = ((NoticeBeanWrapper.NoticeBean) list.getAdapter().getItem(i)).getTitle();
            assertFalse("another class's notice", title.equals("春游报名"));
            if (title.equals("期中考试安排")) position = i;
        }
        // As in the other tests, the click is followed by reading the Tag it navigated with, not
        // by a started activity.
        list.performItemClick(null, position, position);
        Tag tag = Screens.nextTag(hub);
        assertEquals(NoticeDetailFrag.TAG_KEY, tag.getKey());

        NoticeDetailFrag parentView = Screens.open(tag.getKey(), tag.getObj(), null);
        TextView content = (TextView) parentView.getView().findViewById(R.id.tv_notice_content);
        waitFor(() -> content.getText().length() > 0);
        assertEquals("本周四、周五进行期中考试，请同学们认真复习。", content.getText().toString());
        // For a parent the read-statistics block is hidden.
        assertEquals(View.GONE, parentView.getView().findViewById(R.id.ll_read_statistics).getVisibility());

        LoginHelper.login(context, "teacher01");
        // The same Tag is reopened after switching to the teacher, so both views show the same
        // notice.
        NoticeDetailFrag teacherView = Screens.open(tag.getKey(), tag.getObj(), null);
        View statistics = teacherView.getView().findViewById(R.id.ll_read_statistics);
        waitFor(() -> statistics.getVisibility() == View.VISIBLE);
        // Four receivers with one reader leave three unread names, which is what the grid adapter
        // must hold.
        assertEquals("共4人", ((TextView) statistics.findViewById(R.id.tv_stu_count)).getText().toString());
        assertEquals("已读1人", ((TextView) statistics.findViewById(R.id.tv_stu_read_count)).getText().toString());
        android.widget.Adapter unread = ((android.widget.AdapterView<?>) statistics.findViewById(R.id.gv_stu_names)).getAdapter();
        assertEquals(3, unread.getCount());
        assertEquals("王芳", unread.getItem(0));
    }

    @Test
    public void publishNoticeNeedsTitleClassAndContent() throws Exception {
        LoginHelper.login(context, "teacher01");
        PublishNoticeFrag frag = Screens.open(PublishNoticeFrag.TAG_KEY, PublishNoticeFrag.CLASS_NOTICE, null);
        View root = frag.getView();
        // Each click reports only the first missing field, in the order title, class, content, so
        // the fields are filled one at a time between clicks.
        Screens.click(root.findViewById(R.id.tv_publish_note));
        assertEquals("请输入标题!", ShadowToast.getTextOfLatestToast());
        ((TextView) root.findViewById(R.id.et_input_title)).setText("通知");
        Screens.click(root.findViewById(R.id.tv_publish_note));
        assertEquals("请选择班级!", ShadowToast.getTextOfLatestToast());
        // A class is supplied through result code 21 with a SerializableWrapper under "serial",
        // not through the picker activity.
        frag.onActivityResult(11, 21, new Intent().putExtra("serial", classes("1001")));
        Screens.click(root.findViewById(R.id.tv_publish_note));
        assertEquals("请输入通知内容!", ShadowToast.getTextOfLatestToast());
        assertFalse(frag.getActivity().isFinishing());
    }

    /**
     * Builds a one-class list wrapped for the "serial" extra; only the id varies between callers.
     */
    private static SerializableWrapper<List<ClassBean>> classes(String id) {
        ClassBean classBean = new ClassBean();
        classBean.setId(id);
        classBean.setName("七年级(1)班");
        SerializableWrapper<List<ClassBean>> wrapper = new SerializableWrapper<>();
        wrapper.setT(Collections.singletonList(classBean));
        return wrapper;
    }
}
