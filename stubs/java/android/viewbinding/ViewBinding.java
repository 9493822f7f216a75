// Stand-in: com.android.databinding:viewbinding is not served; databinding library 9.3.2's
// ViewDataBinding implements this one interface.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
