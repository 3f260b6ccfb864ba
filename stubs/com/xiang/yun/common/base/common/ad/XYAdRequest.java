// Stand-in for the XiangYun ad SDK's ad request (an ad id).
package com.xiang.yun.common.base.common.ad;

public class XYAdRequest {
    private final String adId;

    public XYAdRequest(String adId) {
        this.adId = adId;
    }
}
