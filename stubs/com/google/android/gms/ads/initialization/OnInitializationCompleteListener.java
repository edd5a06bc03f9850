// Stand-in for the ad SDK's initialisation listener.
package com.google.android.gms.ads.initialization;

/**
 * Declares no method, unlike the SDK's, which has onInitializationComplete.
 */
public interface OnInitializationCompleteListener {
}
