// Stand-in for the Baidu ad SDK's native ad response.
package com.baidu.mobads.sdk.api;

/**
 * Declares only two of the SDK interface's many methods.
 */
public interface NativeResponse {
    String getECPMLevel();

    int getStyleType();
}
