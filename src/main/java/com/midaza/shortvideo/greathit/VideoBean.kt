package com.midaza.shortvideo.greathit

import java.io.Serializable

/**
 * A song to practise: its lyrics and its audio address.
 */
class VideoBean : Serializable {
    var id = 0L
    var title: String? = null
    var songValue: String? = null
    var sourceUrl: String? = null
}
