package com.renrilin.stepaward.base.bean

/**
 * A tab of the main page.
 */
class MainTabBean {
    var title: String? = null
    var path: String? = null
}
