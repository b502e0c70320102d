package android.support.v4.view.animation;

/**
 * Stand-in for the old support library interpolator that the week view library uses; hands on to
 * androidx's one.
 */
public class FastOutLinearInInterpolator extends androidx.interpolator.view.animation.FastOutLinearInInterpolator {
}
