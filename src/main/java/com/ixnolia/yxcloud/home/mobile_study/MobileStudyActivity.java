/*
 * Shows the mobile study home screen: a swipeable banner of three local images with a dot
 * indicator, a grid of course categories, and two two-column grids of hot and new courses filled
 * from the network. onCreate sizes course covers from the screen width, starts loadWebData, and
 * then builds the banner, the category grid and the adapters. The network reply arrives later on
 * the main thread and refills the two lists the adapters already hold. Every tap builds a Tag
 * whose key tells MobileCommonActivity what to show and passes it through CommonUtils.goTo. The
 * pull-to-refresh frame serves only as a loading indicator, driven by autoRefresh and
 * refreshComplete.
 */
package com.ixnolia.yxcloud.home.mobile_study;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.adapter.CommonNoTitlePagerAdapter;
import com.ixnolia.yxcloud.common.app.AuthorityManager;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.app.YuXiCloudActivity;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.CircleIndicator;
import com.ixnolia.yxcloud.common.widget.ScrollGridView;
import com.ixnolia.yxcloud.common.widget.WrapContentViewPager;
import com.ixnolia.yxcloud.home.mobile_study.adapter.CourseGridAdapter;
import com.ixnolia.yxcloud.home.mobile_study.bean.CourseBean;
import com.ixnolia.yxcloud.home.mobile_study.fragment.StartClassFrag;
import com.ixnolia.yxcloud.home.mobile_study.service.M_S_Manager;
import com.ixnolia.yxcloud.home.mobile_study.service.M_S_Service;
import com.ixnolia.yxcloud.home.mobile_study.ui.MobileCommonActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class MobileStudyActivity extends YuXiCloudActivity implements PtrHandler {
    @BindView(R.id.vp_mobile_study_auto_scroll)
    WrapContentViewPager vp_mobile_study_auto_scroll;
    @BindView(R.id.gv_mobile_study_items)
    ScrollGridView gv_items;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.tv_start_class)
    TextView tvStartClass;
    @BindView(R.id.lv_new_class_grid)
    ScrollGridView lvNewClassGrid;
    @BindView(R.id.lv_hot_class_grid)
    ScrollGridView lvHotClassGrid;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;

    /**
     * Both lists are created once and handed to the adapters by reference, so onNext must refill
     * them in place rather than replace them.
     */
    private List<CourseBean.CourseListBean> newCourseList=new ArrayList<>();
    private List<CourseBean.CourseListBean>hotCourseList=new ArrayList<>();
    private CourseAdapter newClassAdapter;
    private CourseAdapter hotClassAdapter;
    /**
     * Target size in pixels for each course cover, set in onCreate before any adapter is created.
     */
    private int picWidth;
    private int picHeight;
    private static int showPicNum=4;//每类课程加载数量
    private static float ratio=0.618F;//课程封面高宽比
    /**
     * Horizontal padding in pixels, subtracted twice from each column width.
     */
    private static int picPadding=10;
    private static final int COLUMNS=2;
    /**
     * Scratch slot for the row being drawn; the getView of both adapters writes it.
     */
    private CourseBean.CourseListBean newCourseListBean;
    private CourseBean.CourseListBean hotCourseListBean;
    @BindView(R.id.ll_hot_course_more)
    LinearLayout llHotCourseMore;
    @BindView(R.id.ll_new_course_more)
    LinearLayout llNewCourseMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_study);
        ButterKnife.bind(this);
        // Example with a 1080 px screen: 1080 / 2 = 540, minus 2 * 10 padding gives 520, and the
        // height is (int)(520 * 0.618) = 321.
        picWidth = MyApplication.screenWidth/COLUMNS;
        picWidth -= picPadding *2;
        picHeight = (int) (picWidth * ratio);
        // Called before the adapters exist; the reply can only be handled by a later main-thread
        // message, after onCreate has set them.
        loadWebData();
        Integer[] img_id=new Integer[]{R.mipmap.bg_mobile_study_1,R.mipmap.bg_mobile_study_2,R.mipmap.bg_mobile_study_3};
        List<View> viewList=new ArrayList<>();
        for (int id:img_id) {
            int[]pars=CommonUtils.calPhotoParsByRes(this,id);
            // Scales the image to full screen width while keeping its aspect, taking pars[0] and
            // pars[1] as width and height; multiplying before dividing keeps integer precision,
            // e.g. 1080 * 400 / 800 = 540.
            int fillHeight  = MyApplication.screenWidth*pars[1]/pars[0];
            ImageView imgView=new ImageView(this);
            Picasso.with(this).load(id).resize(MyApplication.screenWidth,fillHeight).into(imgView);
            viewList.add(imgView);
        }
        vp_mobile_study_auto_scroll.setAdapter(new CommonNoTitlePagerAdapter(viewList,this));
        indicator.setViewPager(vp_mobile_study_auto_scroll);
        String[] itemNames = getResources().getStringArray(R.array.mobile_study_choice_item);
        List<String> itemNamesList=new ArrayList<>(Arrays.asList(itemNames));
        // Ten icons in the category grid's order; the names come from a string array resource and
        // are matched to these icons by position.
        Integer[] itemIconID=new Integer[]{
                R.mipmap.ic_hot_course,R.mipmap.ic_new_course,
                R.mipmap.ic_recommend_course,R.mipmap.ic_synchro_course,
                R.mipmap.ic_interest_course,R.mipmap.ic_subject_course,
                R.mipmap.ic_favorite_course,R.mipmap.ic_teacher_recommend_course,
                R.mipmap.ic_study_record,R.mipmap.ic_start_record
        };
        // Role check for the start-class feature. Without it the last category name is dropped and
        // the start-class text is hidden, with INVISIBLE keeping its layout space.
        boolean hasAuthority = AuthorityManager.hasAuthority(MyApplication.AccountManager.getROLE(), StartClassFrag.class);
        if(hasAuthority){
            tvStartClass.setVisibility(View.VISIBLE);
        }else{
            itemNamesList.remove(itemNamesList.size()-1);
            tvStartClass.setVisibility(View.INVISIBLE);
        }
        // This activity is the handler, so checkCanDoRefresh and onRefreshBegin below decide how
        // the frame reacts to a pull.
        ptrFrame.setPtrHandler(this);
        CourseGridAdapter adapter=new CourseGridAdapter(this,itemIconID,itemNamesList);
        gv_items.setAdapter(adapter);
        gv_items.setOnItemClickListener(onItemClickListener);
        // Key 12 opens a single course; the tapped item is read from the same list the adapter
        // draws, so positions line up.
        newClassAdapter = new CourseAdapter(newCourseList);
        lvNewClassGrid.setAdapter(newClassAdapter);
        lvNewClassGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Tag tag = new Tag();
                tag.setKey(12);
                tag.setObj(newCourseList.get(position));
                CommonUtils.goTo(MobileStudyActivity.this,MobileCommonActivity.class,tag);
            }
        });
        hotClassAdapter = new CourseAdapter(hotCourseList);
        lvHotClassGrid.setAdapter(hotClassAdapter);
        lvHotClassGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Tag tag = new Tag();
                tag.setKey(12);
                tag.setObj(hotCourseList.get(position));
                CommonUtils.goTo(MobileStudyActivity.this,MobileCommonActivity.class,tag);
            }
        });
    }

    private void loadWebData() {
        // The refresh animation starts from a runnable posted 10 ms later rather than at once,
        // after the current onCreate work; refreshComplete in onError or onNext stops it.
        ptrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrFrame.autoRefresh();
            }
        },10);
        M_S_Manager instance = M_S_Manager.getInstance();
        M_S_Service m_s_service = instance.getService();
        // The two requests differ only in their second argument; each asks for showPicNum courses
        // for the current user, with the numbers sent as strings.
        Observable<ComRepoWrapper<CourseBean>> hotCourseListObservable =
                m_s_service.getCourse("olteaching.service", "hotCourseList",
                        MyApplication.AccountManager.getCY_UID(), "1", String.valueOf(showPicNum), null);
        Observable<ComRepoWrapper<CourseBean>> newCourseListObservable =
                m_s_service.getCourse("olteaching.service", "newCourse",
                        MyApplication.AccountManager.getCY_UID(), "1", String.valueOf(showPicNum), null);
        // zip waits for one reply from each request and pairs them; if either fails, no pair is
        // built and onError runs instead.
        Observable<HotAndNewCombine> combined =
                Observable.zip(hotCourseListObservable, newCourseListObservable,
                        new Func2<ComRepoWrapper<CourseBean>,
                                ComRepoWrapper<CourseBean>, HotAndNewCombine>() {
                    @Override
                    public HotAndNewCombine call(ComRepoWrapper<CourseBean> courseBeanHotWrapper,
                                                 ComRepoWrapper<CourseBean> courseBeanNewWrapper) {
                        return new HotAndNewCombine(courseBeanHotWrapper,courseBeanNewWrapper);
                    }
                });
        // Requests run on a new thread, while results are delivered on the main thread, where the
        // lists and adapters may be touched.
        combined.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HotAndNewCombine>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shows a short error toast; the lists keep their previous contents.
                        CommonUtils.showShortToast(MobileStudyActivity.this, "加载出错!");
                        ptrFrame.refreshComplete();
                    }

                    @Override
                    public void onNext(HotAndNewCombine hotAndNewCombine) {
                        CourseBean dataHotCourse = hotAndNewCombine.hotCourseWrapper.getData();
                        CourseBean dataNewCourse = hotAndNewCombine.newCourseWrapper.getData();
                        List<CourseBean.CourseListBean> hotCourseListTemp = dataHotCourse.getCourseList();
                        List<CourseBean.CourseListBean> newCourseListTemp = dataNewCourse.getCourseList();
                        // Clears and refills in place because the adapters hold these very list
                        // objects; notifyDataSetChanged then redraws both grids.
                        newCourseList.clear();
                        hotCourseList.clear();
                        newCourseList.addAll(newCourseListTemp);
                        hotCourseList.addAll(hotCourseListTemp);
                        newClassAdapter.notifyDataSetChanged();
                        hotClassAdapter.notifyDataSetChanged();
                        ptrFrame.refreshComplete();
                    }
                });
    }

    /**
     * Key 13 opens the start-class screen; the binding wires this to tv_start_class through a
     * debouncing listener.
     */
    @OnClick({R.id.tv_start_class})
    public void onClick() {
        Tag tag=new Tag();
        tag.setKey(13);
        CommonUtils.goTo(this, MobileCommonActivity.class,tag);
    }

    /**
     * Key 1 matches category grid position 1, whose icon is the new-course one.
     */
    @OnClick(R.id.ll_new_course_more)
    public void onNewCourseMoreClick(){
        Tag tag = new Tag();
        tag.setKey(1);
        CommonUtils.goTo(this,MobileCommonActivity.class,tag);
    }

    /**
     * Key 0 matches category grid position 0, whose icon is the hot-course one.
     */
    @OnClick(R.id.ll_hot_course_more)
    public void onHotCourseMoreClick(){
        Tag tag = new Tag();
        tag.setKey(0);
        CommonUtils.goTo(this,MobileCommonActivity.class,tag);
    }

    /**
     * Maps grid positions 0 to 9 to the same number as the Tag key; for any other position no key
     * is set before goTo is called.
     */
    AdapterView.OnItemClickListener onItemClickListener=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Tag tag=new Tag();
            switch (position){
                case 0:
                    tag.setKey(0);
                    break;
                case 1:
                    tag.setKey(1);
                    break;
                case 2:
                    tag.setKey(2);
                    break;
                case 3:
                    tag.setKey(3);
                    break;
                case 4:
                    tag.setKey(4);
                    break;
                case 5:
                    tag.setKey(5);
                    break;
                case 6:
                    tag.setKey(6);
                    break;
                case 7:
                    tag.setKey(7);
                    break;
                case 8:
                    tag.setKey(8);
                    break;
                case 9:
                    tag.setKey(9);
                    break;
            }
            CommonUtils.goTo(MobileStudyActivity.this, MobileCommonActivity.class,tag);
        }
    };


    /**
     * Returning false means a pull gesture never starts a refresh; refreshing happens only through
     * autoRefresh in loadWebData.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return false;
    }

    /**
     * Does nothing; data loading is started directly in loadWebData.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {

    }

    /**
     * Adapter over a list it shares with the activity rather than a copy, so changing that list
     * and calling notifyDataSetChanged refreshes the grid.
     */
    class CourseAdapter extends BaseAdapter{

        private List<CourseBean.CourseListBean>courseList;
        public CourseAdapter(List<CourseBean.CourseListBean> courseList){
            this.courseList=courseList;
        }

        @Override
        public int getCount() {
            return courseList.size();
        }

        @Override
        public Object getItem(int position) {
            return courseList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Reuses a recycled row when one is given, finding its holder in the view tag; only
            // new rows are inflated and bound.
            if(convertView==null){
                convertView= View.inflate(MobileStudyActivity.this,R.layout.item_mobile_study_show,null);
                viewHolder=new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }else{
                viewHolder = (ViewHolder) convertView.getTag();
            }
            newCourseListBean = courseList.get(position);
            String coverPath = newCourseListBean.getCoverPath();
            // An empty or null cover path shows the default cover. Otherwise the URL loads with
            // the default cover as placeholder and an error image on failure, both cropped to
            // picWidth by picHeight.
            if(TextUtils.isEmpty(coverPath)){
                Picasso.with(MobileStudyActivity.this).load(R.mipmap.ic_course_default).resize(picWidth,picHeight).centerCrop().into(viewHolder.ivCoursePhoto);
            }else{
                Picasso.with(MobileStudyActivity.this)
                        .load(coverPath)
                        .resize(picWidth,picHeight)
                        .centerCrop()
                        .placeholder(R.mipmap.ic_course_default)
                        .error(R.mipmap.ic_error_pic)
                        .into(viewHolder.ivCoursePhoto);
            }
            viewHolder.tvCourseTitle.setText(newCourseListBean.getTitle());
            viewHolder.tvSpeaker.setText(newCourseListBean.getUserName());
            return convertView;
        }
    }
    /**
     * Holds one row's views; ButterKnife.bind fills them through
     * MobileStudyActivity$ViewHolder_ViewBinding.
     */
    static class ViewHolder{
        @BindView(R.id.iv_course_photo)
        ImageView ivCoursePhoto;
        @BindView(R.id.tv_course_title)
        TextView tvCourseTitle;
        @BindView(R.id.tv_speaker)
        TextView tvSpeaker;
        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
    /**
     * Pairs the hot and new replies so the zip can deliver both in one onNext call.
     */
    public class HotAndNewCombine{
        public HotAndNewCombine(ComRepoWrapper<CourseBean> hotCourseWrapper,ComRepoWrapper<CourseBean> newCourseWrapper){
            this.hotCourseWrapper=hotCourseWrapper;
            this.newCourseWrapper=newCourseWrapper;
        }
        public ComRepoWrapper<CourseBean> hotCourseWrapper;
        public ComRepoWrapper<CourseBean> newCourseWrapper;
    }
}
