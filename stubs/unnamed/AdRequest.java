// Stand-in for the ad SDK's ad-source request.
package unnamed;

public class AdRequest {
}
