package ads;

import android.app.Activity;
import android.view.View;

import com.google.android.ads.nativetemplates.TemplateView;

/**
 * Stand-in for the ad network, an outside ad service that is not here. It serves no interstitial,
 * and in place of a banner it gives the plain placeholder ad.
 */
public final class AdNetwork {
    private AdNetwork() {
    }

    /** Returns whether an interstitial was shown: never, as there is no network. */
    public static boolean showInterstitial(Activity activity) {
        return false;
    }

    public static View banner(Activity activity) {
        return new TemplateView(activity);
    }
}
