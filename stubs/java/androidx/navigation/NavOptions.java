// Stand-in for androidx.navigation.NavOptions of the support-library flavour of Navigation, which no
// registry serves. Only the members the app calls: how one navigation treats the back stack, and
// its animations.
package androidx.navigation;

import android.support.annotation.AnimRes;
import android.support.annotation.IdRes;

/**
 * Keeps only the single-top, pop-up-to and four animation settings, unlike the public class, which
 * has further options; the two pop-up-to values and the four animation ids are 0 when never set.
 */
public final class NavOptions {
    private final boolean launchSingleTop;
    private final int popUpTo;
    private final boolean popUpToInclusive;
    private final int enterAnim;
    private final int exitAnim;
    private final int popEnterAnim;
    private final int popExitAnim;

    NavOptions(Builder b) {
        launchSingleTop = b.launchSingleTop;
        popUpTo = b.popUpTo;
        popUpToInclusive = b.popUpToInclusive;
        enterAnim = b.enterAnim;
        exitAnim = b.exitAnim;
        popEnterAnim = b.popEnterAnim;
        popExitAnim = b.popExitAnim;
    }

    public boolean shouldLaunchSingleTop() {
        return launchSingleTop;
    }

    @IdRes
    public int getPopUpTo() {
        return popUpTo;
    }

    public boolean isPopUpToInclusive() {
        return popUpToInclusive;
    }

    @AnimRes
    public int getEnterAnim() {
        return enterAnim;
    }

    @AnimRes
    public int getExitAnim() {
        return exitAnim;
    }

    @AnimRes
    public int getPopEnterAnim() {
        return popEnterAnim;
    }

    @AnimRes
    public int getPopExitAnim() {
        return popExitAnim;
    }

    public static final class Builder {
        boolean launchSingleTop;
        int popUpTo;
        boolean popUpToInclusive;
        int enterAnim;
        int exitAnim;
        int popEnterAnim;
        int popExitAnim;

        public Builder setLaunchSingleTop(boolean singleTop) {
            launchSingleTop = singleTop;
            return this;
        }

        /** Pops the back stack down to this destination first (and it too when inclusive). */
        public Builder setPopUpTo(@IdRes int destinationId, boolean inclusive) {
            popUpTo = destinationId;
            popUpToInclusive = inclusive;
            return this;
        }

        public Builder setEnterAnim(@AnimRes int anim) {
            enterAnim = anim;
            return this;
        }

        public Builder setExitAnim(@AnimRes int anim) {
            exitAnim = anim;
            return this;
        }

        public Builder setPopEnterAnim(@AnimRes int anim) {
            popEnterAnim = anim;
            return this;
        }

        public Builder setPopExitAnim(@AnimRes int anim) {
            popExitAnim = anim;
            return this;
        }

        public NavOptions build() {
            return new NavOptions(this);
        }
    }
}
