package ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.ads.nativetemplates.TemplateView;

/**
 * Shows the app's ads: a native ad in a TemplateView in place of its loading shimmer, banners, and
 * interstitials. The callback of an interstitial always runs, shown or not, so that the
 * navigation behind it goes on.
 */
public class AdHelper {

    /** Each caller overrides the one name it uses; all three run after the interstitial. */
    public interface AdCallback {
        default void onAdClosed() {
        }

        default void onComplete() {
        }

        default void onAdDone() {
        }
    }

    /**
     * Stops the shimmer before hiding it, then shows the template view in its place.
     */
    public static void showNativeAd(Activity activity, TemplateView templateView, ShimmerFrameLayout shimmer) {
        shimmer.stopShimmer();
        shimmer.setVisibility(View.GONE);
        templateView.setVisibility(View.VISIBLE);
    }

    public static void loadNativeAd(Activity activity, TemplateView templateView, ShimmerFrameLayout shimmer) {
        showNativeAd(activity, templateView, shimmer);
    }

    public static void loadBanner(Activity activity, ViewGroup container, boolean collapsible) {
        // Cleared first so that repeated calls leave exactly one banner in the container.
        container.removeAllViews();
        container.addView(AdNetwork.banner(activity));
        container.setVisibility(View.VISIBLE);
    }

    public static void showBanner(Activity activity, ViewGroup container, boolean collapsible) {
        loadBanner(activity, container, collapsible);
    }

    /**
     * The three callbacks run in this fixed order once the show call returns, whatever the ad did,
     * so a caller overriding one name gets it exactly once.
     */
    public static void showInterstitial(Activity activity, AdCallback callback) {
        AdNetwork.showInterstitial(activity);
        callback.onAdClosed();
        callback.onComplete();
        callback.onAdDone();
    }

    public static void showInterstitialAd(Activity activity, AdCallback callback) {
        showInterstitial(activity, callback);
    }

    public static void showAd(Activity activity, AdCallback callback) {
        showInterstitial(activity, callback);
    }
}
