/*
 * Shows a circle's members as an alphabetically indexed, searchable list and lets the user add
 * members, delete selected members (creator only) and hand class admin rights to another member.
 * onCreate reads the member list and circle details from the "tag" argument and registers with
 * EventBus. onViewCreated wires the toolbar actions, then initViews builds SortModel rows through
 * filledData, sorts them with PinyinComparator and binds a SortAdapter. SourceDateList is the
 * shared row list: a successful delete rebuilds it from members, and filterData sorts either it or
 * a filtered copy before passing that to the adapter. Server calls subscribe on a new thread and
 * report back on the main thread through loadingDialog.
 */
package com.ixnolia.yxcloud.circle.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.circle.bean.CircleDetailBean;
import com.ixnolia.yxcloud.circle.bean.CreateUserBean;
import com.ixnolia.yxcloud.circle.bean.MemberBean;
import com.ixnolia.yxcloud.circle.service.Circle_Manager;
import com.ixnolia.yxcloud.circle.service.Circle_Service;
import com.ixnolia.yxcloud.circle.ui.MemberAddActivity;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.base.SimpleTextWatcher;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.BottomSheetActionDialog;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.common.widget.sortlistview.CharacterParser;
import com.ixnolia.yxcloud.common.widget.sortlistview.ClearEditText;
import com.ixnolia.yxcloud.common.widget.sortlistview.PinyinComparator;
import com.ixnolia.yxcloud.common.widget.sortlistview.SideBar;
import com.ixnolia.yxcloud.common.widget.sortlistview.SortAdapter;
import com.ixnolia.yxcloud.common.widget.sortlistview.SortModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MemberListFrag extends Fragment {

    public static final int KEY_TAG = 185810058;
    /**
     * Key set on the Tag that is posted on EventBus after a successful delete, so other
     * subscribers can tell this event apart.
     */
    public static final int REFRESH_TAG = 185810059;
    @BindView(R.id.sidrbar)
    SideBar sideBar;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.country_lvcountry)
    ListView sortListView;
    @BindView(R.id.filter_edit)
    ClearEditText mClearEditText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_left)
    TextView tvToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.img_toolbar_right)
    ImageView imgToolbarRight;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    private SortAdapter adapter;
    private LoadingDialog loadingDialog;
    /**
     * Member beans taken from the argument Tag; deleteMembers removes entries from this list, and
     * filledData rebuilds the rows from it.
     */
    private List<MemberBean> members;
    private Unbinder unbinder;
    private CharacterParser characterParser;
    /**
     * Handed to the SortAdapter constructor; deleteMembers clears and refills this same list
     * before notifyDataSetChanged instead of assigning a new one.
     */
    private List<SortModel> SourceDateList = new ArrayList<>();
    private PinyinComparator pinyinComparator;
    private String title;
    /**
     * Copy of the adapter's current selection, replaced each time the selection listener fires;
     * deleteMembers reads the user ids from it.
     */
    private List<SortModel> selectedMembers = new ArrayList<>();
    private String circleId;
    private Circle_Service mService;
    private boolean isDelMode = false;
    private boolean isCreator = false;
    /**
     * Stays null for circles without a class id, and in that case modifyAdmin returns without
     * showing anything.
     */
    private String classId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; while registered, SortModel events reach
        // onReceiveMsg.
        EventBus.getDefault().register(this);
        // Requires a Serializable "tag" argument whose obj is a List<MemberBean> and whose attach
        // object is a CircleDetailBean; any other types make these casts throw.
        Tag tag = (Tag) getArguments().getSerializable("tag");
        members = (List<MemberBean>) tag.getObj();
        CircleDetailBean circleDetailBean = (CircleDetailBean) tag.getAttachObject();
        title = circleDetailBean.getTitle();
        circleId = circleDetailBean.getId();
        classId = circleDetailBean.getClass_id();
        // Compares the signed-in account's id with the circle creator's user id; because equals is
        // called on the account id, a null account id throws here.
        isCreator = MyApplication.AccountManager.getCY_UID().equals(circleDetailBean.getCreate_user().getUser_id());
        mService = Circle_Manager.getInstance().getService();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View _rootView = inflater.inflate(R.layout.frag_member_list, container, false);
        unbinder = ButterKnife.bind(this, _rootView);
        // Created once per view so that every later request in this fragment reuses the same
        // dialog.
        loadingDialog = new LoadingDialog(getActivity());
        return _rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Appends a fixed suffix to the circle title taken from the argument.
        tvToolbarTitle.setText(title + "圈子成员");

        imgToolbarRight.setImageResource(R.mipmap.ic_three_dot);
        imgToolbarRight.setVisibility(View.VISIBLE);

        // Non-creators get a single-item menu, so position 1 (delete) can only be chosen by the
        // creator.
        String[] ss = (!isCreator) ? new String[]{"添加新成员"} : new String[]{"添加新成员", "删除成员"};

        // A new bottom sheet is built on every tap, and its item positions follow the order of the
        // ss array.
        imgToolbarRight.setOnClickListener(v -> {
            BottomSheetActionDialog bottomSheetActionDialog = new BottomSheetActionDialog(getActivity(), ss);
            bottomSheetActionDialog.addItemListener(position -> {
                switch (position) {
                    case 0:
                        addMember();
                        break;
                    case 1:
                        // Enters delete mode: the three-dot icon is replaced by a delete text
                        // button, a cancel text appears on the left, and the adapter switches to
                        // selectable rows.
                        isDelMode = true;
                        tvToolbarRight.setText("删除");
                        tvToolbarRight.setVisibility(View.VISIBLE);
                        imgToolbarRight.setVisibility(View.GONE);

                        tvToolbarLeft.setVisibility(View.VISIBLE);
                        tvToolbarLeft.setText("取消");
                        adapter.setSelectMode(isDelMode);
                        adapter.notifyDataSetChanged();
                        break;
                }
            });
            bottomSheetActionDialog.show();
        });

        tvToolbarLeft.setOnClickListener(v -> cancleHandler());

        tvToolbarRight.setOnClickListener(v -> deleteMembers());

        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Leaves delete mode: it restores the three-dot icon, hides both text buttons and clears the
     * adapter's selection before redrawing.
     */
    private void cancleHandler() {
        isDelMode = false;
        tvToolbarRight.setVisibility(View.GONE);
        imgToolbarRight.setVisibility(View.VISIBLE);

        tvToolbarLeft.setVisibility(View.GONE);
        adapter.setSelectMode(isDelMode);
        adapter.clearAllSelected();
        adapter.notifyDataSetChanged();
    }

    public void deleteMembers() {
        // With nothing selected, only a toast is shown and no request is sent.
        if (selectedMembers.size() == 0) {
            CommonUtils.showShortToast(getActivity(), "请选择要删除的成员!");
        } else {
            // Joins the selected user ids with commas; for ids "7" and "9" the builder holds
            // "7,9,", and the delete below trims the trailing comma to give "7,9". The list is
            // non-empty here, so length is at least 1.
            StringBuilder memberBuilder = new StringBuilder();
            for (SortModel sortModel : selectedMembers) {
                memberBuilder.append(sortModel.getUserId());
                memberBuilder.append(",");
            }

            int length = memberBuilder.length();

            memberBuilder.delete(length - 1, length);

            loadingDialog.loadingStart("正在删除成员...");
            // Sends the circle id, the joined ids and the current user id. observeOn the main
            // thread lets the callbacks touch the views and the dialog.
            mService.deleteMembers("api", "User", "deleteMembers", circleId, memberBuilder.toString(), MyApplication.AccountManager.getCY_UID())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(stringCircleRepoWrapper -> {
                        int reCode = stringCircleRepoWrapper.getReCode();
                        String reMsg = stringCircleRepoWrapper.getReMsg();
                        // A reCode of 1 means success; any other code shows the server's reMsg as
                        // an error and leaves the list unchanged.
                        if (reCode != 1) {
                            loadingDialog.loadingError(reMsg);
                        } else {
                            for (SortModel s : selectedMembers) {
                                String userId = s.getUserId();
                                MemberBean memberBean = new MemberBean();
                                memberBean.setUser_id(userId);
                                // List.remove matches with equals, so a member is dropped only if
                                // MemberBean's equals treats this bean, which carries nothing but
                                // the user id, as equal to the stored one.
                                members.remove(memberBean);
                            }

                            // Delete mode is left first, so the rebuilt rows are drawn without
                            // checkboxes or stale selections.
                            cancleHandler();
                            SourceDateList.clear();
                            SourceDateList.addAll(filledData(members));
                            Collections.sort(SourceDateList, pinyinComparator);
                            adapter.notifyDataSetChanged();

                            Tag tag = new Tag();
                            tag.setKey(REFRESH_TAG);
                            // Tells other EventBus subscribers that the membership changed.
                            EventBus.getDefault().post(tag);

                            loadingDialog.loadingComplete(reMsg);
                        }
                    }, throwable -> loadingDialog.loadingError("加载出错!"));
        }
    }

    /**
     * Opens MemberAddActivity with the circle id as the Tag value.
     */
    private void addMember() {
        Tag tag = new Tag();
        tag.setValue(circleId);
        CommonUtils.goTo(getActivity(), MemberAddActivity.class, tag);
    }

    private void initViews() {
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();

        sideBar.setTextView(dialog);
        // Touching a letter on the side bar scrolls to the first row in that section; -1 means no
        // row has that letter, and then the list stays where it is.
        sideBar.setOnTouchingLetterChangedListener(s -> {
            int position = adapter.getPositionForSection(s.charAt(0));

            if (position != -1) {
                sortListView.setSelection(position);
            }
        });

        // Tapping a row only shows that member's name in a toast.
        sortListView.setOnItemClickListener((parent, view, position, id) -> {
            String name = ((SortModel) adapter.getItem(position)).getName();
            CommonUtils.showShortToast(getActivity(), name);
        });

        SourceDateList.clear();
        SourceDateList.addAll(filledData(members));

        Collections.sort(SourceDateList, pinyinComparator);
        // isCreator is passed in so the adapter can decide what the creator may select.
        adapter = new SortAdapter(getActivity(), isCreator, SourceDateList);
        // Keeps selectedMembers in step with the adapter and shows the count in the delete button,
        // for example "(2)" when two rows are checked.
        adapter.addSelectedListener(selectedList -> {
            selectedMembers.clear();
            selectedMembers.addAll(selectedList);
            tvToolbarRight.setText("删除(" + selectedList.size() + ")");
        });

        sortListView.setAdapter(adapter);

        // The list is filtered again on every keystroke.
        mClearEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                filterData(s.toString());
            }
        });
    }

    /**
     * Builds one SortModel per member from its create_user (name, avatar, user id) plus the
     * creator flag. The section letter is the upper-cased first character of the name's spelling
     * from characterParser: a spelling starting with "z" gives "Z", and anything that is not A–Z
     * gives "#".
     */
    private List<SortModel> filledData(List<MemberBean> datas) {
        List<SortModel> mSortList = new ArrayList<>();

        for (int i = 0; i < datas.size(); i++) {
            SortModel sortModel = new SortModel();
            MemberBean memberBean = datas.get(i);
            CreateUserBean create_user = memberBean.getCreate_user();
            String name = create_user.getUserName();
            sortModel.setName(name);
            sortModel.setPicUrl(create_user.getAvatar());
            sortModel.setCreater(memberBean.getIs_creater());
            sortModel.setUserId(create_user.getUser_id());
            String sortString = characterParser.getSelling(name).substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]"))
                sortModel.setSortLetters(sortString.toUpperCase());
            else
                sortModel.setSortLetters("#");
            mSortList.add(sortModel);
        }
        return mSortList;

    }

    /**
     * Empty text shows the full SourceDateList. Otherwise a row is kept if its name contains the
     * text or its spelling starts with it; both checks are case-sensitive, so "li" matches the
     * spelling "liming" but "Li" does not.
     */
    private void filterData(String filterStr) {
        List<SortModel> filterDateList = new ArrayList<>();

        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = SourceDateList;
        } else {
            filterDateList.clear();
            for (SortModel sortModel : SourceDateList) {
                String name = sortModel.getName();
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString()))
                    filterDateList.add(sortModel);
            }
        }

        // Both branches are sorted here, and in the empty-text case this sorts SourceDateList
        // itself in place.
        Collections.sort(filterDateList, pinyinComparator);
        adapter.updateListView(filterDateList);
    }


    /**
     * Only the view bindings are released here; the EventBus registration lasts until onDestroy,
     * because the fragment can outlive its view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * POSTING delivers the event on the thread that posted it, so the dialog in modifyAdmin is
     * built on that thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onReceiveMsg(SortModel mContent) {
        modifyAdmin(mContent);
    }

    /**
     * Works only for circles with a classId. It asks for confirmation twice: the first sheet's
     * single item opens a second sheet, and only its first item sends the transfer request.
     */
    private void modifyAdmin(SortModel mContent) {

        if (classId == null)
            return;

        String[] items = new String[]{"转让"};
        BottomSheetActionDialog bottomSheetActionDialog = new BottomSheetActionDialog(getActivity(), items);
        bottomSheetActionDialog.setTitle("把班级管理权转换给 " + mContent.getName() + "?");
        bottomSheetActionDialog.addItemListener(postion -> {
            String[] tipsItem = new String[]{"确定"};
            BottomSheetActionDialog tipsBottomSheetActionDialog = new BottomSheetActionDialog(getActivity(), tipsItem);
            tipsBottomSheetActionDialog.setTitle("转让管理权限后你将不能继续管理该班级圈，确认转让?");
            tipsBottomSheetActionDialog.addItemListener(position -> {
                switch (position) {
                    case 0:
                        modifyAdminService(circleId, classId, mContent.getUserId(), MyApplication.AccountManager.getCY_UID());
                        break;
                }
            });
            tipsBottomSheetActionDialog.show();
        });
        bottomSheetActionDialog.show();

    }

    /**
     * Sends the circle, class, new admin and current user ids. The result is shown only through
     * the loading dialog, and no local list or flag changes.
     */
    private void modifyAdminService(String circleId, String classId, String newAdminId, String userId) {
        loadingDialog.loadingStart("正在转让管理员权限...");

        Circle_Manager.getInstance().getService().modifyAdmin("api", "User", "modifyAdmin", circleId, classId, newAdminId, userId).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(objectCircleRepoWrapper -> {
                    int reCode = objectCircleRepoWrapper.getReCode();
                    String reMsg = objectCircleRepoWrapper.getReMsg();
                    if (reCode != 1) {
                        loadingDialog.loadingError(reMsg);
                    } else {
                        loadingDialog.loadingComplete(reMsg);
                    }

                }, throwable -> loadingDialog.loadingError("转让管理员权限出错!"));
    }
}
