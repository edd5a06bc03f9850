// Stand-in for the ad SDK's banner sizes.
package ads;

public enum BannerSize {
    BANNER
}
