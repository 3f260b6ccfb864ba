package com.renrilin.stepaward.module.fragment.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renrilin.stepaward.module.main.bean.GenerateRecordBean
import com.renrilin.stepaward.module.main.bean.VdeioWenBean

class TeleprompterViewModel : ViewModel() {
    val videoData: MutableLiveData<VdeioWenBean> = MutableLiveData()
    var pageIndex: Int =1
    val recordsData: MutableLiveData<List<GenerateRecordBean.GenerateRecordDtoListDTO>> = MutableLiveData()
    val titleData: MutableLiveData<String> = MutableLiveData()
}
