/*
 * Fetches VideoBean records for category 101, 20 per page, from the lazyWallPaper list endpoint
 * and exposes them through videoList. The body is decrypted, URL-decoded and parsed as
 * PageInfoBean before its records are posted.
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

class SongGuessingViewModel: AbstractViewModel() {
    val videoList : MutableLiveData<List<VideoBean>> = MutableLiveData()
    /**
     * Sent as the pageNum parameter on each loadSongs call. This class reads it but never changes
     * it, so any other page must be set from outside before calling.
     */
    var pageNum = 1

    fun loadSongs() {
        HttpCaller.create(RequestFactory.buildUrl("tool-activity-service/api/lazyWallPaper/new/list"))
            .param("categoryId", 101)
            .param("type", 12)
            .param("pageNum", pageNum)
            .param("pageType", 2)
            .param("pageSize", 20)
            .request(object : IResponse<String>{
                override fun onSuccess(result: String?) {
                    // Nothing is posted for a null body, a thrown decrypt or parse exception, or
                    // onFailure, so observers keep the last list; postValue may be called from any
                    // thread.
                    result?.let {
                        try {
                            // 返回数据需先解密再URL解码
                            val json = URLDecoder.decode(EncodeUtils.decryptByPublic(it))
                            val bean = JSON.parseObject(json, PageInfoBean::class.java)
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
