// Stand-in for androidx.navigation.NavController of the support-library flavour of Navigation, which
// no registry serves. Only the members the app calls: it reads a graph from res/navigation (each tag
// is the @Navigator.Name of a registered navigator; android:id, android:name and app:startDestination
// are read), navigates by destination id with its NavOptions (pop up to, single top), keeps the back
// stack from what its navigators report, and tells its listeners of each new current destination.
package androidx.navigation;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NavigationRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NavController {

    public interface OnNavigatedListener {
        void onNavigated(@NonNull NavController controller, @NonNull NavDestination destination);
    }

    private final Context context;
    private final Map<String, Navigator<? extends NavDestination>> navigators = new HashMap<>();
    private final Deque<NavDestination> backStack = new ArrayDeque<>();
    private final List<OnNavigatedListener> listeners = new ArrayList<>();
    private NavGraph graph;

    private final Navigator.OnNavigatorNavigatedListener navigatorListener =
            new Navigator.OnNavigatorNavigatedListener() {
                @Override
                public void onNavigatorNavigated(@NonNull Navigator navigator, int destId, int backStackEffect) {
                    if (backStackEffect == Navigator.BACK_STACK_DESTINATION_POPPED) {
                        backStack.pollLast();
                    } else if (backStackEffect == Navigator.BACK_STACK_DESTINATION_ADDED) {
                        NavDestination destination = graph.findNode(destId);
                        if (destination == null) {
                            throw new IllegalArgumentException("unknown destination " + destId);
                        }
                        backStack.add(destination);
                    }
                    NavDestination current = getCurrentDestination();
                    if (current != null) {
                        for (OnNavigatedListener listener : new ArrayList<>(listeners)) {
                            listener.onNavigated(NavController.this, current);
                        }
                    }
                }
            };

    public NavController(@NonNull Context context) {
        this.context = context;
        addNavigator(new NavGraphNavigator());
    }

    @NonNull
    public Context getContext() {
        return context;
    }

    /** Registers a navigator under its @Navigator.Name. */
    public void addNavigator(@NonNull Navigator<? extends NavDestination> navigator) {
        Navigator.Name name = navigator.getClass().getAnnotation(Navigator.Name.class);
        if (name == null) {
            throw new IllegalArgumentException(navigator.getClass() + " has no @Navigator.Name");
        }
        navigators.put(name.value(), navigator);
        navigator.addOnNavigatorNavigatedListener(navigatorListener);
    }

    @NonNull
    public NavGraph getGraph() {
        if (graph == null) {
            throw new IllegalStateException("no graph set");
        }
        return graph;
    }

    public void setGraph(@NavigationRes int graphResId) {
        setGraph(inflate(graphResId));
    }

    /** Sets the graph and shows its start destination. */
    public void setGraph(@NonNull NavGraph graph) {
        this.graph = graph;
        backStack.clear();
        navigate(graph.getStartDestination(), null, null);
    }

    @Nullable
    public NavDestination getCurrentDestination() {
        return backStack.peekLast();
    }

    /** Also tells the listener of the current destination at once, if there is one. */
    public void addOnNavigatedListener(@NonNull OnNavigatedListener listener) {
        listeners.add(listener);
        NavDestination current = getCurrentDestination();
        if (current != null) {
            listener.onNavigated(this, current);
        }
    }

    public void removeOnNavigatedListener(@NonNull OnNavigatedListener listener) {
        listeners.remove(listener);
    }

    public void navigate(@IdRes int resId) {
        navigate(resId, null, null);
    }

    /**
     * Shows the destination with this id (a graph: its start destination), with its default
     * arguments and then args. Throws IllegalArgumentException for an id the graph lacks.
     */
    @SuppressWarnings("unchecked")
    public void navigate(@IdRes int resId, @Nullable Bundle args, @Nullable NavOptions navOptions) {
        NavDestination destination = getGraph().findNode(resId);
        if (destination == null) {
            throw new IllegalArgumentException("navigation destination " + resId + " is unknown to this NavController");
        }
        while (destination instanceof NavGraph) {
            NavGraph nested = (NavGraph) destination;
            destination = nested.findNode(nested.getStartDestination());
            if (destination == null) {
                throw new IllegalArgumentException("graph " + nested.getId() + " has no start destination");
            }
        }
        if (navOptions != null && navOptions.getPopUpTo() != 0) {
            popBackStack(navOptions.getPopUpTo(), navOptions.isPopUpToInclusive());
        }
        Bundle merged = new Bundle();
        merged.putAll(destination.getDefaultArguments());
        if (args != null) {
            merged.putAll(args);
        }
        NavDestination current = getCurrentDestination();
        if (navOptions != null && navOptions.shouldLaunchSingleTop() && current != null
                && current.getId() == destination.getId()) {
            // Shown again in place: the back stack keeps one entry for it.
            backStack.pollLast();
        }
        ((Navigator<NavDestination>) destination.getNavigator()).navigate(destination, merged, navOptions);
    }

    /** Pops the top destination; false when only the start is left. */
    public boolean navigateUp() {
        if (backStack.size() <= 1) {
            return false;
        }
        return popBackStack();
    }

    public boolean popBackStack() {
        NavDestination current = getCurrentDestination();
        return current != null && popBackStack(current.getId(), true);
    }

    /** Pops every destination above destinationId (and it too when inclusive). */
    public boolean popBackStack(@IdRes int destinationId, boolean inclusive) {
        boolean found = false;
        for (NavDestination d : backStack) {
            if (d.getId() == destinationId) {
                found = true;
                break;
            }
        }
        if (!found) {
            return false;
        }
        boolean popped = false;
        while (!backStack.isEmpty()) {
            NavDestination top = backStack.peekLast();
            if (top.getId() == destinationId && !inclusive) {
                break;
            }
            // A navigator with nothing of its own to pop (one that shows and hides) leaves the
            // entry to be dropped here.
            if (!top.getNavigator().popBackStack()) {
                backStack.pollLast();
            }
            popped = true;
            if (top.getId() == destinationId) {
                break;
            }
        }
        return popped;
    }

    private NavGraph inflate(@NavigationRes int graphResId) {
        XmlResourceParser parser = context.getResources().getXml(graphResId);
        try {
            int type;
            while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
                // skip to the root element
            }
            NavDestination root = inflateNode(parser);
            if (!(root instanceof NavGraph)) {
                throw new IllegalArgumentException("the root of a navigation graph must be <navigation>");
            }
            return (NavGraph) root;
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("cannot read navigation graph " + graphResId, e);
        } finally {
            parser.close();
        }
    }

    /** Reads the element at the parser (a START_TAG) with its children, up to its END_TAG. */
    private NavDestination inflateNode(XmlResourceParser parser) throws XmlPullParserException, IOException {
        Navigator<? extends NavDestination> navigator = navigators.get(parser.getName());
        if (navigator == null) {
            throw new IllegalStateException("no navigator for <" + parser.getName() + ">");
        }
        NavDestination destination = navigator.createDestination();
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String name = parser.getAttributeName(i);
            if ("id".equals(name)) {
                destination.setId(parser.getAttributeResourceValue(i, 0));
            } else if ("name".equals(name) && destination instanceof ClassNamed) {
                String className = parser.getAttributeValue(i);
                if (className.startsWith(".")) {
                    className = context.getPackageName() + className;
                }
                ((ClassNamed) destination).setClassName(className);
            } else if ("startDestination".equals(name) && destination instanceof NavGraph) {
                ((NavGraph) destination).setStartDestination(parser.getAttributeResourceValue(i, 0));
            }
        }
        int depth = parser.getDepth();
        int type;
        while ((type = parser.next()) != XmlPullParser.END_DOCUMENT
                && (type != XmlPullParser.END_TAG || parser.getDepth() > depth)) {
            if (type != XmlPullParser.START_TAG) {
                continue;
            }
            NavDestination child = inflateNode(parser);
            if (destination instanceof NavGraph) {
                ((NavGraph) destination).addDestination(child);
            }
        }
        return destination;
    }

    /** A destination that the graph file names by class (android:name). */
    public interface ClassNamed {
        void setClassName(@NonNull String className);
    }
}
