// Stand-in for the ad SDK's report callback: ad container and last load failure.
package unnamed;

import android.view.ViewGroup;

public class AdReportCallback {
    private ViewGroup container;
    private String loadFailure;

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public void recordLoadFailure(String msg) {
        loadFailure = msg;
    }

    public String getLoadFailure() {
        return loadFailure;
    }
}
