/*
 * Holds the state for text-extraction requests and for a paged list of records, fed by three HTTP
 * calls whose callbacks post into LiveData. Observers read it through status, recordListData and
 * deleteResultData. Page bookkeeping changes only when a list load succeeds. Assigning
 * LiveData.value requires the callbacks to arrive on the main thread.
 */
package com.renrilin.stepaward.module.fragment.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blizzard.tool.network.response.IResponse
import com.renrilin.stepaward.module.main.bean.GenerateRecordBean
import com.renrilin.stepaward.module.main.bean.VdeioWenBean
import unnamed.HttpCaller
import unnamed.RequestFactory

class TeleprompterViewModel : ViewModel() {
    val videoData: MutableLiveData<VdeioWenBean> = MutableLiveData()
    /**
     * Starts at 1 and is public. loadRecords overwrites it only on success.
     */
    var pageIndex: Int =1
    val recordsData: MutableLiveData<MutableList<GenerateRecordBean.GenerateRecordDtoListDTO>> = MutableLiveData()
    val titleData: MutableLiveData<String> = MutableLiveData()

    /**
     * Stays 1 until the first successful load supplies the server's total.
     */
    private var pageCount = 1
    private val deleteResult = MutableLiveData<String>()

    /** The extraction last asked for, with its status. */
    val status: LiveData<VdeioWenBean> get() = videoData

    fun currentPage() = pageIndex

    fun setCurrentPage(page: Int) {
        pageIndex = page
    }

    fun totalPage() = pageCount

    fun recordListData(): LiveData<MutableList<GenerateRecordBean.GenerateRecordDtoListDTO>> = recordsData

    fun deleteResultData(): LiveData<String> = deleteResult

    /** Asks the server to extract the text of an uploaded file; a failed request reads as a failed extraction. */
    fun addVideo(type: Int, title: String, url: String) {
        HttpCaller.create(RequestFactory.buildUrl("teleprompter/add"))
            .param("type", type)
            .param("title", title)
            .param("url", url)
            .request(object : IResponse<VdeioWenBean> {
                override fun onSuccess(bean: VdeioWenBean) {
                    videoData.value = bean
                }

                override fun onFailure(code: String?, msg: String?) {
                    // Inside apply, the bare title on the right is the method parameter, because
                    // parameters take precedence over the receiver's property. The new bean
                    // therefore carries the requested title and status 3.
                    videoData.value = VdeioWenBean().apply { this.title = title; status = 3 }
                }
            })
    }

    /** Loads a page of records; a failed request ends the page with no records. */
    fun loadRecords(page: Int) {
        HttpCaller.create(RequestFactory.buildUrl("teleprompter/list"))
            .param("pageNum", page)
            .param("pageSize", PAGE_SIZE)
            .request(object : IResponse<GenerateRecordBean> {
                override fun onSuccess(bean: GenerateRecordBean) {
                    // Both page fields are updated before posting, so observers see the new
                    // values. For example, loadRecords(3) returning totalPage 5 gives pageIndex 3
                    // and pageCount 5. A null list is posted as an empty one.
                    pageIndex = page
                    pageCount = bean.totalPage
                    recordsData.value = bean.generateRecordDtoList ?: mutableListOf()
                }

                override fun onFailure(code: String?, msg: String?) {
                    // On failure pageIndex and pageCount keep their old values.
                    recordsData.value = mutableListOf()
                }
            })
    }

    /**
     * Success and failure both post a plain string to the same LiveData, so observers cannot tell
     * them apart by type. A null failure message posts null.
     */
    fun deleteRecord(requestId: String) {
        HttpCaller.create(RequestFactory.buildUrl("teleprompter/delete"))
            .param("requestId", requestId)
            .request(object : IResponse<String> {
                override fun onSuccess(result: String) {
                    deleteResult.value = result
                }

                override fun onFailure(code: String?, msg: String?) {
                    deleteResult.value = msg
                }
            })
    }

    companion object {
        /**
         * Sent as pageSize with every list request.
         */
        private const val PAGE_SIZE = 10
    }
}
