/*
 * Stand-in for cn.lightsky.infiniteindicator.IndicatorConfiguration of the InfiniteIndicator banner
 * library (not served by Maven Central): the banner's settings, made by its Builder. c(boolean) and
 * a(boolean) keep the names the app calls (two of the library's boolean switches, which its
 * documentation does not tell apart): c switches the auto scroll off while a page is touched, a
 * whether the scroll wraps from the last page to the first.
 */
package cn.lightsky.infiniteindicator;

public class IndicatorConfiguration {
    public static final int LEFT = 0;
    public static final int RIGHT = 1;

    public enum IndicatorPosition { Center_Bottom }

    final ImageLoader imageLoader;
    final OnPageClickListener onPageClickListener;
    final boolean stopWhileTouch;
    final boolean loop;
    final int direction;
    final IndicatorPosition position;
    final long interval = 4000;

    private IndicatorConfiguration(Builder b) {
        imageLoader = b.imageLoader;
        onPageClickListener = b.onPageClickListener;
        stopWhileTouch = b.stopWhileTouch;
        loop = b.loop;
        direction = b.direction;
        position = b.position;
    }

    public static class Builder {
        private ImageLoader imageLoader;
        private OnPageClickListener onPageClickListener;
        private boolean stopWhileTouch = true;
        private boolean loop = true;
        private int direction = RIGHT;
        private IndicatorPosition position = IndicatorPosition.Center_Bottom;

        public Builder imageLoader(ImageLoader loader) {
            imageLoader = loader;
            return this;
        }

        public Builder onPageClickListener(OnPageClickListener listener) {
            onPageClickListener = listener;
            return this;
        }

        public Builder c(boolean stopWhileTouch) {
            this.stopWhileTouch = stopWhileTouch;
            return this;
        }

        public Builder a(boolean loop) {
            this.loop = loop;
            return this;
        }

        public Builder direction(int direction) {
            this.direction = direction;
            return this;
        }

        public Builder position(IndicatorPosition position) {
            this.position = position;
            return this;
        }

        public IndicatorConfiguration build() {
            return new IndicatorConfiguration(this);
        }
    }
}
