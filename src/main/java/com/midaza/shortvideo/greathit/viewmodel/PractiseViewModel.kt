/*
 * Loads pages of VideoBean records for category 100 from the lazyWallPaper list endpoint and
 * publishes each page through videoList. Each response body is decrypted, URL-decoded and parsed
 * as PageInfoBean, and pageNum carries the paging position across calls.
 */
package com.midaza.shortvideo.greathit.viewmodel

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSON
import com.blizzard.tool.base.viewmodel.AbstractViewModel
import com.blizzard.tool.network.response.IResponse
import com.midaza.shortvideo.greathit.PageInfoBean
import com.midaza.shortvideo.greathit.VideoBean
import com.xiang.yun.encode.EncodeUtils

import java.net.URLDecoder

import unnamed.HttpCaller
import unnamed.RequestFactory

class PractiseViewModel: AbstractViewModel() {

    val videoList : MutableLiveData<List<VideoBean>> = MutableLiveData()
    /**
     * Page to request next. It starts at 1 and advances only after a page decodes and parses, e.g.
     * 1 becomes 2 after the first success, so a failed call retries the same page.
     */
    var pageNum = 1

    fun loadPage() {
        HttpCaller.create(RequestFactory.buildUrl("tool-activity-service/api/lazyWallPaper/new/list"))
            .param("categoryId", 100)
            .param("type", 12)
            .param("pageNum", pageNum)
            .param("pageType", 5)
            .param("pageSize", 30)
            .request(object : IResponse<String>{
                override fun onSuccess(result: String?) {
                    // A null body, a decrypt or parse exception, or onFailure posts nothing,
                    // leaving videoList at its previous value; postValue may be called from any
                    // thread.
                    result?.let {
                        try {
                            // 返回数据需先解密再URL解码
                            val json = URLDecoder.decode(EncodeUtils.decryptByPublic(it))
                            val bean = JSON.parseObject(json, PageInfoBean::class.java)
                            pageNum++
                            videoList.postValue(bean.records)
                        } catch (e: Exception) {

                        }
                    }
                }

                override fun onFailure(code: String?, msg: String?) {

                }

            })
    }
}
