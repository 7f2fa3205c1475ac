/*
 * Stops a pull-to-refresh frame and its load-more container once a page request ends, using the
 * result code and page size to decide whether more pages remain.
 */
package com.ixnolia.yxcloud.common.net;

import in.srain.cube.views.loadmore.LoadMoreContainerBase;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

/**
 * 刷新/加载更多回调处理
 */
public class PtrCallBackHandler<T> {

    private PtrClassicFrameLayout ptrFrame;

    private LoadMoreContainerBase loadMoreContainer;

    private int pageSize;

    public PtrCallBackHandler(PtrClassicFrameLayout ptrFrame, LoadMoreContainerBase loadMoreContainer, int pageSize) {
        this.ptrFrame = ptrFrame;
        this.loadMoreContainer = loadMoreContainer;
        this.pageSize = pageSize;
    }


    /**
     * A nonzero code stops both widgets with the error. On success, the second loadMoreFinish flag
     * says whether more pages exist: with pageSize 20, a page of 20 items gives true and a page of
     * 7 gives false.
     */
    public void handlerComplete(int code,String msg,List listData,int currentPage){
        if (code != NetStatus.SUCCESS){
            //在线获取数据失败
            ptrFrame.refreshComplete();
            loadMoreContainer.loadMoreError(code,msg);
        }
        else{
            if (listData == null){
                loadMoreContainer.loadMoreFinish(true,false);
            }
            else if (listData.size()<1){
                // An empty first page marks the list as empty; an empty later page just ends
                // paging.
                if (currentPage==1){
                    //加载完所有数据 但是列表为空
                    loadMoreContainer.loadMoreFinish(true,false);
                }
                else{
                    //没数据啦，加载完成
                    loadMoreContainer.loadMoreFinish(false,false);
                }
            }
            else if (listData.size()<pageSize){
                //当前页数据不足一页，没有更多
                loadMoreContainer.loadMoreFinish(false,false);
            }
            else{
                //当前页数据加载成功
                loadMoreContainer.loadMoreFinish(false,true);
            }
        }
    }

    public void handlerError(int errorCode,String errorMessage){
        loadMoreContainer.loadMoreError(errorCode,errorMessage);
        ptrFrame.refreshComplete();
    }
}
