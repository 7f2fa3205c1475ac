/*
 * Shows a pull-to-refresh list of per-type counts fetched for the current account. onCreate loads
 * a label table from an asset, and onCreateView builds the list and starts the first refresh. Each
 * refresh empties dataList and then calls dataCount, whose response refills it. The inner adapter
 * reads dataList and turns each entry's type code into display text through typeProperties.
 */
package com.ixnolia.yxcloud.me.fragment

import android.app.Fragment
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.ixnolia.yxcloud.R
import com.ixnolia.yxcloud.common.app.MyApplication
import com.ixnolia.yxcloud.common.base.DividerItemDecoration
import com.ixnolia.yxcloud.me.bean.TypeNumberBean
import com.ixnolia.yxcloud.me.service.Me_Manager
import com.ixnolia.yxcloud.me.service.Me_Service

import java.io.InputStreamReader
import java.util.Properties

import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

class OperateStatisticsFrag : Fragment(), XRecyclerView.LoadingListener {
    /**
     * Set in onCreate; lateinit, so any use before onCreate throws.
     */
    lateinit var mService: Me_Service
    private var oStatisticsAdapter: OstatisticsAdapter? = null
    var xRecycler: XRecyclerView? = null
    lateinit var tvToolbarTitle: TextView
    /**
     * Maps type codes to the label shown in each row; filled once in onCreate.
     */
    val typeProperties = Properties()
    /**
     * Backing list read by the adapter, so every change to it is followed by notifyDataSetChanged.
     */
    var dataList = mutableListOf<TypeNumberBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val service = Me_Manager.getInstance().service
        mService = service

        //加载properties
        val stream = activity.assets.open("ostatistics.properties")
        // Reading through a GBK reader decodes non-ASCII labels by that charset instead of the
        // ISO-8859-1 used by load(InputStream).
        typeProperties.load(InputStreamReader(stream, "GBK"))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.frag_me_ostatistics, container, false)
        tvToolbarTitle = rootView.findViewById(R.id.tv_toolbar_title) as TextView
        tvToolbarTitle.text = "操作统计"

        xRecycler = rootView.findViewById(R.id.xRecycler) as XRecyclerView
        xRecycler?.setPullRefreshEnabled(true)
        // This fragment is the listener, so pull gestures arrive at onRefresh and onLoadMore.
        xRecycler?.setLoadingListener(this)
        xRecycler?.setRefreshProgressStyle(22)
        xRecycler?.setArrowImageView(R.mipmap.arrow_up)
        val dividerItemDecoration = DividerItemDecoration(activity, 1)
        xRecycler?.addItemDecoration(dividerItemDecoration)
        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        xRecycler?.setLayoutManager(linearLayoutManager)
        oStatisticsAdapter = OstatisticsAdapter()
        xRecycler?.setAdapter(oStatisticsAdapter)
        // Called after the listener is set, so the first load goes through the same onRefresh path
        // as a manual pull.
        xRecycler?.refresh()
        return rootView

    }

    override fun onRefresh() {
        // Clearing and notifying before the request removes stale rows and keeps the adapter's
        // count in step with the list while loading.
        dataList.clear()
        oStatisticsAdapter?.notifyDataSetChanged()
        dataCount()
    }

    override fun onLoadMore() {

    }

    private fun dataCount() {
        // Work runs on a new thread, and results are delivered on the main thread, so the
        // callbacks may touch views.
        mService.dataCount("api", "DataCount", "userScore", MyApplication.AccountManager.getCY_UID())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread())
                .subscribe(Action1 {
                    // Called first in both callbacks, so the refresh indicator stops whatever the
                    // outcome.
                    xRecycler?.refreshComplete()
                    // Only reCode 1 adds rows; any other code leaves the list empty after the
                    // earlier clear.
                    if (it.reCode == 1) {
                        dataList.addAll(it.data.typeNumber)
                        oStatisticsAdapter?.notifyDataSetChanged()
                    }
                }, Action1 {
                    //TODO 错误处理
                    xRecycler?.refreshComplete()
                })
    }


    inner class OstatisticsAdapter : RecyclerView.Adapter<OstatiscsViewHolder>() {
        override fun getItemCount(): Int = dataList.size

        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int):
                OstatiscsViewHolder {
            val itemView = LayoutInflater.from(activity)
                    .inflate(R.layout.item_ostatistics, parent, false)
            return OstatiscsViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: OstatiscsViewHolder, position: Int) {
            val osData = dataList[position]
            // An unknown type code makes getProperty return null, which shows an empty label.
            holder.tvType.text = typeProperties.getProperty(osData.type)
            holder.tvCount.text = osData.number
        }

    }

    /**
     * Nested rather than inner, so it holds no fragment reference; each holder looks up its two
     * views once.
     */
    class OstatiscsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvType = itemView.findViewById(R.id.tv_type) as TextView
        var tvCount = itemView.findViewById(R.id.tv_num) as TextView
    }

}
