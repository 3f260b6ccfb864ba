// Stand-in for the Baidu ad SDK's native ad response implementation.
package com.baidu.mobads.sdk.api;

public class XAdNativeResponse implements NativeResponse {
    private final int styleType;
    private final String ecpmLevel;
    public boolean videoPreloaded;

    public XAdNativeResponse(int styleType, String ecpmLevel) {
        this.styleType = styleType;
        this.ecpmLevel = ecpmLevel;
    }

    @Override
    public String getECPMLevel() {
        return ecpmLevel;
    }

    @Override
    public int getStyleType() {
        return styleType;
    }

    /**
     * Only sets a flag, whereas the SDK downloads the video material.
     */
    public void preloadVideoMaterial() {
        videoPreloaded = true;
    }
}
