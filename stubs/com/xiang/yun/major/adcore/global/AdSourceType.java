// Stand-in for the XiangYun ad SDK's ad source types.
package com.xiang.yun.major.adcore.global;

public enum AdSourceType {
    FEED
}
