// Stand-in for the ad SDK's banner view: nothing is fetched and nothing is shown.
package ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BannerView extends View {
    public BannerSize adSize;
    public String adUnitId;
    public AdLoadRequest request;

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Shows no ad, so it takes no room.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    public void setAdSize(BannerSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    // Only keeps the request: there is no ad server.
    public void loadAd(AdLoadRequest request) {
        this.request = request;
    }
}
