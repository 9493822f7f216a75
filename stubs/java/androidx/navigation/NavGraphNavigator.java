// Stand-in (support-library flavour of Navigation, not served): the navigator of nested graphs in
// this stand-in. Navigating to a graph is resolved by NavController to the graph's start
// destination, so this navigator itself never shows anything.
package androidx.navigation;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

@Navigator.Name("navigation")
public class NavGraphNavigator extends Navigator<NavGraph> {

    @NonNull
    @Override
    public NavGraph createDestination() {
        return new NavGraph(this);
    }

    @Override
    public void navigate(@NonNull NavGraph destination, @Nullable Bundle args, @Nullable NavOptions navOptions) {
        throw new IllegalStateException("a graph is navigated through its start destination");
    }

    @Override
    public boolean popBackStack() {
        return false;
    }
}
