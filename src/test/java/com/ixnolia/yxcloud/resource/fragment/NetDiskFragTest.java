/*
 * Robolectric tests of the network disk screen opened by NetDiskFrag.TAG_KEY, driving it as a user
 * would and checking both the views and, where it matters, the server's own listings. The helpers
 * chain: openDisk logs in and waits for the first rows, handle finds a row by name and picks an
 * action from its menu dialog, confirmName fills the folder-name dialog, and newFolder combines
 * them and waits for the new row. Many waits name a row that must remain as well as one that must
 * vanish, so an empty list during a reload is not taken as success.
 */
package com.ixnolia.yxcloud.resource.fragment;

import static com.ixnolia.yxcloud.resource.ResScreens.click;
import static com.ixnolia.yxcloud.resource.ResScreens.dialog;
import static com.ixnolia.yxcloud.resource.ResScreens.diskNames;
import static com.ixnolia.yxcloud.resource.ResScreens.find;
import static com.ixnolia.yxcloud.resource.ResScreens.follow;
import static com.ixnolia.yxcloud.resource.ResScreens.open;
import static com.ixnolia.yxcloud.resource.ResScreens.root;
import static com.ixnolia.yxcloud.resource.ResScreens.tap;
import static com.ixnolia.yxcloud.resource.ResScreens.texts;
import static com.ixnolia.yxcloud.resource.ResScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.ui.file.FileBean;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.resource.CommResourceActivity;
import com.ixnolia.yxcloud.resource.bean.SyncResBean;
import com.ixnolia.yxcloud.resource.service.Resource_Manager;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The tall screen qualifier lets long lists lay out their rows as views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class NetDiskFragTest {

    private static CommResourceActivity openDisk(String login) throws Exception {
        CommResourceActivity disk = open(login, NetDiskFrag.TAG_KEY, "我的网盘");
        // A non-empty name list means the server's first answer has been shown.
        waitFor(() -> !texts(root(disk), R.id.tv_name).isEmpty());
        return disk;
    }

    /**
     * Compares against the texts of shown tv_name views only, so hidden rows do not count.
     */
    private static boolean shows(Activity disk, String name) {
        return texts(root(disk), R.id.tv_name).contains(name);
    }

    /** 条目 name 的操作菜单里点 action */
    private static void handle(Activity disk, String name, String action) {
        // Climbs from the name to the row that holds the arrow; menu entries have no id, so the
        // action is matched among id-less TextViews.
        View row = find(root(disk), R.id.tv_name, name);
        while (row.findViewById(R.id.iv_arrow) == null) row = (View) row.getParent();
        tap(row.findViewById(R.id.iv_arrow));
        click(dialog(), View.NO_ID, action);
    }

    /** 在文件夹名对话框里输入 name 并确定 */
    private static void confirmName(String name) {
        ((EditText) dialog().findViewById(R.id.et_dir_name)).setText(name);
        tap(dialog().findViewById(R.id.tv_confirm));
    }

    private static void newFolder(Activity disk, String name) throws InterruptedException {
        // The new-folder button opens the name dialog that confirmName fills.
        tap(disk.findViewById(R.id.tv_new_dir));
        confirmName(name);
        waitFor(() -> shows(disk, name));
    }

    @Test
    public void studentBrowsesOwnDiskWithCapacity() throws Exception {
        CommResourceActivity disk = openDisk("student01");
        waitFor(() -> shows(disk, "读书笔记.txt"));
        assertEquals("我的网盘", ((TextView) disk.findViewById(R.id.tv_toolbar_title)).getText().toString());
        // Exact order: the folder is listed before the file.
        assertEquals("[作业, 读书笔记.txt]", texts(root(disk), R.id.tv_name).toString());
        // The capacity text is awaited on its own and must begin with the used and total sizes.
        waitFor(() -> ((TextView) disk.findViewById(R.id.tv_storage_status)).getText().toString().startsWith("(容量2.0KB/50.0MB"));

        // 打开文件夹: 同一容器以文件夹 id 打开
        click(root(disk), R.id.tv_name, "作业");
        // The folder page takes the folder name as its title and hides the toolbar-right view.
        Activity folder = follow(disk);
        assertEquals("作业", ((TextView) folder.findViewById(R.id.tv_toolbar_title)).getText().toString());
        assertFalse(folder.findViewById(R.id.tv_toolbar_right).isShown());
    }

    @Test
    public void teacherMakesRenamesAndDeletesAFolder() throws Exception {
        CommResourceActivity disk = openDisk("teacher01");
        tap(disk.findViewById(R.id.tv_new_dir));
        EditText input = (EditText) dialog().findViewById(R.id.et_dir_name);
        // With an empty name the confirm button is disabled.
        input.setText("");
        assertFalse(dialog().findViewById(R.id.tv_confirm).isEnabled());
        confirmName("备课T");
        waitFor(() -> shows(disk, "备课T"));

        handle(disk, "备课T", "重命名");
        // The rename dialog names, in its subtitle, the folder being renamed.
        assertEquals("重命名文件夹\"备课T\"", ((TextView) dialog().findViewById(R.id.tv_secondary_title)).getText().toString());
        confirmName("备课资料T");
        waitFor(() -> shows(disk, "备课资料T") && !shows(disk, "备课T"));

        handle(disk, "备课资料T", "删除");
        click(dialog(), R.id.tv_item_name, "确定");
        // The wait also needs an existing file, so an empty list mid-reload does not pass as the
        // folder being gone.
        waitFor(() -> shows(disk, "开学第一课.docx") && !shows(disk, "备课资料T"));
    }

    @Test
    public void teacherUploadsAFileAndDownloadsItAgain() throws Exception {
        CommResourceActivity disk = openDisk("teacher01");
        File local = new File(RuntimeEnvironment.getApplication().getFilesDir(), "期末复习提纲T.txt");
        Files.write(local.toPath(), "第一章 复习要点".getBytes(StandardCharsets.UTF_8));

        tap(disk.findViewById(R.id.tv_upload));
        click(dialog(), R.id.tv_item_name, "其他文件");
        // The file picker never runs; its request is taken off the queue and answered with a
        // FileBean, as if the local file had been chosen.
        ShadowActivity.IntentForResult pick = shadowOf(disk).getNextStartedActivityForResult();
        Intent picked = new Intent().putExtra("tag", new FileBean(local.getName(), local.getPath()));
        shadowOf(disk).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        // The upload is first confirmed on the server under the logged-in user's id; then the list
        // is refreshed by hand and checked.
        waitFor(() -> diskNames(MyApplication.AccountManager.getCY_UID()).contains("期末复习提纲T.txt"));
        ((XRecyclerView) disk.findViewById(R.id.rv_comment)).refresh();
        waitFor(() -> shows(disk, "期末复习提纲T.txt"));

        handle(disk, "期末复习提纲T.txt", "下载");
        File downloaded = new File(CommonUtils.getDownloadPath(), "期末复习提纲T.txt");
        // Waits until the downloaded copy exists with content, then compares it as UTF-8 with what
        // was uploaded.
        waitFor(() -> downloaded.exists() && downloaded.length() > 0);
        assertEquals("第一章 复习要点", new String(Files.readAllBytes(downloaded.toPath()), StandardCharsets.UTF_8));

        // 传输列表
        tap((View) disk.findViewById(R.id.tv_storage_status).getParent());
        Activity transfers = follow(disk);
        assertEquals("传输列表", ((TextView) transfers.findViewById(R.id.tv_toolbar_title)).getText().toString());
    }

    @Test
    public void teacherMovesAFolderIntoAnother() throws Exception {
        CommResourceActivity disk = openDisk("teacher01");
        newFolder(disk, "移动T");
        newFolder(disk, "目标T");

        handle(disk, "移动T", "移动");
        Activity picker = follow(disk);
        // The move picker lists folders only, so the file must be missing from it.
        waitFor(() -> texts(root(picker), R.id.tv_dir_name).contains("目标T"));
        assertFalse(texts(root(picker), R.id.tv_dir_name).contains("开学第一课.docx"));
        tap(picker.findViewById(R.id.tv_move_here));
        // Moving an item into the folder it already sits in is refused with a toast.
        assertEquals("需要移动的文件或者文件夹已经存在当前目录中!", ShadowToast.getTextOfLatestToast());

        click(root(picker), R.id.tv_dir_name, "目标T");
        Activity target = follow(picker);
        // Confirming in the nested picker finishes it and the picker below, and the disk list
        // drops the moved folder.
        tap(target.findViewById(R.id.tv_move_here));
        waitFor(target::isFinishing);
        assertTrue(picker.isFinishing());
        waitFor(() -> shows(disk, "目标T") && !shows(disk, "移动T"));

        click(root(disk), R.id.tv_name, "目标T");
        Activity folder = follow(disk);
        // The moved folder now shows inside its target.
        waitFor(() -> shows(folder, "移动T"));
    }

    @Test
    public void editModeSelectsAndDeletesTogether() throws Exception {
        CommResourceActivity disk = openDisk("teacher01");
        newFolder(disk, "批量一T");
        newFolder(disk, "批量二T");

        tap(disk.findViewById(R.id.tv_edit));
        // Edit mode changes the title, which then counts the selected rows, here 2 after two
        // clicks.
        assertEquals("选择文件", ((TextView) disk.findViewById(R.id.tv_title)).getText().toString());
        click(root(disk), R.id.tv_name, "批量一T");
        click(root(disk), R.id.tv_name, "批量二T");
        assertEquals("已选择2项", ((TextView) disk.findViewById(R.id.tv_title)).getText().toString());
        // Climbs from the name to the row holding the checkbox, to check that the row is ticked.
        View row = find(root(disk), R.id.tv_name, "批量一T");
        while (row.findViewById(R.id.checkbox) == null) row = (View) row.getParent();
        assertTrue(((CheckBox) row.findViewById(R.id.checkbox)).isChecked());

        // The delete button has no id and is found by its text; one tap removes both folders and
        // leaves edit mode.
        click(root(disk), View.NO_ID, "删除");
        waitFor(() -> shows(disk, "开学第一课.docx") && !shows(disk, "批量一T") && !shows(disk, "批量二T"));
        assertFalse(disk.findViewById(R.id.ll_edit).isShown());
    }

    @Test
    public void teacherSharesAFileToTheResourceCenter() throws Exception {
        CommResourceActivity disk = openDisk("teacher01");
        waitFor(() -> shows(disk, "开学第一课.docx"));
        handle(disk, "开学第一课.docx", "分享到资源中心");
        Activity share = follow(disk);
        assertEquals("分享文件到资源中心", ((TextView) share.findViewById(R.id.tv_toolbar_title)).getText().toString());
        // Walks the catalogue one level per click, each level waiting for its node to load.
        for (String node : new String[]{"数学", "人教版", "学前"}) {
            waitFor(() -> find(root(share), R.id.tv_text, node) != null);
            click(root(share), R.id.tv_text, node);
        }
        waitFor(() -> find(root(share), R.id.tv_text, "第一单元 数一数") != null);
        View unit = find(root(share), R.id.tv_text, "第一单元 数一数");
        // The select button sits beside the unit's text in the same parent.
        tap(((View) unit.getParent()).findViewById(R.id.tv_select));
        waitFor(share::isFinishing);

        // The server's search for the title returns the shared file first; its extension and
        // rtype1 value are checked.
        SyncResBean shared = Resource_Manager.getInstance().getService()
                .searchRes("Search", "LearnResource", "syncResource", "开学第一课", "1", "10").toBlocking().first().getData().get(0);
        assertEquals("docx", shared.getExtension());
        assertEquals("0100", shared.getRtype1());
    }

    @Test
    public void uploadBeyondTheCapacityIsRefused() throws Exception {
        CommResourceActivity disk = openDisk("student01");
        File big = new File(RuntimeEnvironment.getApplication().getFilesDir(), "录像.mp4");
        try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
            // 60L << 20 is 62,914,560 bytes, 60MB, more than the 50.0MB capacity the student's
            // disk shows; setLength gives the file that size.
            file.setLength(60L << 20);
        }
        tap(disk.findViewById(R.id.tv_upload));
        click(dialog(), R.id.tv_item_name, "其他文件");
        ShadowActivity.IntentForResult pick = shadowOf(disk).getNextStartedActivityForResult();
        shadowOf(disk).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("tag", new FileBean(big.getName(), big.getPath())));
        // The refusal appears as the dialog's hint.
        waitFor(() -> "容量不足!".equals(((TextView) dialog().findViewById(R.id.tv_hint)).getText().toString()));
        assertFalse(diskNames("200102").contains("录像.mp4"));
    }

    @Test
    public void teacherSharesAFileToAVocationalCourse() throws Exception {
        CommResourceActivity disk = openDisk("teacher01");
        waitFor(() -> shows(disk, "校园.png"));
        handle(disk, "校园.png", "分享到资源中心");
        Activity share = follow(disk);
        waitFor(() -> find(root(share), R.id.tv_text, "语言") != null);

        // 选择 "职教专业课资源": 分类 → 专业 → 课程 → 单元
        tap(find(root(share), View.NO_ID, "同步资源"));
        // Tapping the id-less text opens the place drop-down; its list lives in a private
        // popupWindow field, read here by reflection.
        View dropMenu = ((ViewGroup) share.findViewById(R.id.rl_filter_container)).getChildAt(0);
        View menu = ReflectionHelpers.<PopupWindow>getField(dropMenu, "popupWindow").getContentView();
        ListView places = (ListView) ((ViewGroup) menu).getChildAt(0);
        // Position 1 is the second entry of the place list.
        places.performItemClick(null, 1, 1);
        for (String node : new String[]{"财经商贸类", "会计", "基础会计"}) {
            waitFor(() -> find(root(share), R.id.tv_text, node) != null);
            click(root(share), R.id.tv_text, node);
        }
        waitFor(() -> find(root(share), R.id.tv_text, "第二章 会计要素") != null);
        tap(((View) find(root(share), R.id.tv_text, "第二章 会计要素").getParent()).findViewById(R.id.tv_select));
        waitFor(share::isFinishing);

        // The same server check, this time through the occupationResource search.
        SyncResBean shared = Resource_Manager.getInstance().getService()
                .searchRes("Search", "LearnResource", "occupationResource", "校园", "1", "10").toBlocking().first().getData().get(0);
        assertEquals("png", shared.getExtension());
    }
}
