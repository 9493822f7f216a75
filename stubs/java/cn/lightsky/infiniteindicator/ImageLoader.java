/*
 * Stand-in for cn.lightsky.infiniteindicator.ImageLoader of the InfiniteIndicator banner library
 * (not served by Maven Central): the app's engine that puts a page's image into its view.
 */
package cn.lightsky.infiniteindicator;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {

    void load(Context context, ImageView targetView, Object res);
}
