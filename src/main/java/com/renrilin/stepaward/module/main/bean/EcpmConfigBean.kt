package com.renrilin.stepaward.module.main.bean

/**
 * The eCPM ceilings of the app's ads.
 */
class EcpmConfigBean {
    var commomAdEcpmList: List<CommomAdEcpmListDTO>? = null

    class CommomAdEcpmListDTO {
        var adId: String? = null
        var ecpmMax: String? = null
    }
}
