/*
 * Walks the user down a six-level textbook tree (phase, grade, subject, edition, book, chapter),
 * one list at a time, with selected as the stack of picks so far. Each pick pushes onto selected
 * and each back press pops from it. Both then call loadLevel, which uses selected.size() as the
 * level to fetch, builds the breadcrumb and requests that level with the codes of the earlier
 * picks. Replies fill currentItems and the adapter together through setItems, and the sixth pick
 * ends the walk.
 */
package com.ixnolia.yxcloud.home.mobile_study.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.YuXiCloudActivity;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.home.mobile_study.bean.BaseTreeBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.Chapter;
import com.ixnolia.yxcloud.home.mobile_study.bean.TreePairBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.TreeRecordBean;
import com.ixnolia.yxcloud.home.mobile_study.service.M_S_Manager;
import com.ixnolia.yxcloud.home.mobile_study.service.M_S_Service;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 选择同步课的教材目录：学段>>年级>>学科>>版本>>册别>>章节，逐级选择，
 * 选完章节以 resultCode 2 返回 TreeRecordBean（extra "tag"）
 */
public class SelectCatalogActivity extends YuXiCloudActivity {

    /**
     * First argument of every M_S_Service call made here.
     */
    private static final String SERVICE = "olteaching.service";
    /**
     * Prompt label per level, indexed by selected.size(); its length (6) is also the number of
     * picks that ends the selection.
     */
    private static final String[] LEVEL_NAMES = {"学段", "年级", "学科", "版本", "册别", "章节"};

    private TextView tvCatalogPath;
    /**
     * Nodes of the level on screen, index-aligned with the adapter's names so a clicked row
     * position maps back to its code.
     */
    private final List<TreePairBean> currentItems = new ArrayList<>();
    /**
     * Picks so far, one per level, outermost first; its size is the level currently being chosen.
     */
    private final List<TreePairBean> selected = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private M_S_Service service;
    /**
     * Replaced by every load and kept only so the next load can cancel it.
     */
    private CommonSubscriber<?> loading; // 正在加载的一级

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_catalog);
        tvCatalogPath = (TextView) findViewById(R.id.tv_catalog_path);
        ListView lvCatalog = (ListView) findViewById(R.id.lv_catalog);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        lvCatalog.setAdapter(adapter);
        // The list shows only names; the position looks up the full pair in currentItems, which
        // setItems keeps in the same order.
        lvCatalog.setOnItemClickListener((parent, view, position, id) -> onSelect(currentItems.get(position)));
        service = M_S_Manager.getInstance().getService();
        loadLevel();
    }

    @Override
    public void onBackPressed() {
        // With nothing picked the screen closes as usual; otherwise back steps up one level, e.g.
        // from choosing subject (2 picks) to choosing grade (1 pick), and reloads that list.
        if (selected.isEmpty()) {
            super.onBackPressed();
        } else {
            selected.remove(selected.size() - 1);
            loadLevel();
        }
    }

    private void onSelect(TreePairBean item) {
        selected.add(item);
        // Fewer than six picks means more levels remain: after the fifth (book) pick the list
        // loads chapters.
        if (selected.size() < LEVEL_NAMES.length) {
            loadLevel();
            return;
        }
        // Index 4, the book pick, fills both the book and the volume field of the record.
        TreeRecordBean treeRecordBean = new TreeRecordBean();
        treeRecordBean.setPhase(selected.get(0));
        treeRecordBean.setGrade(selected.get(1));
        treeRecordBean.setSubject(selected.get(2));
        treeRecordBean.setEdition(selected.get(3));
        treeRecordBean.setBook(selected.get(4));
        treeRecordBean.setVolumn(selected.get(4));
        treeRecordBean.setChapter(selected.get(5));
        Intent intent = new Intent();
        intent.putExtra("tag", treeRecordBean);
        // The caller finds the record under extra "tag" with result code 2.
        setResult(2, intent);
        finish();
    }

    /**
     * 按已选的各级加载下一级
     */
    private void loadLevel() {
        if (loading != null) {
            loading.unsubscribe(); // 已离开的那一级晚到的回复不再显示
        }
        // Emptying the list first means rows from the level just left can't be picked while the
        // new request is in flight.
        setItems(new ArrayList<>());
        int level = selected.size();
        StringBuilder path = new StringBuilder();
        for (TreePairBean pair : selected) {
            path.append(pair.getName()).append(">>");
        }
        // Breadcrumb of picked names plus the prompt, e.g. picks 小学 and 一年级 give "小学>>一年级>>请选择学科";
        // level stays within 0..5 because onSelect finishes on the sixth pick.
        tvCatalogPath.setText(path.append("请选择").append(LEVEL_NAMES[level]));
        // Each code is set only once its level has been picked and stays null before that; deeper
        // requests pass all earlier codes.
        String phase = level > 0 ? selected.get(0).getCode() : null;
        String stage = level > 1 ? selected.get(1).getCode() : null;
        String subject = level > 2 ? selected.get(2).getCode() : null;
        String edition = level > 3 ? selected.get(3).getCode() : null;
        if (level == 0) {
            // Phase replies carry the node list directly in the wrapper's data.
            show(service.getPhase(SERVICE, "phaseList").map(wrapper -> wrapper.getData()));
        } else if (level == 5) {
            // Chapters come back as Chapter objects in a different wrapper, so this level builds
            // its own subscriber instead of going through show; it still stores itself in loading
            // so a later load can cancel it.
            loading = new CommonSubscriber<ComRepoWrapper<List<Chapter>>>(
                    service.getUnitSections(SERVICE, "unitSections", phase, stage, subject, edition, selected.get(4).getCode())) {
                @Override
                protected void errorCallBack(Throwable e) {
                    CommonUtils.showShortToast(SelectCatalogActivity.this, "加载出错!");
                }

                @Override
                protected void completedCallBack(ComRepoWrapper<List<Chapter>> wrapper) {
                    List<TreePairBean> items = new ArrayList<>();
                    for (Chapter chapter : wrapper.getData()) {
                        items.add(pair(chapter.getCode(), chapter.getName()));
                    }
                    setItems(items);
                }
            };
            loading.execute();
        } else {
            // Levels 1 to 4 share the BaseTreeBean reply shape and differ only in the call and how
            // many parent codes it takes.
            Observable<ComRepoWrapper<BaseTreeBean>> observable;
            if (level == 1) {
                observable = service.getStage(SERVICE, "stageList", phase);
            } else if (level == 2) {
                observable = service.getTreeSubject(SERVICE, "subjectList", phase, stage);
            } else if (level == 3) {
                observable = service.getEdition(SERVICE, "editionList", phase, stage, subject);
            } else {
                observable = service.getBook(SERVICE, "bookList", phase, stage, subject, edition);
            }
            // Here the node list sits one wrapper deeper than at level 0.
            show(observable.map(wrapper -> wrapper.getData().getData()));
        }
    }

    /**
     * Subscribes to a level's node list, turns each node into a code/name pair and shows them; a
     * failure shows a toast and leaves the list empty, since loadLevel already cleared it.
     */
    private void show(Observable<List<BaseTreeBean.DataBean>> observable) {
        loading = new CommonSubscriber<List<BaseTreeBean.DataBean>>(observable) {
            @Override
            protected void errorCallBack(Throwable e) {
                CommonUtils.showShortToast(SelectCatalogActivity.this, "加载出错!");
            }

            @Override
            protected void completedCallBack(List<BaseTreeBean.DataBean> data) {
                List<TreePairBean> items = new ArrayList<>();
                for (BaseTreeBean.DataBean node : data) {
                    items.add(pair(node.getCode(), node.getName()));
                }
                setItems(items);
            }
        };
        loading.execute();
    }

    /**
     * Replaces both the pair list and the adapter contents from the same list so their indices
     * stay matched.
     */
    private void setItems(List<TreePairBean> items) {
        currentItems.clear();
        currentItems.addAll(items);
        adapter.clear();
        for (TreePairBean item : items) {
            adapter.add(item.getName());
        }
    }

    private static TreePairBean pair(String code, String name) {
        TreePairBean pair = new TreePairBean();
        pair.setCode(code);
        pair.setName(name);
        return pair;
    }
}
