// Stand-in for the ad SDK's listener adapter: every callback an empty body.
package unnamed;

public class AdListenerAdapter {
    public void onAdLoaded() {}

    public void onAdFailed(String msg) {}

    public void onAdClosed() {}

    public void onAdShowed() {}

    public void onAdShown() {}

    public void onAdShow() {}

    public void onAdClicked() {}

    public void onAdShowFailed() {}

    public void onAdShowFailed(AdInfo info) {}
}
