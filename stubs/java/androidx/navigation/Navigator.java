// Stand-in for androidx.navigation.Navigator of the support-library flavour of Navigation, which no
// registry serves. Only the members the app calls: a navigator shows destinations of one kind (named
// by @Navigator.Name, the tag used for them in a graph file) and reports each change of the back
// stack to its NavController through dispatchOnNavigatorNavigated.
package androidx.navigation;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.List;

public abstract class Navigator<D extends NavDestination> {
    public static final int BACK_STACK_UNCHANGED = 0;
    public static final int BACK_STACK_DESTINATION_ADDED = 1;
    public static final int BACK_STACK_DESTINATION_POPPED = 2;

    /** The tag under which a graph file names this navigator's destinations. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.TYPE})
    public @interface Name {
        String value();
    }

    public interface OnNavigatorNavigatedListener {
        void onNavigatorNavigated(@NonNull Navigator navigator, @IdRes int destId, int backStackEffect);
    }

    private final List<OnNavigatorNavigatedListener> listeners = new ArrayList<>();

    @NonNull
    public abstract D createDestination();

    public abstract void navigate(@NonNull D destination, @Nullable Bundle args, @Nullable NavOptions navOptions);

    /** Returns false when this navigator has nothing to pop. */
    public abstract boolean popBackStack();

    public final void addOnNavigatorNavigatedListener(@NonNull OnNavigatorNavigatedListener listener) {
        listeners.add(listener);
    }

    public final void dispatchOnNavigatorNavigated(@IdRes int destId, int backStackEffect) {
        for (OnNavigatorNavigatedListener listener : new ArrayList<>(listeners)) {
            listener.onNavigatorNavigated(this, destId, backStackEffect);
        }
    }
}
