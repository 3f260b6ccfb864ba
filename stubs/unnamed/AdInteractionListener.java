// Stand-in for the ad SDK's ad interaction listener.
package unnamed;

public class AdInteractionListener {
    protected final AdLoadListener loadListener;
    protected final Object extra;

    public AdInteractionListener(AdLoadListener loadListener, Object extra) {
        this.loadListener = loadListener;
        this.extra = extra;
    }

    public void onAdClick() {}
}
