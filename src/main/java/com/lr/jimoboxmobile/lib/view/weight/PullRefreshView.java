/*
 * Puts a refresh header above the content of a vertical layout and watches drags on a supplied
 * AdapterView. Pulling down at the top grows the header, and releasing at full height starts a
 * refresh that calls onConfirm; dragging up on the last item starts a load that calls onCancel.
 * setAdapterView must run before any touch, because both touch handlers throw without it. The host
 * ends the work with stopRefresh or stopLoadMore, and a Scroller, applied in computeScroll,
 * animates the header height back.
 */
package com.lr.jimoboxmobile.lib.view.weight;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Scroller;

public class PullRefreshView extends LinearLayout {

  private static final int SCROLL_DURATION = 200; // scroll back duration

  private static final float DRAG_RATIO = 1.8f; // 拖动距离的缩小比例

  private static final int STATE_NORMAL = 0;
  private static final int STATE_READY = 1;

  /**
   * -1 means no drag position is stored, so onTouchEvent takes the first y it sees when the down
   * event went to a child.
   */
  private float lastY = -1; // save event y

  private Scroller scroller;// 用于完成滚动操作的实例
  private AdapterView adapterView;// listview,gridview的基类
  /**
   * 0 means the running scroll drives the header height; computeScroll applies nothing for any
   * other value.
   */
  private int scrollMode;// 滑动类型

  private boolean pullRefreshEnabled = true; // 是否允许下拉
  private boolean pullLoadEnabled = false;// 是否允许上拉
  private ConfirmCancelListener listener;// 滚动监听器实例

  private int headerHeight;// header view height
  private RefreshHeaderView headerView;// 头部view
  private PullFooterView footerView;// 底部view

  private boolean refreshing = false;// 是否正在刷新
  private boolean loadingMore;// 是否正在加载新添加的元素
  private int touchSlop;// 触屏判定的临界值
  private int footerHeight;

  private boolean pendingLoad = false;
  private boolean autoScrollEnabled = true;
  private boolean touchEnabled = true;

  public PullRefreshView(Context context) {
    super(context);
    init(context);
  }

  public PullRefreshView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  private void init(Context context) {
    // 垂直排列
    setOrientation(LinearLayout.VERTICAL);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    scroller = new Scroller(context, new DecelerateInterpolator());
    headerView = new RefreshHeaderView(context);
    // Full header height: a pull must reach it to set STATE_READY and to start a refresh on
    // release.
    headerHeight = headerView.getHeaderHeight();
    headerView.setGravity(Gravity.BOTTOM);
    addHeaderView(headerView);

    // footer
    footerView = new PullFooterView(context);
    footerHeight = footerView.getFooterHeight();

    setPullRefreshEnable(true);
    setPullLoadEnable(true);

    footerView.hide();
  }

  public void setAdapterView(AdapterView adapter) {
    adapterView = adapter;
  }

  public void addHeaderView(View view) {
    addView(view, 0);
  }

  public void addFooterView(View view) {
    addView(view, getChildCount());
  }

  public void setPullRefreshEnable(boolean enable) {
    pullRefreshEnabled = enable;
    if (!pullRefreshEnabled) {
      headerView.setVisibility(INVISIBLE);
    } else {
      headerView.setVisibility(VISIBLE);
    }
  }

  public void setPullLoadEnable(boolean enable) {
    pullLoadEnabled = enable;
    if (!pullLoadEnabled) {
      footerView.hide();
      footerView.setOnClickListener(null);
    } else {
      loadingMore = false;
      footerView.setState(1);
      footerView.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          startLoadMore();
        }
      });
    }
  }

  // 停止刷新
  public void stopRefresh() {
    if (refreshing) {
      refreshing = false;
      resetHeaderHeight();
    }
  }

  // 更新header 高度
  private void updateHeaderHeight(float delta) {
    // Example: a 90-pixel move arrives as 50 after DRAG_RATIO, so a header 20 high grows to 70;
    // with a headerHeight of 100 it stays STATE_NORMAL.
    int newHeight = (int) delta + headerView.getVisiableHeight();
    headerView.setVisiableHeight(newHeight);
    if (pullRefreshEnabled && !refreshing) {
      // 更新状态
      if (headerView.getVisiableHeight() >= headerHeight) {
        headerView.setState(STATE_READY);
      } else {
        headerView.setState(STATE_NORMAL);
      }
    }
  }

  private void resetHeaderHeight() {
    int height = headerView.getVisiableHeight();
    // 正在刷新且header恰好完全显示时不滚动
    if (!(refreshing && height == headerHeight)) {
      int finalHeight = 0; // default: scroll back to dismiss header.
      // is refreshing, just scroll back to show all the header.
      if (refreshing && height > headerHeight) {
        finalHeight = headerHeight;
      }
      scrollMode = 0;
      scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
    }
    // trigger computeScroll
    invalidate();
  }

  // 开始加载更多数据
  private void startLoadMore() {
    footerView.show();
    loadingMore = true;
    footerView.setState(2);
    // 回调
    if (listener != null) {
      listener.onCancel();
    }
  }

  public void stopLoadMore() {
    loadingMore = false;
    footerView.setState(3);
    // The Handler binds to the calling thread's looper, so this must be called on a thread that
    // has one; the footer hides one second later.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        footerView.hide();
      }
    }, 1000);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    if (adapterView == null) {
      throw new RuntimeException("请先设置一个adapterview");
    }
    float deltaY = ev.getRawY();
    int action = ev.getAction();
    switch (action) {
    case MotionEvent.ACTION_DOWN:
      lastY = deltaY;
      break;
    case MotionEvent.ACTION_MOVE:
      float delta = ev.getRawY() - lastY;
      lastY = ev.getRawY();
      // get first view
      View child = adapterView.getChildAt(0);
      if (child == null) {
        break;
      }
      // Intercepts only a downward move while the list is scrolled fully to the top, meaning
      // position 0 is first and its top is at 0; the list keeps every other gesture.
      if (pullRefreshEnabled && adapterView.getFirstVisiblePosition() == 0
          && delta > 0 && child.getTop() == 0) {
        return true;
      }
    }
    return super.onInterceptTouchEvent(ev);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    if (adapterView == null) {
      throw new RuntimeException("请先设置一个adapterview");
    }
    if (lastY == -1) {
      lastY = ev.getRawY();
    }
    switch (ev.getAction()) {
    case MotionEvent.ACTION_DOWN:
      lastY = ev.getRawY();
      break;
    case MotionEvent.ACTION_MOVE:
      float distance = ev.getRawY() - lastY;
      lastY = ev.getRawY();
      // Once the header is partly shown, every move resizes it, upward ones included; a fresh pull
      // must first go past touchSlop.
      if (pullRefreshEnabled
          && adapterView.getFirstVisiblePosition() == 0
          && (headerView.getVisiableHeight() > 0 || distance > touchSlop)) {
        updateHeaderHeight(distance / DRAG_RATIO);
      } else if (pullLoadEnabled
                 && !loadingMore
                 && adapterView.getLastVisiblePosition() == adapterView
                 .getCount() - 1
                 && distance < -15) {
        // An upward move of more than 15 pixels with the last item visible starts one load;
        // loadingMore blocks repeats until stopLoadMore.
        startLoadMore();
      } else {
        return false;
      }
      break;
    // 释放事件
    case MotionEvent.ACTION_UP:
    case MotionEvent.ACTION_CANCEL:
      lastY = -1; // reset

      if (adapterView.getFirstVisiblePosition() == 0) {
        if (pullRefreshEnabled && !refreshing
            && headerView.getVisiableHeight() >= headerHeight) {
          // Set before resetHeaderHeight so that method keeps the header at full height instead of
          // hiding it.
          refreshing = true;
          headerView.setState(2);
          if (listener != null) {
            listener.onConfirm();
          }
        }
        if (pullRefreshEnabled) {
          resetHeaderHeight();
        }
      }
      break;
    }
    return true;
  }

  @Override
  public void computeScroll() {
    if (scroller.computeScrollOffset()) {
      // 更新header的高度，控制显示
      if (scrollMode == 0) {
        // Each frame copies the animated y into the header's visible height, and postInvalidate
        // asks for another frame until the Scroller is done.
        headerView.setVisiableHeight(scroller.getCurrY());
      }
      postInvalidate();
    }
    super.computeScroll();
  }

  // 设置回调接口
  public void setOnPullListViewListener(ConfirmCancelListener l) {
    listener = l;
  }


  public RefreshHeaderView getHeaderView(){
    return headerView;
  }
  public PullFooterView getFooterView(){
    return footerView;
  }
  public ProgressBar getHeaderProgressBar(){
    return headerView.getHeaderProgressBar();
  }

  public ProgressBar getFooterProgressBar(){
    return footerView.getFooterProgressBar();
  }
  
  public void triggerRefresh()
  { 
	// Grows the header by its full height with no drag; updateHeaderHeight may set STATE_READY,
	// which setState(2) then replaces. onConfirm is not called here.
	updateHeaderHeight(headerHeight);
	headerView.setState(2);
	refreshing = true;
  }

}
