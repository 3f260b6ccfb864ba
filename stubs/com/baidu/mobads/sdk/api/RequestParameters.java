// Stand-in for the Baidu ad SDK's request parameters.
package com.baidu.mobads.sdk.api;

public class RequestParameters {
    private RequestParameters() {}

    /**
     * This builder has no setters, unlike the SDK's builder.
     */
    public static class Builder {
        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
