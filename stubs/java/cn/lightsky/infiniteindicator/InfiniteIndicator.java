/*
 * Stand-in for cn.lightsky.infiniteindicator.InfiniteIndicator of the InfiniteIndicator banner
 * library (not served by Maven Central): a pager of image pages that scrolls on by itself, each page
 * loaded by the configured ImageLoader and reporting taps to its listener.
 */
package cn.lightsky.infiniteindicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages sit in a plain ViewPager with one view each, so the item count is the page count and the
 * auto scroll wraps by index. next moves one page in the configured direction. Past either end it
 * jumps around with the modulo when loop is set, and otherwise it stops. While stopWhileTouch is
 * set, a touch pauses the scroll and lifting the finger resumes it.
 */
public class InfiniteIndicator extends FrameLayout {
    private final ViewPager pager;
    private final List<Page> pages = new ArrayList<>();
    private IndicatorConfiguration configuration;
    private boolean scrolling;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int count = pages.size();
            int step = configuration.direction == IndicatorConfiguration.LEFT ? -1 : 1;
            int target = pager.getCurrentItem() + step;
            if (target < 0 || target >= count) {
                if (!configuration.loop) {
                    scrolling = false;
                    return;
                }
                target = (target + count) % count;
            }
            pager.setCurrentItem(target);
            postDelayed(this, configuration.interval);
        }
    };

    public InfiniteIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                final Page page = pages.get(position);
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (configuration != null && configuration.imageLoader != null) {
                    configuration.imageLoader.load(getContext(), image, page.res);
                }
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OnPageClickListener listener = page.onPageClickListener != null
                                ? page.onPageClickListener : configuration.onPageClickListener;
                        if (listener != null) {
                            listener.onPageClick(position, page);
                        }
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
    }

    public void init(IndicatorConfiguration configuration) {
        this.configuration = configuration;
    }

    /** Shows the pages and starts the scroll when there is more than one. */
    public void notifyDataChange(List<Page> pages) {
        stop();
        this.pages.clear();
        this.pages.addAll(pages);
        pager.getAdapter().notifyDataSetChanged();
        if (this.pages.size() > 1 && configuration != null) {
            scrolling = true;
            postDelayed(next, configuration.interval);
        }
    }

    public void stop() {
        scrolling = false;
        removeCallbacks(next);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (configuration != null && configuration.stopWhileTouch && scrolling) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                removeCallbacks(next);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                postDelayed(next, configuration.interval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
