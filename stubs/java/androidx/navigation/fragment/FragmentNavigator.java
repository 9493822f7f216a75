// Stand-in for androidx.navigation.fragment.FragmentNavigator of the support-library flavour of
// Navigation, which no registry serves. Only the members the app calls: destinations that are
// fragment classes, shown in a container of a support FragmentManager.
package androidx.navigation.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;

@Navigator.Name("fragment")
public class FragmentNavigator extends Navigator<FragmentNavigator.Destination> {
    private final Context context;
    private final FragmentManager fragmentManager;
    private final int containerId;

    public FragmentNavigator(@NonNull Context context, @NonNull FragmentManager manager, @IdRes int containerId) {
        this.context = context;
        this.fragmentManager = manager;
        this.containerId = containerId;
    }

    @NonNull
    @Override
    public Destination createDestination() {
        return new Destination(this);
    }

    /** Replaces the fragment in the container, keeping the replaced one on the manager's back stack. */
    @Override
    public void navigate(@NonNull Destination destination, @Nullable Bundle args, @Nullable NavOptions navOptions) {
        Fragment fragment = destination.createFragment(args);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (navOptions != null) {
            transaction.setCustomAnimations(navOptions.getEnterAnim(), navOptions.getExitAnim(),
                    navOptions.getPopEnterAnim(), navOptions.getPopExitAnim());
        }
        transaction.replace(containerId, fragment);
        transaction.setPrimaryNavigationFragment(fragment);
        if (fragmentManager.getFragments().size() > 0) {
            transaction.addToBackStack(String.valueOf(destination.getId()));
        }
        transaction.setReorderingAllowed(true);
        transaction.commit();
        dispatchOnNavigatorNavigated(destination.getId(), BACK_STACK_DESTINATION_ADDED);
    }

    @Override
    public boolean popBackStack() {
        if (fragmentManager.getBackStackEntryCount() == 0) {
            return false;
        }
        fragmentManager.popBackStack();
        dispatchOnNavigatorNavigated(0, BACK_STACK_DESTINATION_POPPED);
        return true;
    }

    /** A destination that is a fragment class (android:name in the graph file). */
    public static class Destination extends NavDestination implements NavController.ClassNamed {
        private String className;

        public Destination(@NonNull Navigator<? extends Destination> fragmentNavigator) {
            super(fragmentNavigator);
        }

        @Override
        public void setClassName(@NonNull String className) {
            this.className = className;
        }

        @NonNull
        public String getClassName() {
            return className;
        }

        /** A new instance of the fragment class, with args (if any) as its arguments. */
        @NonNull
        public Fragment createFragment(@Nullable Bundle args) {
            try {
                Fragment fragment = (Fragment) Class.forName(className).newInstance();
                if (args != null) {
                    fragment.setArguments(args);
                }
                return fragment;
            } catch (Exception e) {
                throw new RuntimeException("cannot create fragment " + className, e);
            }
        }
    }
}
