// Stand-in for com.umeng.socialize.media.UMImage of the UMeng share SDK, which no registry serves:
// the picture of a share (a resource, a file or a URL).
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage {

    public enum CompressStyle { SCALE, QUALITY }

    public CompressStyle compressStyle = CompressStyle.SCALE;
    public final int resId;
    public final File file;
    public final String url;

    public UMImage(Context context, int resId) {
        this(resId, null, null);
    }

    public UMImage(Context context, File file) {
        this(0, file, null);
    }

    public UMImage(Context context, String url) {
        this(0, null, url);
    }

    private UMImage(int resId, File file, String url) {
        this.resId = resId;
        this.file = file;
        this.url = url;
    }
}
