package com.renrilin.stepaward.business.net.bean.account

/**
 * When an interstitial ad may show: its ad id and the seconds between two shows.
 */
class PlaqueConfig {
    var adId: String? = null
    var interval = 0
}
