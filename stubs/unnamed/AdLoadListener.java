// Stand-in for the ad SDK's ad-source load listener.
package unnamed;

public interface AdLoadListener {
    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdShowed();
}
