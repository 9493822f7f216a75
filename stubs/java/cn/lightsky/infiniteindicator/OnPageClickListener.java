/*
 * Stand-in for cn.lightsky.infiniteindicator.OnPageClickListener of the InfiniteIndicator banner
 * library (not served by Maven Central): told when a banner page is tapped.
 */
package cn.lightsky.infiniteindicator;

public interface OnPageClickListener {

    void onPageClick(int position, Page page);
}
