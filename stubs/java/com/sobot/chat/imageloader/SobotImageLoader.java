// Stand-in for com.sobot.chat.imageloader.SobotImageLoader of the Sobot chat SDK, which no registry
// serves: the loader the chat screen draws pictures with, which the app supplies.
package com.sobot.chat.imageloader;

import android.content.Context;
import android.widget.ImageView;

public abstract class SobotImageLoader {

    public abstract void displayImage(Context context, ImageView imageView, String url, int loadingResId, int failResId);
}
