// Stand-in for the ad SDK's ad info (ad id and message).
package unnamed;

public class AdInfo {
    private final String adId;
    private final String message;

    public AdInfo(String adId, String message) {
        this.adId = adId;
        this.message = message;
    }

    public String getAdId() {
        return adId;
    }

    public String getMessage() {
        return message;
    }
}
