/*
 * Drives the last registration step: it builds a column of selection rows for one of three user
 * kinds, fills each row from server lookups, and submits the finished form. The UserType from the
 * previous step's argument map picks a field list from baseDataList, and createItems inflates one
 * row per field into llSelectContainer. Each loader clears its field, fetches options, selects the
 * first one, binds the field object to its row and refreshes the row. Some loaders then start the
 * loader for the next field, so area, school, section and grade load as a cascade. On submit,
 * localCheck validates the form locally, then four server checks run in sequence before
 * addRegisteredIN sends paramsMap.
 */
package com.ixnolia.yxcloud.me.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.HBaseFragment;
import com.ixnolia.yxcloud.common.base.SimpleTextWatcher;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.common.widget.WheelSelectDialog;
import com.ixnolia.yxcloud.home.homework.bean.FilterBean;
import com.ixnolia.yxcloud.me.bean.AreaBean;
import com.ixnolia.yxcloud.me.bean.CommonData;
import com.ixnolia.yxcloud.me.bean.DepartmentBean;
import com.ixnolia.yxcloud.me.bean.GradeBean;
import com.ixnolia.yxcloud.me.bean.SchoolBean;
import com.ixnolia.yxcloud.me.bean.SectionBean;
import com.ixnolia.yxcloud.me.bean.SubjectBean;
import com.ixnolia.yxcloud.me.service.Me_Manager;
import com.ixnolia.yxcloud.me.service.Me_Service;
import com.ixnolia.yxcloud.me.ui.RegistSelectorActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 注册页，完善注册信息
 */
@HBaseFragment.Layout(R.layout.frag_register_step2)
public class RegisterStep2Frag extends HBaseFragment implements View.OnClickListener {

    @BindView(R.id.img_toolbar_left) ImageView imgToolbarLeft;
    @BindView(R.id.tv_toolbar_title) TextView tvToolbarTitle;
    @BindView(R.id.et_input_account) EditText etAccount;
    @BindView(R.id.et_input_pwd) EditText etPassword;
    @BindView(R.id.et_input_pwd_again) EditText etPasswordAgain;
    @BindView(R.id.et_email) EditText etEmail;
    /**
     * Holds one inflated row per ItemBean of the active type, in list order, so a row's child
     * position equals its ItemBean's index; a row's view tag carries that ItemBean only after a
     * loader has bound it.
     */
    @BindView(R.id.ll_select_container) LinearLayout llSelectContainer;
    /**
     * Shown only for UserType "2"; the matching rgResearcher choice is read by getResearcher and
     * sent only for type 1.
     */
    @BindView(R.id.ll_researcher_container) LinearLayout llResearcherContainer;
    @BindView(R.id.rg_sex) RadioGroup rgSex;
    @BindView(R.id.et_apply_reason) EditText etApplyReason;
    @BindView(R.id.bt_register) Button btnResgister;
    @BindView(R.id.rg_researcher) RadioGroup rgResearcher;

    /**
     * Shared by the option loaders and the registration checks: loaders after the first test
     * isShowing so they do not restart a dialog that is already open, and whichever step finishes
     * or fails closes it or turns it into an error message.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Every request in this fragment goes through this service, which comes from the Me_Manager
     * singleton.
     */
    private Me_Service mService;

    /**
     * Three field lists, one per user kind, filled by initBaseData in the order teacher,
     * researcher, company user; the position in this list is the value of type, so
     * baseDataList.get(type) is the active form.
     */
    private List<List<ItemBean>> baseDataList = new ArrayList<>();
    /**
     * Set from UserType: "1" gives 0, "2" gives 1, "3" gives 2; any other value leaves the field
     * default 0.
     */
    private int type;

    /**
     * Captured by localCheck and read later by the asynchronous check chain and addRegisteredIN,
     * so they hold the values as they were when the register button was pressed.
     */
    private String account;
    private String password;
    private String email;
    /**
     * Comes from the previous step's Tag and already holds UserType; addRegisteredIN adds the rest
     * of the form to this same map and sends it.
     */
    private HashMap<String, String> paramsMap;

    /**
     * Key of the Tag posted on EventBus after a successful registration, so subscribers can tell
     * this event from other Tag posts.
     */
    public static final int TAG_KEY = 1430432913;

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult to
     * decide which row receives the selection.
     */
    public static int REQUEST_AREA = 1;
    public static int REQUEST_COMPANY = 2;
    /**
     * The first character must be a letter or underscore, followed by 2 to 19 letters, digits or
     * underscores, so 3 to 20 characters in all; for example "_ab" matches and "9abc" does not.
     * localCheck also limits the length to 14 separately.
     */
    private static final String JZG = "^[a-zA-Z_][a-zA-Z0-9_]{2,19}$";
    /**
     * A local part of letters, digits, underscore, dot or hyphen, then "@", then one or more
     * labels each ending in a dot, then a final run of groups of 2 to 4 letters or digits.
     */
    private static final String EMAIL_FORMAT = "^([a-zA-Z0-9_\\.\\-])+\\@(([a-zA-Z0-9\\-])+\\.)+([a-zA-Z0-9]{2,4})+$";

    /**
     * Order matters here: the dialog and service must exist before any loader runs, and
     * initBaseData must run before the switch because each loader calls clearCommonDatas on
     * baseDataList synchronously.
     */
    @Override
    protected void initOnCreateView() {

        mLoadingDialog = new LoadingDialog(getActivity());
        mService = Me_Manager.getInstance().getService();
        initToolbar();

        // The "tag" argument must be present and must hold a HashMap of strings; the cast is
        // unchecked.
        Tag tag = (Tag) getArguments().getSerializable("tag");

        paramsMap = (HashMap<String, String>) tag.getObj();
        String userType = paramsMap.get("UserType");
        btnResgister.setOnClickListener(this);
        // Server checks turn the account or email text red on failure; these watchers turn it back
        // to black as soon as the user edits the field.
        etAccount.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                etAccount.setTextColor(Color.BLACK);
            }
        });

        etEmail.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                etEmail.setTextColor(Color.BLACK);
            }
        });

        initBaseData();
        // Picks the field list and starts only the loaders whose inputs need no earlier choice;
        // the school, section, grade and researcher unit rows are loaded later by the cascade from
        // the area loader.
        switch (userType){
            //教师
            case "1":
                type = 0;
                // Teacher: the area loader cascades to school, section and grade, while subject is
                // loaded in parallel at index 4; whichever response arrives first may close the
                // shared dialog.
                getArea(0);
                getSubjectType(4);
                break;
            //研究员
            case "2":
                type = 1;
                llResearcherContainer.setVisibility(View.VISIBLE);
                getArea(0);
                // Researcher: area at 0 cascades to the unit at 1, and section at 2 and subject at
                // 3 load independently; getStudySection shows no loading dialog.
                getStudySection(2);
                getSubjectType(3);
                break;
            case "3":
                type = 2;
                // The third kind has a single unit row at index 0, loaded without a dependency.
                getSHdepartment(0);
                break;
            // Unknown user kinds keep type 0, so the teacher rows are shown but nothing loads;
            // their tags stay unset and clicks on them do nothing.
            default:
                break;
        }
        // Rows are created after the loaders start, which works because observeOn posts every
        // response to the main thread, so results arrive only after this method returns and the
        // rows exist.
        createItems(baseDataList.get(type));

    }

    private void initToolbar() {
        imgToolbarLeft.setVisibility(View.VISIBLE);
        // The toolbar's left image acts as back: onClick finishes the host activity.
        tvToolbarTitle.setText("第三步: 完善注册信息");
        imgToolbarLeft.setOnClickListener(this);
    }

    /**
     * 注意:初始化数据的顺序需要和baseDataList存储的顺序一一对应!
     */
    private void initBaseData(){
        // Each ItemBean's code becomes a request parameter key in addRegisteredIN, its name is the
        // row label, and isMust only toggles the required marker; the teacher grade is the one
        // optional field.
        List<ItemBean> type1ItemList = new ArrayList<>();
        //-- 创建字段
        type1ItemList.add(new ItemBean("R_Id","区域",true,null,null));
        type1ItemList.add(new ItemBean("S_SchoolId","学校",true,null,null));
        type1ItemList.add(new ItemBean("Section","学段",true,null,null));
        type1ItemList.add(new ItemBean("Grade","年级",false,null,null));
        type1ItemList.add(new ItemBean("subject","学科",true,null,null));
        baseDataList.add(type1ItemList);

        List<ItemBean> type2ItemList = new ArrayList<>();
        //-- 创建字段
        type2ItemList.add(new ItemBean("R_Id","区域",true,null,null));
        type2ItemList.add(new ItemBean("Company","单位",true,null,null));
        type2ItemList.add(new ItemBean("Section","学段",true,null,null));
        type2ItemList.add(new ItemBean("subject","学科",true,null,null));
        baseDataList.add(type2ItemList);

        List<ItemBean> type3ItemList = new ArrayList<>();
        //-- 创建字段
        type3ItemList.add(new ItemBean("Company","单位",true,null,null));
        baseDataList.add(type3ItemList);
    }

    /**
     * Inflates one row per ItemBean in list order; an empty or null list adds nothing. Every
     * index-based lookup below relies on this order.
     */
    public void createItems(List<ItemBean> itemBeanList){
        if(!CommonUtils.isListEmpty(itemBeanList)){
            for (int i = 0; i < itemBeanList.size(); i++) {
                final ItemBean itemBean = itemBeanList.get(i);
                // Inflated with a null parent, so the layout params are supplied when the view is
                // added.
                View itemView = View.inflate(getActivity(), R.layout.item_register_select_data, null);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                ItemViewHolder itemViewHolder = new ItemViewHolder(itemView);
                itemViewHolder.tvFieldName.setText(itemBean.name);

                final int index = i;

                // The click handler looks the data up by position at click time instead of
                // capturing the ItemBean, so it always sees whatever the loaders have bound since.
                itemView.setOnClickListener(v -> handlerItemClick(index));

                if(itemBean.isMust){
                    itemViewHolder.tvIsMust.setVisibility(View.VISIBLE);
                }else{
                    // INVISIBLE rather than GONE keeps the marker's space so labels stay aligned
                    // across rows.
                    itemViewHolder.tvIsMust.setVisibility(View.INVISIBLE);
                }

                // Placeholder shown until refreshIndexItemData writes an option name or "无数据!".
                itemViewHolder.tvSelectContent.setText("请选择");
                llSelectContainer.addView(itemView, layoutParams);
            }
        }
    }

    /**
     * Opens a picker for the row at index. Rows whose tag is unset, or whose option list is null
     * or empty, ignore the click.
     */
    private void handlerItemClick(int index) {
        ItemBean indexItemData = getIndexItemData(index);
        if(indexItemData != null){
            List<CommonData> commonDatas = indexItemData.commonDatas;
            //弹出选择对话框
            if(commonDatas != null && commonDatas.size() != 0){
                // Only the first option is inspected: if it has children, the whole list is
                // treated as a tree and handed to RegistSelectorActivity; otherwise a flat wheel
                // picker is used.
                if(commonDatas.get(0).getCommonDatas() != null && commonDatas.get(0).getCommonDatas().size() > 0){
                    Intent intent = new Intent(getActivity(), RegistSelectorActivity.class);
                    Tag tag = new Tag();
                    tag.setObj(commonDatas);
                    intent.putExtra("tag",tag);
                    String code = indexItemData.code;
                    // Only area and unit rows can open the selector activity; any other row with
                    // nested options does nothing on click.
                    switch (code){
                        //区域
                        case "R_Id":
                            startActivityForResult(intent, REQUEST_AREA);
                            break;
                        //单位
                        case "Company":
                            startActivityForResult(intent,REQUEST_COMPANY);
                            break;
                        default:
                            break;
                    }
                }else{
                    String[] itemArray = commonData2StrArray(indexItemData.commonDatas);
                    // Flat list: the wheel shows the names in list order, so a wheel position maps
                    // straight back to a list position.
                    new WheelSelectDialog(getActivity(), itemArray){
                        @Override
                        protected void onSelectListener(int selectedIndex, String item) {
                            // The callback's index is reduced by one before the lookup, so an
                            // index of 3 reads commonDatas.get(2).
                            CommonData commonData = baseDataList.get(type).get(index).commonDatas.get(selectedIndex-1);
                            // Written into baseDataList, which is the same object bound as the
                            // row's tag, so the row and the form state stay in step.
                            baseDataList.get(type).get(index).selectedCommonData = commonData;
                            refreshIndexItemData(index);
                            // A teacher's choice invalidates the rows below it: a new area reloads
                            // schools, a new school reloads sections and a new section reloads
                            // grades, and each reload cascades further down.
                            if(type == 0){
                                switch (index){
                                    //区域
                                    case 0:
                                        getSchoolName(1);
                                        break;
                                    //学校
                                    case 1:
                                        getSection(2);
                                        break;
                                    //学段
                                    case 2:
                                        getGrade(3);
                                        break;
                                    //年级
                                    default:
                                        break;
                                }
                            }

                            // For a researcher only the area has a dependent row, the unit at
                            // index 1.
                            if(type == 1){
                                switch (index){
                                    //区域
                                    case 0:
                                        getDepartment(1);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    }.show();
                }
            }
        }
    }

    /**
     * Names are copied in list order so that a wheel position is also a position in commonDatas.
     */
    public String[] commonData2StrArray(List<CommonData> commonDatas){
        String[] itemArray = new String[commonDatas.size()];
        for (int i = 0; i < commonDatas.size(); i++) {
            String name = commonDatas.get(i).getName();
            itemArray[i] = name;
        }
        return itemArray;
    }

    /**
     * Attaches the field object to its row as the view tag; an index beyond the row count is
     * ignored silently.
     */
    public void bindIndexItemData(int index, ItemBean itemBean){
        int childCount = llSelectContainer.getChildCount();
        if(index < childCount){
            View childView = llSelectContainer.getChildAt(index);
            childView.setTag(itemBean);
        }
    }

    /**
     * Returns the ItemBean bound to a row, or null when the index is beyond the rows or no loader
     * has bound that row yet.
     */
    public ItemBean getIndexItemData(int index){
        ItemBean itemBean;
        int childCount = llSelectContainer.getChildCount();
        if(index >= childCount){
            itemBean = null;
        }else{
            View childView = llSelectContainer.getChildAt(index);
            itemBean = (ItemBean) childView.getTag();
        }

        return itemBean;
    }

    /**
     * Shows "无数据!" in red when the row is unbound or has no options, otherwise the selected
     * option's name, or the first option's name when nothing is selected.
     */
    public void refreshIndexItemData(int index){
        ItemBean itemBean = getIndexItemData(index);
        // Reset to black first so a row that was red from an earlier empty load turns normal once
        // data arrives.
        getIndexItemTexView(index).setTextColor(Color.BLACK);
        if(itemBean == null){
            getIndexItemTexView(index).setText("无数据!");
            getIndexItemTexView(index).setTextColor(Color.RED);
        }else{
            List<CommonData> commonDatas = itemBean.commonDatas;
            if(CommonUtils.isListEmpty(commonDatas)){
                getIndexItemTexView(index).setText("无数据!");
                getIndexItemTexView(index).setTextColor(Color.RED);
            }else{
                CommonData selectedCommonData = itemBean.selectedCommonData;
                if(selectedCommonData == null){
                    getIndexItemTexView(index).setText(commonDatas.get(0).getName());
                }else{
                    getIndexItemTexView(index).setText(selectedCommonData.getName());
                }
            }
        }
    }

    /**
     * Returns the content text view of a row by position.
     */
    public TextView getIndexItemTexView(int index){
        TextView view;
        int childCount = llSelectContainer.getChildCount();
        if(index >= childCount){
            // An out-of-range index gets a detached TextView, so writes to it are discarded
            // instead of failing.
            view = new TextView(getActivity());
        }else{
            View childView = llSelectContainer.getChildAt(index);
            // A new holder is bound on every call; holders are not cached on the rows.
            ItemViewHolder itemViewHolder = new ItemViewHolder(childView);
            view = itemViewHolder.tvSelectContent;
        }
        return view;
    }

    /**
     * 单独清空公共数据
     * @param index
     */
    public void clearCommonDatas(int index){
        // The ItemBean here is the same object bound as the row's tag, so the row also loses its
        // options and selection until the loader sets new ones; a submit in that window fails the
        // required-field checks.
        baseDataList.get(type).get(index).commonDatas = null;
        baseDataList.get(type).get(index).selectedCommonData = null;
    }

    @Override
    public void onClick(View v) {
        // The register button starts validation; the toolbar back image closes the host activity
        // without saving.
        switch (v.getId()){
            case R.id.bt_register:
                //验证账号密码
                localCheck();
                break;
            case R.id.img_toolbar_left:
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order and the first failure shows a toast and stops, so only one
     * problem is reported per press; only when all pass does the server chain start.
     */
    private void localCheck(){

            account = etAccount.getText().toString();
            password = etPassword.getText().toString();
            String passwordAgain = etPasswordAgain.getText().toString();
            email = etEmail.getText().toString();
            if(TextUtils.isEmpty(account)){
                makeToast("请填写账号!");
            }else if(TextUtils.isEmpty(password)){
                makeToast("请填设置密码!");
            }else if(TextUtils.isEmpty(passwordAgain)){
                makeToast("请再次输入密码!");
            }else if(TextUtils.isEmpty(email)){
                makeToast("请输入邮箱号!");
            }else if(account.length()<3){
                makeToast("账号不可少于3位!");
            }else if(account.length()>14){
                makeToast("账号不能超过14位!");
            }else if(!Pattern.matches(JZG, account)){
                makeToast("用户名不能使用数字、字符作为首位!");
            }else if(!(password.length()>= 6 && password.length() <= 14)){
                makeToast("密码不可少于6位,也不多于14位!");
            }else if(!password.equals(passwordAgain)){
                makeToast("两次输入的密码不一致，请确认!");
            }else if(!Pattern.matches(EMAIL_FORMAT, email)){
                makeToast("邮箱地址输入有误,请确认!");
            }else{
                // Required-field checks use the fixed indexes from initBaseData; the teacher's
                // grade at index 3 is skipped because it is optional.
                switch (type){
                    //教师
                    case 0:
                        CommonData commonData0 = baseDataList.get(type).get(0).selectedCommonData;
                        if(commonData0 == null){
                            makeToast("请选择区域!");
                            return;
                        }

                        CommonData commonData1 = baseDataList.get(type).get(1).selectedCommonData;
                        if(commonData1 == null){
                            makeToast("请选择学校!");
                            return;
                        }

                        CommonData commonData2 = baseDataList.get(type).get(2).selectedCommonData;
                        if(commonData2 == null){
                            makeToast("请选择学段!");
                            return;
                        }

                        // The teacher's subject is at index 4, after the optional grade.
                        CommonData commonData3 = baseDataList.get(type).get(4).selectedCommonData;
                        if(commonData3 == null){
                            makeToast("请选择学科!");
                            return;
                        }
                        break;
                    //研究员
                    case 1:
                        CommonData commonData4 = baseDataList.get(type).get(0).selectedCommonData;
                        if(commonData4 == null){
                            makeToast("请选择区域!");
                            return;
                        }
                        CommonData commonData5 = baseDataList.get(type).get(1).selectedCommonData;
                        if(commonData5 == null){
                            makeToast("请选择单位!");
                            return;
                        }
                        CommonData commonData6 = baseDataList.get(type).get(2).selectedCommonData;
                        if(commonData6 == null){
                            makeToast("请选择学段!");
                            return;
                        }
                        CommonData commonData7 = baseDataList.get(type).get(3).selectedCommonData;
                        if(commonData7 == null){
                            makeToast("请选择学科!");
                            return;
                        }
                        break;
                    case 2:
                        // The single unit row of the third kind.
                        CommonData commonData8 = baseDataList.get(type).get(0).selectedCommonData;
                        if(commonData8 == null){
                            makeToast("请选择单位!");
                            return;
                        }
                        break;
                    default:
                        break;
                }

                //Http验证 检测保存
                checkUserByZBUrl();
            }

    }

    /**
     * 验证用户和邮箱.
     */
    public void checkUserByZBUrl(){
        // Starts the four-step chain: account through CheckUserByZBUrl, account through
        // checkUserLoginName, email through CheckUserByZBUrl, then CheckEmail. Each step starts
        // the next only when the server's text matches exactly, and any other text or error stops
        // the chain with a dialog error.
        mLoadingDialog.loadingStart("检查账户和邮箱...");
        String method = "CheckUserByZBUrl";
        String checkType = "loginName";
        // The request runs on a new thread and the result is handled on the main thread, because
        // the handlers touch views and the dialog.
        mService.checkUserByZBUrl(method,checkType,account).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(repoWrapper -> {
                    String data = repoWrapper.getData();
                    // Here the exact text "用户不存在" is the passing answer, meaning the account is
                    // free in this lookup; anything else is shown as the error.
                    if("用户不存在".equals(data)){
                        checkUserLoginName();
                    }else{
                        mLoadingDialog.loadingError(data);
                        // The red account text stays until the user edits the field, when the
                        // watcher restores black.
                        etAccount.setTextColor(Color.RED);
                    }
                }, throwable -> {
                    mLoadingDialog.loadingError("数据处理异常,请重试!");
                    etAccount.setTextColor(Color.RED);
                });
    }

    /**
     * Second step; it passes only on the exact text "该用户名可以注册" and then moves on to the email
     * checks.
     */
    public void checkUserLoginName(){
        String method = "checkUserLoginName";
        mService.checkUserLoginName(method,account).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(repoWrapper -> {
                    String data = repoWrapper.getData();
                    if("该用户名可以注册".equals(data)){
                        checkEmailByZBUrl(email);
                    }else{
                        etAccount.setTextColor(Color.RED);
                        mLoadingDialog.loadingError(data);
                    }
                }, throwable -> {
                    mLoadingDialog.loadingError("数据处理异常,请重试!");
                    etAccount.setTextColor(Color.RED);
                });
    }

    /**
     * Same endpoint as the first step but with checkType "email"; it receives the email captured
     * by localCheck.
     */
    public void checkEmailByZBUrl(final String email){
        String method = "CheckUserByZBUrl";
        String checkType = "email";
        mService.checkUserByZBUrl(method,checkType,email).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(repoWrapper -> {
                    String data = repoWrapper.getData();
                    if("用户不存在".equals(data)){
                        checkEmail(email);
                    }else{
                        mLoadingDialog.loadingError(data);
                        etEmail.setTextColor(Color.RED);
                    }
                }, throwable -> {
                    mLoadingDialog.loadingError("数据处理异常,请重试!");
                    etEmail.setTextColor(Color.RED);
                });
    }

    /**
     * Last check; only the exact text "此邮箱可以注册!" lets the registration be saved. Unlike the other
     * steps, a failure here leaves the email text colour unchanged.
     */
    public void checkEmail(String email){
        String method = "CheckEmail";
        mService.checkEmail(method,email).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(repoWrapper -> {
                    String data = repoWrapper.getData();
                    if("此邮箱可以注册!".equals(data)){
                        //保存注册信息
                        addRegisteredIN();
                    }else{
                        mLoadingDialog.loadingError(data);
                    }
                }, throwable -> {
                    mLoadingDialog.loadingError("数据处理异常,请重试!");
                });
    }

    /**
     * Maps the checked radio button to "1" or "2"; when no button is checked the id is -1 and the
     * default "1" is returned.
     */
    public String getSex(){
        int checkedRadioButtonId = rgSex.getCheckedRadioButtonId();
        String sex = "1";
        switch (checkedRadioButtonId){
            case R.id.rb_man:
                sex = "1";
                break;
            case R.id.rb_woman:
                sex = "2";
                break;
            default:
                sex = "1";
                break;
        }
        return sex;
    }

    /**
     * Returns "1" only when the yes button is checked; nothing checked gives "0".
     */
    public String getResearcher(){
        int checkedRadioButtonId = rgResearcher.getCheckedRadioButtonId();
        String p = "0";
        switch (checkedRadioButtonId){
            case R.id.rb_researcher_no:
                p = "0";
                break;
            case R.id.rb_researcher_yes:
                p = "1";
                break;
            default:
                p = "0";
                break;
        }
        return p;
    }

    /**
     * Adds the form to paramsMap and posts it. Repeated attempts overwrite the same keys in the
     * same map.
     */
    public void  addRegisteredIN() {
        paramsMap.put("method", "AddRegisteredIN");
        paramsMap.put("userName", account);
        paramsMap.put("email",email);
        paramsMap.put("password",password);
        paramsMap.put("gender", getSex());
        String reason = etApplyReason.getText().toString();
        paramsMap.put("reason", reason);

        List<ItemBean> itemBeen = baseDataList.get(type);
        switch (type){
            case 0:
                // Assumes the area and school rows are bound and selected, which localCheck's
                // required-field checks guarantee before the chain reaches here.
                paramsMap.put("R_Name",getIndexItemData(0).selectedCommonData.getName());
                paramsMap.put("S_SchoolName",getIndexItemData(1).selectedCommonData.getName());
                break;
            //研究员
            case 1:
                // For a researcher the unit name is not added here; only its code goes in through
                // the loop below.
                paramsMap.put("R_Name",getIndexItemData(0).selectedCommonData.getName());
                paramsMap.put("isResearcher",getResearcher());
                break;
            default:
                break;
        }

        // Each selected field is sent as its ItemBean code mapped to the option code, for example
        // "R_Id" to the area's key id, next to the display names added above.
        for (ItemBean itemBean : itemBeen) {
            CommonData selectedCommonData = itemBean.selectedCommonData;
            // 非必选项可能未选择
            if(selectedCommonData == null){
                continue;
            }
            String key = itemBean.code;
            String value = selectedCommonData.getCode();
            paramsMap.put(key,value);
        }

        mService.addRegisteredIN(paramsMap).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(repoWrapper -> {
                    String data = repoWrapper.getData();
                    // Only the exact text "保存成功!" counts as success; any other text is shown as
                    // the error.
                    if(!"保存成功!".equals(data)){
                        mLoadingDialog.loadingError(data);
                    }else{
                        // After the completion message the event is posted and the activity
                        // finished, so the event is posted before this screen closes.
                        mLoadingDialog.loadingComplete("恭喜!注册成功!", () -> {
                            Tag tag = new Tag();
                            tag.setKey(TAG_KEY);
                            EventBus.getDefault().post(tag);
                            getActivity().finish();
                        });
                    }
                }, throwable -> {
                    mLoadingDialog.loadingError("数据处理异常,请重试!");
                });
    }

    /**
     * 获取区域
     * @param index
     */
    public void getArea(int index){
        // Loads areas into the row at index. The dialog is always started here, because this is
        // the first loader of each area cascade.
        clearCommonDatas(index);
        mLoadingDialog.loadingStart("加载数据...");
        String method="GetArea";
        Observable<ComRepoWrapper<List<AreaBean>>> areaObser = mService.getArea(method);
        areaObser.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listComRepoWrapper -> {
                    int code = listComRepoWrapper.getCode();
                    String msg = listComRepoWrapper.getMsg();
                    // A non-zero code is a server-side failure and shows the message without
                    // touching the row.
                    if(code != 0 ){
                        mLoadingDialog.loadingError(msg);
                    }else{
                        List<AreaBean> data = listComRepoWrapper.getData();
                        if(data!=null && data.size()!=0){
                            List<CommonData> commonDatas = new ArrayList<>();
                            for (int i = 0; i < data.size(); i++) {
                                AreaBean areaBean = data.get(i);
                                CommonData commonData = new CommonData();
                                convertAreaData2CommonData(areaBean, commonData);
                                commonDatas.add(commonData);
                            }
                            // The first option is preselected, so a required field counts as
                            // chosen without any user action.
                            baseDataList.get(type).get(index).commonDatas = commonDatas;
                            baseDataList.get(type).get(index).selectedCommonData = commonDatas.get(0);

                            // Binding must come before refreshing, because refreshIndexItemData
                            // reads the data back through the row's tag.
                            bindIndexItemData(index,baseDataList.get(type).get(index));
                            refreshIndexItemData(index);

                            // Continues the cascade for the two kinds whose next row depends on
                            // the area; the third kind never loads areas.
                            switch (type){
                                case 0:
                                    getSchoolName(1);
                                    break;
                                case 1:
                                    getDepartment(1);
                                    break;
                                default:
                                    break;
                            }

                        }else{
                            // On an empty list the row already cleared by clearCommonDatas shows
                            // "无数据!" in red and the cascade stops.
                            mLoadingDialog.loadingError("数据为空!");
                            //刷新为无数据
                            refreshIndexItemData(index);
                        }
                    }
                }, throwable -> {
                    mLoadingDialog.loadingError("数据处理异常,请重试!");
                });
    }

    /**
     * Copies the key id and name, then converts children recursively; an area without children
     * keeps a null child list, which is what makes handlerItemClick choose the wheel picker.
     */
    public void convertAreaData2CommonData(AreaBean areaBean, CommonData commonData){
        commonData.setCode(areaBean.getKeyId());
        commonData.setName(areaBean.getF_Name());
        List<AreaBean> children = areaBean.getChildren();
        if(children != null && children.size() != 0){
            List<CommonData> commonDatas = new ArrayList<>();
            for (int i = 0; i < children.size(); i++) {
                AreaBean areaBeanChildren = children.get(i);
                CommonData commonDataChildren = new CommonData();
                convertAreaData2CommonData(areaBeanChildren, commonDataChildren);
                commonDatas.add(commonDataChildren);
            }
            commonData.setCommonDatas(commonDatas);
        }
    }

    /**
     * Loads subjects with no dependency on other rows; on success it closes the shared dialog even
     * if another loader started from initOnCreateView is still running.
     */
    public void getSubjectType(final int index){
        if(!mLoadingDialog.isShowing()){
            mLoadingDialog.loadingStart("加载数据...");
        }
        //清空Data
        clearCommonDatas(index);

        String method = "getSubjectType";
        Observable<ComRepoWrapper<List<SubjectBean>>> subjectTypeObser = mService.getSubjectType(method);
        subjectTypeObser.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listComRepoWrapper -> {
                    int code = listComRepoWrapper.getCode();
                    String msg = listComRepoWrapper.getMsg();
                    if(code != 0 ){
                        // A failing code is reported twice: once as a toast and once in the
                        // dialog.
                        CommonUtils.showShortToast(getActivity(),msg);
                        mLoadingDialog.loadingError(msg);
                    }else{
                        List<SubjectBean> data = listComRepoWrapper.getData();
                        if(data != null && data.size() != 0){
                            mLoadingDialog.closeImmediately();
                            List<CommonData> commonDatas = new ArrayList<>();
                            for (int i = 0; i < data.size(); i++) {
                                SubjectBean subjectBean = data.get(i);
                                CommonData commonData = new CommonData();
                                commonData.setCode(subjectBean.getF_GUID());
                                commonData.setName(subjectBean.getSub_Name());
                                commonDatas.add(commonData);
                            }
                            baseDataList.get(type).get(index).commonDatas = commonDatas;
                            baseDataList.get(type).get(index).selectedCommonData = commonDatas.get(0);

                            bindIndexItemData(index,baseDataList.get(type).get(index));
                            refreshIndexItemData(index);

                        }else{
                            refreshIndexItemData(index);
                            mLoadingDialog.loadingError("数据为空！");
                        }
                    }
                }, throwable -> {
                    mLoadingDialog.loadingError("数据处理异常,请重试!");
                });
    }

    /**
     * Loads the schools of the selected area into the row at index, then continues to sections;
     * the area row must already be bound and selected.
     */
    public void getSchoolName(final int index){
        if(!mLoadingDialog.isShowing()){
            mLoadingDialog.loadingStart("加载数据...");
        }
        clearCommonDatas(index);

        CommonData selectedCommonData = getIndexItemData(0).selectedCommonData;
        String areaId = selectedCommonData.getCode();
        String method = "GetSchoolName";
        Observable<ComRepoWrapper<List<SchoolBean>>> schoolNameObser = mService.getSchoolName(method,areaId);
        schoolNameObser.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listComRepoWrapper -> {
                    int code = listComRepoWrapper.getCode();
                    String msg = listComRepoWrapper.getMsg();
                    if(code != 0 ){
                        mLoadingDialog.loadingError(msg);
                    }else{
                        List<SchoolBean> data = listComRepoWrapper.getData();
                        if(data != null && data.size() != 0){
                            List<CommonData> commonDatas = new ArrayList<>();
                            for (int i = 0; i < data.size(); i++) {
                                SchoolBean schoolBean = data.get(i);
                                CommonData commonData = new CommonData();
                                commonData.setName(schoolBean.getName());
                                commonData.setCode(schoolBean.getF_GUID());
                                // The school's S_Section value is kept in other, and getSection
                                // uses it as the request argument instead of a code.
                                commonData.setOther(schoolBean.getS_Section());
                                commonDatas.add(commonData);
                            }
                            baseDataList.get(type).get(index).commonDatas = commonDatas;
                            baseDataList.get(type).get(index).selectedCommonData = commonDatas.get(0);

                            bindIndexItemData(index,baseDataList.get(type).get(index));
                            refreshIndexItemData(index);

                            // The cascade passes the section row index explicitly.
                            getSection(2);
                        }else{
                            mLoadingDialog.loadingError("学校数据为空!");
                            refreshIndexItemData(index);
                        }
                    }
                }, throwable -> {
                    mLoadingDialog.loadingError("数据处理异常,请重试!");
                });
    }

    /**
     * Loads sections for the selected school, using the other value stored by getSchoolName, then
     * continues to grades.
     */
    public void getSection(final int index){
        if(!mLoadingDialog.isShowing()){
            mLoadingDialog.loadingStart("加载数据...");
        }
        clearCommonDatas(index);

        CommonData selectedCommonData = getIndexItemData(1).selectedCommonData;
        String sectionCode = selectedCommonData.getOther();
        String method = "GetSectionName";
        Observable<ComRepoWrapper<List<SectionBean>>> sectionNameObser = mService.getSectionName(method, sectionCode);
        sectionNameObser.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listComRepoWrapper -> {
                    int code = listComRepoWrapper.getCode();
                    String msg = listComRepoWrapper.getMsg();
                    if(code != 0 ){
                        mLoadingDialog.loadingError(msg);
                    }else{
                        List<SectionBean> sectionData = listComRepoWrapper.getData();
                        if(CommonUtils.isListEmpty(sectionData)){
                            refreshIndexItemData(index);
                            mLoadingDialog.loadingError("学段数据为空!");
                        }else{
                            List<CommonData> commonDatas = new ArrayList<>();
                            for (int i = 0; i < sectionData.size(); i++) {
                                SectionBean sectionBean = sectionData.get(i);
                                CommonData commonData = new CommonData();
                                commonData.setCode(sectionBean.getF_periodCode());
                                commonData.setName(sectionBean.getF_periodName());
                                commonDatas.add(commonData);
                            }

                            baseDataList.get(type).get(index).commonDatas = commonDatas;
                            baseDataList.get(type).get(index).selectedCommonData = commonDatas.get(0);

                            bindIndexItemData(index,baseDataList.get(type).get(index));
                            refreshIndexItemData(index);

                            getGrade(3);
                        }
                    }
                }, throwable -> {
                    mLoadingDialog.loadingError("数据处理异常,请重试!");
                });
    }

    /**
     * Loads grades for the selected section's code; this is the end of the teacher cascade.
     */
    public void getGrade(final int index){
        if(!mLoadingDialog.isShowing()){
            mLoadingDialog.loadingStart("加载数据...");
        }
        clearCommonDatas(index);

        CommonData selectedCommonData = getIndexItemData(2).selectedCommonData;
        String sectionCode = selectedCommonData.getCode();
        String method = "GetGrade";
        Observable<ComRepoWrapper<List<GradeBean>>> gradeObser = mService.getGrade(method, sectionCode);
        gradeObser.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listComRepoWrapper -> {
                    // The dialog is closed before the result is inspected; on an error code or an
                    // empty list, loadingError is called afterwards.
                    mLoadingDialog.closeImmediately();
                    int code = listComRepoWrapper.getCode();
                    String msg = listComRepoWrapper.getMsg();
                    if(code != 0 ){
                        mLoadingDialog.loadingError(msg);
                    }else{
                        List<GradeBean> gradeData = listComRepoWrapper.getData();
                        if(CommonUtils.isListEmpty(gradeData)){
                            refreshIndexItemData(index);
                            mLoadingDialog.loadingError("年级数据为空!");
                        }else{
                            List<CommonData> commonDatas = new ArrayList<>();
                            for (int i = 0; i < gradeData.size(); i++) {
                                GradeBean gradeBean = gradeData.get(i);
                                CommonData commonData = new CommonData();
                                commonData.setCode(gradeBean.getF_GUID());
                                commonData.setName(gradeBean.getG_Name());
                                commonDatas.add(commonData);
                            }

                            baseDataList.get(type).get(index).commonDatas = commonDatas;
                            baseDataList.get(type).get(index).selectedCommonData = commonDatas.get(0);

                            bindIndexItemData(index,baseDataList.get(type).get(index));
                            refreshIndexItemData(index);
                        }
                    }
                }, throwable -> {
                    mLoadingDialog.loadingError("数据处理异常,请重试!");
                });
    }

    /**
     * Loads units for the selected area into the researcher's row at index; the dialog closes only
     * when data comes back.
     */
    public void getDepartment(final int index){
        if(!mLoadingDialog.isShowing()){
            mLoadingDialog.loadingStart("加载数据...");
        }
        clearCommonDatas(index);

        CommonData selectedCommonData = getIndexItemData(0).selectedCommonData;
        String areaId = selectedCommonData.getCode();
        String method = "Getdepartment";
        Observable<ComRepoWrapper<List<DepartmentBean>>> departmentObesr = mService.getDepartment(method, areaId);
        departmentObesr.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listComRepoWrapper -> {
                    int code = listComRepoWrapper.getCode();
                    String msg = listComRepoWrapper.getMsg();
                    if(code != 0 ){
                        mLoadingDialog.loadingError(msg);
                    }else{
                        List<DepartmentBean> data = listComRepoWrapper.getData();
                        if(data != null && data.size() != 0){
                            mLoadingDialog.closeImmediately();
                            List<CommonData> commonDatas = new ArrayList<>();
                            for (int i = 0; i < data.size(); i++) {
                                CommonData commonData = new CommonData();
                                DepartmentBean departmentBean = data.get(i);
                                convertDepartmentData2CommonData(departmentBean, commonData);
                                commonDatas.add(commonData);
                            }
                            baseDataList.get(type).get(index).commonDatas = commonDatas;
                            baseDataList.get(type).get(index).selectedCommonData = commonDatas.get(0);

                            bindIndexItemData(index,baseDataList.get(type).get(index));
                            refreshIndexItemData(index);
                        }else{
                            refreshIndexItemData(index);
                            mLoadingDialog.loadingError("单位数据为空!");
                        }
                    }
                }, throwable -> {
                    mLoadingDialog.loadingError("数据处理异常,请重试!");
                });
    }

    /**
     * Same recursive mapping as for areas, with the GUID as code and D_Name as name; children
     * decide between the selector activity and the wheel picker.
     */
    public void convertDepartmentData2CommonData(DepartmentBean departmentBean, CommonData commonData){
        commonData.setCode(departmentBean.getF_GUID());
        commonData.setName(departmentBean.getD_Name());
        List<DepartmentBean> children = departmentBean.getChildren();
        if(children != null && children.size() != 0){
            List<CommonData> commonDatas = new ArrayList<>();
            for (int i = 0; i < children.size(); i++) {
                DepartmentBean departmentChildren = children.get(i);
                CommonData commonDataChildren = new CommonData();
                convertDepartmentData2CommonData(departmentChildren, commonDataChildren);
                commonDatas.add(commonDataChildren);
            }
            commonData.setCommonDatas(commonDatas);
        }
    }

    /**
     * Loads the researcher's sections with no dependency and no loading dialog; every failure is a
     * toast.
     */
    public void getStudySection(final int index){
        String method = "getStudySection";
        Observable<ComRepoWrapper<List<SectionBean>>> studySectionObser = mService.getStudySection(method);
        clearCommonDatas(index);
        studySectionObser.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listComRepoWrapper -> {
                    int code = listComRepoWrapper.getCode();
                    String msg = listComRepoWrapper.getMsg();
                    if(code != 0 ){
                        makeToast(msg);
                    }else{
                        List<SectionBean> data = listComRepoWrapper.getData();
                        if(data != null && data.size() != 0){
                            List<CommonData> commonDatas = new ArrayList<>();
                            for (int i = 0; i < data.size(); i++) {
                                CommonData commonData = new CommonData();
                                SectionBean sectionBean = data.get(i);
                                commonData.setCode(sectionBean.getF_periodCode());
                                commonData.setName(sectionBean.getF_periodName());
                                commonDatas.add(commonData);
                            }

                            baseDataList.get(type).get(index).commonDatas = commonDatas;
                            baseDataList.get(type).get(index).selectedCommonData =commonDatas.get(0);

                            bindIndexItemData(index,baseDataList.get(type).get(index));
                            refreshIndexItemData(index);

                        }else{
                            refreshIndexItemData(index);
                            makeToast("学段数据为空!");
                        }
                    }
                }, throwable -> {
                    makeToast("数据处理异常,请重试!");
                });
    }

    /**
     * Loads the third kind's units with no dependency. Unlike the other loaders it neither clears
     * the field first nor tests isShowing, because it is the only loader for that kind.
     */
    public void getSHdepartment(final int index){
        mLoadingDialog.loadingStart("加载数据...");
        String method = "GetSHdepartment";
        Observable<ComRepoWrapper<List<DepartmentBean>>> sHdepartmentObser = mService.getSHdepartment(method);
        sHdepartmentObser.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listComRepoWrapper -> {
                    int code = listComRepoWrapper.getCode();
                    String msg = listComRepoWrapper.getMsg();
                    if(code != 0 ){
                        mLoadingDialog.loadingError(msg);
                    }else{
                        List<DepartmentBean> data = listComRepoWrapper.getData();
                        if(data != null && data.size() != 0){
                            mLoadingDialog.closeImmediately();
                            List<CommonData> commonDatas = new ArrayList<>();
                            for (int i = 0; i < data.size(); i++) {
                                CommonData commonData = new CommonData();
                                DepartmentBean departmentBean = data.get(i);
                                convertDepartmentData2CommonData(departmentBean, commonData);
                                commonDatas.add(commonData);
                            }
                            baseDataList.get(type).get(index).commonDatas = commonDatas;
                            baseDataList.get(type).get(index).selectedCommonData = commonDatas.get(0);
                            bindIndexItemData(index,baseDataList.get(type).get(index));
                            refreshIndexItemData(index);
                        }else{
                            refreshIndexItemData(index);
                            mLoadingDialog.loadingError("单位数据为空!");
                        }
                    }
                }, throwable -> {
                    mLoadingDialog.loadingError("数据处理异常,请重试!");
                });
    }

    /**
     * Receives the choice from RegistSelectorActivity and writes it into the row named by the
     * request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK is the Activity constant, so cancelled or failed selections are ignored.
        if(resultCode == RegistSelectorActivity.RESULT_OK){
            Serializable tag = data.getSerializableExtra("tag");
            List<FilterBean> filterBeanList = (List<FilterBean>)tag;
            //取最后一个FilterBean
            int size = filterBeanList.size();
            // The last entry of the returned list is used as the choice; an empty list would make
            // size minus one equal to -1.
            FilterBean filterBean = filterBeanList.get(size-1);
            String code = filterBean.getCode();
            String name = filterBean.getName();

            // A fresh CommonData with only code and name is stored as the selection; it has no
            // children and is not one of the row's loaded options.
            CommonData commonData = new CommonData();
            commonData.setCode(code);
            commonData.setName(name);

            if(requestCode == REQUEST_AREA){
                // A new area reloads the dependent row: schools for teachers, units for
                // researchers.
                baseDataList.get(type).get(0).selectedCommonData = commonData;
                refreshIndexItemData(0);
                switch (type){
                    //教师
                    case 0:
                        getSchoolName(1);
                        break;
                    //研究员
                    case 1:
                        getDepartment(1);
                        break;
                    default:
                        break;
                }
            }else if(requestCode == REQUEST_COMPANY){
                // The unit row is at index 1 for researchers and index 0 for the third kind.
                switch (type){
                    //研究员
                    case 1:
                        baseDataList.get(type).get(1).selectedCommonData = commonData;
                        refreshIndexItemData(1);
                        break;
                    case 2:
                        baseDataList.get(type).get(0).selectedCommonData = commonData;
                        refreshIndexItemData(0);
                        break;
                    default:
                        break;
                }

            }
        }
    }

    /**
     * Binds the three text views of one selection row; a new holder is created whenever a row is
     * read or written.
     */
    class ItemViewHolder {
        @BindView(R.id.tv_field_name) TextView tvFieldName;
        @BindView(R.id.tv_select_content) TextView tvSelectContent;
        @BindView(R.id.tv_is_must) TextView tvIsMust;
        ItemViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }

    /**
     * One form field: code is the request key, name the label, isMust the required marker,
     * commonDatas the loaded options and selectedCommonData the current choice, with null meaning
     * not loaded or not chosen.
     */
    class ItemBean{
        public String code;
        public String name;
        public boolean isMust;
        public List<CommonData> commonDatas;
        public CommonData selectedCommonData;
        /**
         * The selection comes before the option list in the parameters, the reverse of the field
         * order; initBaseData passes null for both.
         */
        public ItemBean(String code, String name, boolean isMust, CommonData selectedCommonData, List<CommonData> commonDatas) {
            this.code = code;
            this.name = name;
            this.isMust = isMust;
            this.commonDatas = commonDatas;
            this.selectedCommonData = selectedCommonData;
        }
    }

}
