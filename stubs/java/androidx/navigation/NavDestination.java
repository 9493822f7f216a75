// Stand-in for androidx.navigation.NavDestination of the support-library flavour of Navigation,
// which no registry serves (the served one is androidx-based). Only the members the app calls: one
// node of a navigation graph, with its id, its parent graph and its default arguments.
package androidx.navigation;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class NavDestination {
    private final Navigator<? extends NavDestination> navigator;
    private NavGraph parent;
    private int id;
    private Bundle defaultArguments;

    public NavDestination(@NonNull Navigator<? extends NavDestination> navigator) {
        this.navigator = navigator;
    }

    @NonNull
    public final Navigator<? extends NavDestination> getNavigator() {
        return navigator;
    }

    @Nullable
    public final NavGraph getParent() {
        return parent;
    }

    final void setParent(NavGraph parent) {
        this.parent = parent;
    }

    @IdRes
    public final int getId() {
        return id;
    }

    public final void setId(@IdRes int id) {
        this.id = id;
    }

    /** The arguments handed to this destination on every navigation, before the caller's own. */
    @NonNull
    public final Bundle getDefaultArguments() {
        if (defaultArguments == null) {
            defaultArguments = new Bundle();
        }
        return defaultArguments;
    }

    public final void addDefaultArguments(@Nullable Bundle args) {
        if (args != null) {
            getDefaultArguments().putAll(args);
        }
    }
}
