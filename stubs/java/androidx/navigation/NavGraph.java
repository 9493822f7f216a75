// Stand-in for androidx.navigation.NavGraph of the support-library flavour of Navigation, which no
// registry serves. Only the members the app calls: a destination holding other destinations, one
// of which is the start.
package androidx.navigation;

import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.util.SparseArray;

public class NavGraph extends NavDestination {
    private final SparseArray<NavDestination> nodes = new SparseArray<>();
    private int startDestination;

    public NavGraph(@NonNull Navigator<? extends NavGraph> navigator) {
        super(navigator);
    }

    public final void addDestination(@NonNull NavDestination node) {
        node.setParent(this);
        nodes.put(node.getId(), node);
    }

    /** The destination with this id: this graph itself, one of its nodes, or one in a nested graph. */
    public final NavDestination findNode(@IdRes int resId) {
        if (resId == getId()) {
            return this;
        }
        NavDestination node = nodes.get(resId);
        for (int i = 0; node == null && i < nodes.size(); i++) {
            if (nodes.valueAt(i) instanceof NavGraph) {
                node = ((NavGraph) nodes.valueAt(i)).findNode(resId);
            }
        }
        return node;
    }

    @IdRes
    public final int getStartDestination() {
        return startDestination;
    }

    public final void setStartDestination(@IdRes int startDestId) {
        startDestination = startDestId;
    }
}
