/*
 * Lets the user pick organisations of type "3" or "4" and returns the chosen ids to the caller.
 * The radio group sets orgType and reloads the list from the server. The list and the horizontal
 * selected strip are kept in step through EventBus events: OrgInfoExchangeEvent adds or removes
 * entries in the selected adapter, and CounterEvent updates the confirm label. Confirming collects
 * ids from the selected adapter in its current order, sets RESULT_OK and finishes.
 */
package com.ixnolia.yxcloud.home.mobile_study.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.YuXiCloudActivity;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.home.mobile_study.adapter.OrgInfoListAdapter;
import com.ixnolia.yxcloud.home.mobile_study.adapter.OrgInfoSelectedListAdapter;
import com.ixnolia.yxcloud.home.mobile_study.bean.OrgInfoBean;
import com.ixnolia.yxcloud.home.mobile_study.event.CounterEvent;
import com.ixnolia.yxcloud.home.mobile_study.event.OrgInfoExchangeEvent;
import com.ixnolia.yxcloud.home.mobile_study.service.M_S_Manager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * 会员课程选择可学习的单位（学校 "3" / 教育机构 "4"），以 RESULT_OK 返回所选 id（extra "result_tag"）
 */
public class UnitSelectActivity extends YuXiCloudActivity {

    private OrgInfoListAdapter orgInfoListAdapter;
    private OrgInfoSelectedListAdapter selectedListAdapter;
    private TextView tvConfirm;
    /**
     * Starts at "3", matching the first request made in onCreate before any radio change.
     */
    private String orgType = "3";

    public static Intent buildIntent(Context context, Bundle args) {
        Intent intent = new Intent(context, UnitSelectActivity.class);
        if (args != null) {
            intent.putExtras(args);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit_select);
        // Registration here is paired with unregister in onDestroy, so events only reach this
        // screen while it exists.
        EventBus.getDefault().register(this);
        orgInfoListAdapter = new OrgInfoListAdapter(this);
        ((ListView) findViewById(R.id.lv_org_info)).setAdapter(orgInfoListAdapter);
        selectedListAdapter = new OrgInfoSelectedListAdapter(this);
        RecyclerView rvSelected = (RecyclerView) findViewById(R.id.rv_org_selected);
        rvSelected.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvSelected.setAdapter(selectedListAdapter);
        ((RadioGroup) findViewById(R.id.rg_org_type)).setOnCheckedChangeListener((group, checkedId) -> {
            // Any checked id other than rb_org_school maps to "4".
            orgType = checkedId == R.id.rb_org_school ? "3" : "4";
            // Each type change fires a fresh request. The selected adapter is not cleared, so
            // picks from the other type stay selected.
            loadOrgList();
        });
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(v -> {
            // Ids follow the selected adapter's order. With nothing selected, confirming still
            // returns RESULT_OK with an empty list.
            ArrayList<String> ids = new ArrayList<>();
            for (OrgInfoBean orgInfo : selectedListAdapter.getItems()) {
                ids.add(orgInfo.getId());
            }
            Intent data = new Intent();
            // Stored as a serializable ArrayList of strings under "result_tag", which the caller
            // reads from the result intent.
            data.putExtra("result_tag", ids);
            setResult(Activity.RESULT_OK, data);
            finish();
        });
        loadOrgList();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void loadOrgList() {
        new CommonSubscriber<ResponseBody>(M_S_Manager.getInstance().getService().getOrgList(
                "olteaching.service", "orgList", Collections.singletonMap("orgType", orgType))) {
            @Override
            protected void errorCallBack(Throwable e) {
                CommonUtils.showShortToast(UnitSelectActivity.this, "加载出错!");
            }

            @Override
            protected void completedCallBack(ResponseBody responseBody) {
                try {
                    JSONObject json = new JSONObject(responseBody.string());
                    // Expects a top-level "data" array. A missing key or bad JSON throws, and the
                    // catch below shows the error toast and leaves the list as it was.
                    List<OrgInfoBean> orgInfos = new Gson().fromJson(json.getJSONArray("data").toString(),
                            new TypeToken<List<OrgInfoBean>>() {
                            }.getType());
                    // The type is passed to the adapter before the new rows, so the rows are shown
                    // under the current orgType.
                    orgInfoListAdapter.notifyOrgType(orgType);
                    orgInfoListAdapter.setNewData(orgInfos);
                } catch (Exception e) {
                    CommonUtils.showShortToast(UnitSelectActivity.this, "加载出错!");
                }
            }
        }.execute();
    }

    @Subscribe
    public void onOrgInfoExchange(OrgInfoExchangeEvent event) {
        // SELECTED adds the event's object. UNSELECTED finds a selected entry by id, since the
        // list row may hold a different instance than the selected strip. REMOVE removes the
        // event's exact object.
        if (event.getOpt() == OrgInfoExchangeEvent.SELECTED) {
            selectedListAdapter.add(event.getOrgInfo());
        } else if (event.getOpt() == OrgInfoExchangeEvent.UNSELECTED) {
            for (OrgInfoBean orgInfo : selectedListAdapter.getItems()) {
                // getId() on a selected entry must not be null, or equals throws.
                if (orgInfo.getId().equals(event.getOrgInfo().getId())) {
                    selectedListAdapter.remove(orgInfo);
                    // Only the first entry with a matching id is removed.
                    break;
                }
            }
        } else if (event.getOpt() == OrgInfoExchangeEvent.REMOVE) {
            selectedListAdapter.remove(event.getOrgInfo());
        }
    }

    @Subscribe
    public void onCounter(CounterEvent event) {
        // The label shows whatever count the event carries, for example "确定(3)" for 3.
        tvConfirm.setText("确定(" + event.getNum() + ")");
    }
}
