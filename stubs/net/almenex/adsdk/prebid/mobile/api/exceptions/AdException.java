/*
 * Stand-in for the ad SDK's ad error (an ad service, not rebuilt here).
 */
package net.almenex.adsdk.prebid.mobile.api.exceptions;

public class AdException extends Exception {
    public AdException(String message) {
        super(message);
    }
}
