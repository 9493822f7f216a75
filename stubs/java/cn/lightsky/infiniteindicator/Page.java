/*
 * Stand-in for cn.lightsky.infiniteindicator.Page of the InfiniteIndicator banner library (not
 * served by Maven Central): one banner page, its data, its image and who hears its taps.
 */
package cn.lightsky.infiniteindicator;

public class Page {
    public final Object data;
    public final Object res;
    public final OnPageClickListener onPageClickListener;

    public Page(Object data, Object res, OnPageClickListener onPageClickListener) {
        this.data = data;
        this.res = res;
        this.onPageClickListener = onPageClickListener;
    }
}
