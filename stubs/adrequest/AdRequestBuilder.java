// Stand-in for the ad SDK's ad request builder.
package adrequest;

public final class AdRequestBuilder {
    public final int kind;

    public AdRequestBuilder(int kind) {
        this.kind = kind;
    }
}
