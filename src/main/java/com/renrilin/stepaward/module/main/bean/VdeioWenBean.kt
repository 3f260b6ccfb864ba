package com.renrilin.stepaward.module.main.bean

/**
 * A teleprompter extraction as the server took it.
 */
class VdeioWenBean {
    var requestId: String? = null
    var title: String? = null
    /** 1 extracting, 2 extracted, 3 failed */
    var status = 0
}
