// Stand-in for the ad SDK's banner view: nothing is fetched and nothing is shown.
package ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BannerView extends View {
    public AdLoadRequest request;

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Shows no ad, so it takes no room.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    /**
     * Drops the size, unlike the ad SDK, whose banner keeps it for layout and requests.
     */
    public void setAdSize(BannerSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    // Only keeps the request: there is no ad server.
    public void loadAd(AdLoadRequest request) {
        this.request = request;
    }
}
