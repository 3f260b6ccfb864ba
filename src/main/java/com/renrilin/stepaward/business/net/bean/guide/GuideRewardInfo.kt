package com.renrilin.stepaward.business.net.bean.guide

/**
 * The reward a new user's guide hands out.
 */
class GuideRewardInfo {
    var reward = 0
    var received = false
}
