// Stand-in for the ad SDK's feed native ad wrapper.
package unnamed;

import com.baidu.mobads.sdk.api.NativeResponse;

public class FeedAdWrapper extends AdWrapper {
    public FeedAdWrapper(NativeResponse nativeResponse, AdLoadListener loadListener) {
        super(nativeResponse, loadListener);
    }
}
