/*
 * Shows a paged list of comment templates for the current account and lets the user delete one or
 * open a screen for adding one. Pull to refresh resets to page 1 and clears the list, and load
 * more moves to the next page. Both go through the same fetch, which appends results and marks the
 * end of the list when a page comes back empty. The fragment stays registered with EventBus from
 * onCreate to onDestroy, so a refresh tag from the add screen reloads the list. After a delete it
 * reloads itself and posts its own refresh tag.
 */
package com.ixnolia.yxcloud.home.interact_h_s.fragment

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
import com.ixnolia.yxcloud.common.bean.Tag
import com.ixnolia.yxcloud.common.utils.CommonUtils
import com.ixnolia.yxcloud.common.widget.BottomSheetActionDialog
import com.ixnolia.yxcloud.common.widget.LoadingDialog
import com.ixnolia.yxcloud.home.interact_h_s.bean.CommentTemplateBean
import com.ixnolia.yxcloud.home.interact_h_s.service.H_S_Manager
import com.ixnolia.yxcloud.home.interact_h_s.service.H_S_Service
import com.ixnolia.yxcloud.home.interact_h_s.ui.InteractCommonActivity

import java.text.SimpleDateFormat
import java.util.Date

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Acts as its own XRecyclerView loading listener, so the pull and scroll gestures call onRefresh
 * and onLoadMore below.
 */
class CommentTemplateFrag : Fragment(), XRecyclerView.LoadingListener {

    lateinit var loadingDialog: LoadingDialog
    lateinit var simpleDateFormat: SimpleDateFormat
    lateinit var tvToolbarTitle: TextView
    lateinit var tvToolbarRight: TextView
    private lateinit var templateAdapter: TemplateAdapter
    private var xrvContent: XRecyclerView? = null

    /**
     * One-based page index: onRefresh sets it back to 1 and onLoadMore increases it before each
     * fetch.
     */
    var pageNo = 1
    val pageSize = 10
    val service: H_S_Service = H_S_Manager.getInstance().service
    /**
     * Backing list read directly by TemplateAdapter; it is only appended to, except that onRefresh
     * clears it.
     */
    var templateList: MutableList<CommentTemplateBean> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here rather than in view callbacks keeps receiveMessage active for the
        // fragment's whole lifetime; it must stay paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        val pattern = "yyyy-MM-dd HH:mm:ss"
        simpleDateFormat = SimpleDateFormat(pattern)
        loadingDialog = LoadingDialog(activity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.frag_common_xrv, container, false)
        initView(rootView)
        return rootView
    }

    private fun initView(rootView: View) {
        tvToolbarTitle = rootView.findViewById<TextView>(R.id.tv_toolbar_title) as TextView
        tvToolbarRight = rootView.findViewById<TextView>(R.id.tv_toolbar_right) as TextView
        xrvContent = rootView.findViewById<XRecyclerView>(R.id.xrv_content) as XRecyclerView
        CommonUtils.configXRecyclerViewStyle(xrvContent)
        xrvContent?.setLoadingListener(this)
        templateAdapter = TemplateAdapter()
        val dividerItemDecoration = DividerItemDecoration(activity, 1)
        val linearLayoutManager = LinearLayoutManager(activity)
        xrvContent?.layoutManager = linearLayoutManager
        xrvContent?.addItemDecoration(dividerItemDecoration)
        xrvContent?.adapter = templateAdapter
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvToolbarTitle.text = "常用模板"
        tvToolbarRight.visibility = View.VISIBLE
        tvToolbarRight.text = "添加模板"
        // The first load goes through refresh(), which drives onRefresh through the listener set
        // in initView.
        xrvContent?.refresh()

        tvToolbarRight.setOnClickListener {
            val tag = Tag()
            tag.setKey(AddTemplateFrag.TAG_KEY)
            CommonUtils.goTo(activity, InteractCommonActivity::class.java, tag)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onRefresh() {
        pageNo = 1
        templateList.clear()
        // Notifying right after clearing keeps the adapter from binding old positions against the
        // now empty list while the request is in flight.
        templateAdapter.notifyDataSetChanged()
        commentTemplateList()
    }

    override fun onLoadMore() {
        // For example, after the first page pageNo becomes 2, and the request sends "2" with
        // pageSize "10".
        pageNo++
        commentTemplateList()
    }

    /**
     * Runs the request on a new thread and handles the result on the main thread. Both the success
     * and error paths end the refresh and load-more spinners, whichever gesture started the
     * request.
     */
    private fun commentTemplateList() {
        service.commentTemplateList("Api", "Template", "commentTemplateList",
                MyApplication.AccountManager.getCY_UID(), pageNo.toString(), pageSize.toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe({ repoWrapper ->
                    xrvContent?.refreshComplete()
                    xrvContent?.loadMoreComplete()
                    if (repoWrapper.code == 0) {
                        // An empty or null page leaves the list unchanged and turns off further
                        // loading. A refresh that returns nothing therefore shows an empty list
                        // with load more disabled.
                        if (repoWrapper.data == null || repoWrapper.data.size == 0) {
                            xrvContent?.setNoMore(true)
                        } else {
                            templateList.addAll(repoWrapper.data)
                            templateAdapter.notifyDataSetChanged()
                        }
                    } else {
                        CommonUtils.showShortToast(activity, "获取模板数据出错!")
                    }
                }, {
                    xrvContent?.refreshComplete()
                    xrvContent?.loadMoreComplete()
                    CommonUtils.showShortToast(activity, "数据异常!")
                })
    }

    /**
     * Shows the loading dialog before the request. Only the success path refreshes the list, and
     * only after the dialog's completion callback fires.
     */
    internal fun deteleCommentTemplates(templateIds: String) {
        loadingDialog.loadingStart("正在删除模板...")
        service.deteleCommentTemplates("Api", "Template", "deteleCommentTemplates", templateIds,
                MyApplication.AccountManager.getCY_UID())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe({ repoWrapper ->
                    if (repoWrapper.code == 0) {
                        loadingDialog.loadingComplete("删除模板成功!", object : LoadingDialog.StatusListener {
                            override fun callBack() {
                                xrvContent?.refresh()
                                val tag = Tag()
                                // Posts this class's own refresh key, so any other subscriber
                                // listening for it can reload as well.
                                tag.setKey(TAG_REFRESH)
                                EventBus.getDefault().post(tag)
                            }
                        })
                    } else {
                        loadingDialog.loadingError("删除模板失败!")
                    }
                }, {
                    loadingDialog.loadingError("删除模板失败!")
                })
    }

    /**
     * POSTING delivers the tag on whatever thread posted it, with no switch to the main thread
     * before refresh() touches the view.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun receiveMessage(tag: Tag) {
        // Tags with any other key are ignored.
        if (tag.key == AddTemplateFrag.TAG_REFRESH) {
            xrvContent?.refresh()
        }
    }

    inner class TemplateAdapter : RecyclerView.Adapter<ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
            val itemView = LayoutInflater.from(activity).inflate(R.layout.item_comment_template, parent, false)
            return ViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val commentTemplateBean = templateList[position]
            holder.tvContent?.text = commentTemplateBean.content
            // create_time is given in seconds
            val time = commentTemplateBean.create_time.toLong() * 1000
            // Formats with the pattern set in onCreate in the device's default time zone. For
            // example, a create_time of 1500000000 becomes 1500000000000 ms before formatting.
            holder.tvTime?.text = simpleDateFormat.format(Date(time))
            // The click listener is replaced on every bind, so it always captures the bean now
            // shown in this row.
            holder.itemView.setOnClickListener {
                val bottomSheetActionDialog = BottomSheetActionDialog(activity, "删除")
                bottomSheetActionDialog.setTitle("模板操作")
                bottomSheetActionDialog.addItemListener(object : BottomSheetActionDialog.BottomSheetListener {
                    override fun onItemClick(index: Int) {
                        when (index) {
                            // Index 0 is the dialog's single action; other indexes do nothing.
                            0 -> deteleCommentTemplates(commentTemplateBean.id)
                        }
                    }
                })
                bottomSheetActionDialog.show()
            }
        }

        override fun getItemCount(): Int {
            return templateList.size
        }
    }

    /**
     * A nested, non-inner class, so it holds only its row's views and no reference to the
     * fragment.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvContent: TextView?
        var tvTime: TextView?

        init {
            tvContent = itemView.findViewById<TextView>(R.id.tv_content) as TextView
            tvTime = itemView.findViewById<TextView>(R.id.tv_time) as TextView
        }
    }

    companion object {
        const val TAG_KEY = -702743189
        const val TAG_REFRESH = -702743188
    }
}
