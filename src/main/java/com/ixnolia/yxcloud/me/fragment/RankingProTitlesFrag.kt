/*
 * Shows the signed-in user's professional-title assessment items for a chosen school year. When
 * the view is created, it puts a DropMenu in the header and asks the service for the school years.
 * The first year becomes the current selection and starts a pull-to-refresh of the list. Each
 * refresh clears the shared rankProDatas list, then search fetches the items for the current year
 * and appends them. The inner adapter reads that same list. Both requests run on a new thread and
 * deliver their results on the main thread, so the callbacks can update views.
 */
package com.ixnolia.yxcloud.me.fragment

import android.app.Fragment
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.ixnolia.yxcloud.R
import com.ixnolia.yxcloud.common.app.MyApplication
import com.ixnolia.yxcloud.common.base.DividerItemDecoration
import com.ixnolia.yxcloud.common.utils.CommonUtils
import com.ixnolia.yxcloud.common.widget.dropmenu.DropMenu
import com.ixnolia.yxcloud.me.bean.RankProBean
import com.ixnolia.yxcloud.me.service.Me_Manager
import com.ixnolia.yxcloud.me.service.Me_Service

import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

/**
 * 用于显示"职称评定"页面
 */
class RankingProTitlesFrag : Fragment(), DropMenu.DropMenuListener, XRecyclerView.LoadingListener {
    private lateinit var tvToolbarTitle: TextView
    private var xrList: XRecyclerView? = null
    private lateinit var rlHeaderContainer: RelativeLayout
    private lateinit var dropMenu: DropMenu
    /**
     * Raw year strings as returned by the server. They are replaced each time the year list loads
     * successfully.
     */
    private var allYears: MutableList<String> = ArrayList()
    /**
     * Raw year value that search sends to the service. It stays null until a year list with at
     * least one entry arrives.
     */
    private var year: String? = null
    /**
     * Label of the selected year, shown in the description text. Kotlin string concatenation
     * prints a null here as "null".
     */
    private var year_str: String? = null
    private lateinit var rankProAdapter: RankProAdapter
    private lateinit var mService: Me_Service
    private var rankProDatas: MutableList<RankProBean> = ArrayList()
    private lateinit var tvDescription: TextView
    private lateinit var tvScore: TextView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The service is obtained in onCreate, so it is ready before onViewCreated calls
        // getSchoolYears.
        mService = Me_Manager.getInstance().service
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.frag_rank_pro_titles, container, false)
        xrList = root.findViewById(R.id.xr_list) as XRecyclerView
        tvToolbarTitle = root.findViewById(R.id.tv_toolbar_title) as TextView
        rlHeaderContainer = root.findViewById(R.id.rl_header_container) as RelativeLayout
        tvDescription = root.findViewById(R.id.tv_description) as TextView
        tvScore = root.findViewById(R.id.tv_score) as TextView
        return root
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvToolbarTitle.setText("职称评定")

        dropMenu = DropMenu(activity)
        dropMenu.addDropMenuListener(this)
        val lp = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        rlHeaderContainer.addView(dropMenu, lp)
        // The year request starts before the list is set up below, but its result is delivered
        // later on the main thread, after this method has returned.
        getSchoolYears()

        xrList?.setPullRefreshEnabled(true)
        // Load-more is off, so onLoadMore is never needed; one search returns the whole list.
        xrList?.setLoadingMoreEnabled(false)
        xrList?.setRefreshProgressStyle(22)
        xrList?.setArrowImageView(R.mipmap.arrow_up)
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        xrList?.layoutManager = layoutManager
        xrList?.addItemDecoration(DividerItemDecoration(activity, 1))
        xrList?.setLoadingListener(this)

        rankProAdapter = RankProAdapter()
        xrList?.adapter = rankProAdapter
    }


    override fun onHeaderTitleClick(index: Int, title: String?) {

    }

    override fun onItemClick(position: Int, content: String?) {
        year = allYears[position]
        year_str = content
        // XRecyclerView.refresh() shows the refresh header and calls onRefresh through the loading
        // listener, which reloads the data for the newly chosen year.
        xrList?.refresh()
    }

    override fun onRefresh() {
        // search appends with addAll, so the old rows must be cleared first or every refresh would
        // duplicate them.
        rankProDatas.clear()
        rankProAdapter.notifyDataSetChanged()
        search()
    }

    override fun onLoadMore() {

    }

    private fun getSchoolYears() {
        mService.getSchoolYears("api", "Title", "getSchoolYears")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(Action1 {

                    if (it!!.reCode == 1) {
                        allYears.clear()
                        val yearList = it.data
                        allYears.addAll(yearList)
                        // Each raw year becomes a span label, e.g. "2018" becomes "2018-2019学年".
                        // An entry that is not numeric makes toInt throw.
                        var yearsData = yearList.map { it + "-" + (it.toInt() + 1) + "学年" }
                        // With no years, a placeholder label is shown and year keeps its previous
                        // value, which is null on the first load.
                        if (yearsData.isEmpty()) {
                            yearsData = listOf("无学年数据")
                        } else {
                            year = allYears.first()
                            year_str = yearsData.first()
                        }
                        // The first label becomes the menu's header title, and the remaining
                        // labels become its drop-down items.
                        dropMenu.fillData(listOf(yearsData.first()), listOf(yearsData.drop(1)))
                        xrList?.refresh()
                    } else {
                        showToast("获取学年数据出错!")
                    }

                }, Action1 {
                    showToast("获取学年数据出错!")
                })
    }


    private fun search() {
        mService.search("api", "Title", "search", MyApplication.AccountManager.getUID(), year)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(Action1 {
                    // Stops the refresh spinner before checking reCode, so it ends on both success
                    // and server-side failure.
                    xrList?.refreshComplete()
                    if (it!!.reCode == 1) {
                        val bean = it.data
                        tvDescription.text = year_str + "玉溪市基础教育教师职称评定考核标准"
                        tvScore.text = "总分:" + bean.getCount()
                        val dataList = bean.dataList

                        // When dataList is null, the list stays empty because onRefresh already
                        // cleared it, but the description and total score are still updated.
                        if (dataList != null) {
                            rankProDatas.addAll(dataList)
                            rankProAdapter.notifyDataSetChanged()
                        }
                    } else {
                        showToast("加载出错!")
                    }
                }, Action1 {
                    showToast("加载出错!")
                    // The error path also stops the spinner; without this call the header would
                    // keep spinning.
                    xrList?.refreshComplete()
                })
    }

    private fun showToast(msg: String) {
        CommonUtils.showShortToast(activity, msg)
    }


    /**
     * Declared inner so it can read the fragment's rankProDatas and activity. Its item count
     * follows whatever is currently in that list.
     */
    inner class RankProAdapter : RecyclerView.Adapter<RankHodler>() {
        override fun getItemCount(): Int {
            return rankProDatas.size
        }

        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RankHodler {
            val view = LayoutInflater.from(activity).inflate(R.layout.item_rank_pro, parent, false)
            return RankHodler(view)
        }

        override fun onBindViewHolder(holder: RankHodler, position: Int) {
            val bean = rankProDatas[position]
            holder.tvNum.text = bean.code
            holder.tvTitle.text = bean.name
            holder.tvDescription.text = bean.description
            // For example, a complete_info of 80 is shown as "完成情况:80%".
            holder.tvCompleteRadio.text = "完成情况:" + bean.complete_info + "%"
            holder.tvScore.text = "得分:" + bean.score
            holder.tvScoreOther.text = "分值:" + bean.kpi_score + "分"
        }
    }


    /**
     * Looks up the six row views once per inflated row, so binding does not search the view tree
     * again.
     */
    class RankHodler(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvNum: TextView = itemView.findViewById(R.id.tv_num) as TextView
        var tvTitle: TextView = itemView.findViewById(R.id.tv_title) as TextView
        var tvDescription: TextView = itemView.findViewById(R.id.tv_description) as TextView
        var tvCompleteRadio: TextView = itemView.findViewById(R.id.tv_complete_radio) as TextView
        var tvScore: TextView = itemView.findViewById(R.id.tv_score) as TextView
        var tvScoreOther: TextView = itemView.findViewById(R.id.tv_score_other) as TextView
    }
}
