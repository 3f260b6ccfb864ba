package com.midaza.shortvideo.greathit

/**
 * A page of songs.
 */
class PageInfoBean {
    var records: List<VideoBean>? = null
}
