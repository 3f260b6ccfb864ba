// Stand-in for the ad SDK's native ad wrapper base.
package unnamed;

import com.baidu.mobads.sdk.api.NativeResponse;

public abstract class AdWrapper {
    protected final NativeResponse nativeResponse;
    protected final AdLoadListener loadListener;
    protected AdInteractionListener interactionListener;

    protected AdWrapper(NativeResponse nativeResponse, AdLoadListener loadListener) {
        this.nativeResponse = nativeResponse;
        this.loadListener = loadListener;
    }

    public void setInteractionListener(AdInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }
}
