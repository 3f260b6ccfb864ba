package com.renrilin.stepaward.module.main.bean

/**
 * A page of teleprompter extraction records.
 */
class GenerateRecordBean {
    var generateRecordDtoList: MutableList<GenerateRecordDtoListDTO>? = null
    var totalPage = 0

    class GenerateRecordDtoListDTO {
        var requestId: String? = null
        var title: String? = null
        var ctimeStr: String? = null
        /** 1 extracting, 2 extracted, 3 failed */
        var status = 0
        var genResult: String? = null
    }
}
