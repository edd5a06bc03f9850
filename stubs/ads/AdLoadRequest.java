// Stand-in for the ad SDK's ad request.
package ads;

import adrequest.AdRequestBuilder;

public final class AdLoadRequest {
    public final AdRequestBuilder builder;

    public AdLoadRequest(AdRequestBuilder builder) {
        this.builder = builder;
    }
}
