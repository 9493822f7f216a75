/*
 * Builds a pull-to-refresh header in code: an arrow or spinner stacked above slogan, hint and time
 * lines, all inside headerLayout. After measuring, the header is hidden with a negative top
 * padding equal to its height. The host reveals it by passing the pulled distance to
 * setVisiableHeight and switches between the three states with setState. setState swaps the arrow
 * and spinner, rotates the arrow between the normal and ready states, and rewrites the text lines.
 * lastRefreshTime carries the previous refresh clock time from one call to the next.
 */
package com.lr.jimoboxmobile.lib.view.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.R;
import com.lr.jimoboxmobile.lib.view.tools.ViewMeasureUtils;
import com.lr.jimuboxmobile.lib.base.format.DateUtils;

public class RefreshHeaderView extends LinearLayout {
	/** 最新刷新时间 **/
	private String lastRefreshTime = null;
	/** 普通状态 **/
	public final static int STATE_NORMAL = 0;
	/** 准备释放以刷新状态 **/
	public final static int STATE_READY = 1;
	/** 正在刷新状态 **/
	public final static int STATE_REFRESHING = 2;
	/** 旋转动画视图持续时间 **/
	private final int rotateDuration = 180;

	/** 头部布局 **/
	private LinearLayout headerLayout;
	/**头部布局中箭头视图**/
	private ImageView arrowImage;
	/**头部布局中进度条**/
	private ProgressBar progressBar;
	/**头部布局中状态文字**/
	private TextView hintText;
	/**头部布局中刷新时间**/
	private TextView timeText;
	/**下拉头的Title**/
	private TextView sloganText;
	//箭头样式
	private Bitmap arrowBitmap = null;
	/**头部布局中箭头旋转动画，向上旋转**/
	private Animation rotateUp;
	/**头部布局中箭头旋转动画，向下旋转**/
	private Animation rotateDown;
	/** 上下文 **/
	private Context context;
	/** 头部布局视图的高度 **/
	private int headerHeight;
	/**当前刷新状态**/
	private int state = -1;

	public RefreshHeaderView(Context context) {
		super(context);
		initView(context);
	}

	public RefreshHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public int getmState() {
		return state;
	}

	/**
	 * initView(初始化头部布局)
	 */
	private void initView(Context context) {
		this.context = context;
		this.headerLayout = new LinearLayout(context);
		headerLayout.setOrientation(LinearLayout.HORIZONTAL);
		headerLayout.setGravity(Gravity.CENTER);
		// These 60px top and bottom paddings are in effect only while measuring. After
		// headerHeight is read they are replaced by the negative top padding.
		headerLayout.setPadding(0, 60, 0, 60);
		FrameLayout arrowLayout = new FrameLayout(context);
		this.arrowImage = new ImageView(context);
		arrowBitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.arrow);

		arrowImage.setImageBitmap(arrowBitmap);
		this.progressBar = new ProgressBar(context, null,
				android.R.attr.progressBarStyle);
		this.progressBar.setVisibility(View.GONE);
		LayoutParams arrowParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		arrowParams.gravity = Gravity.CENTER;
		arrowParams.width = 50;
		arrowParams.height = 50;
		arrowParams.setMargins(0, 0, 0, 30);
		arrowLayout.addView(arrowImage, arrowParams);
		// The arrow and the spinner share one FrameLayout cell with the same params, so they
		// overlap. setState keeps only one of them shown.
		arrowLayout.addView(progressBar, arrowParams);

		// 刷新头部中间的布局
		LinearLayout centerLayout = new LinearLayout(context);
		this.hintText = new TextView(context);
		this.timeText = new TextView(context);
		this.sloganText = new TextView(context);
		centerLayout.setOrientation(LinearLayout.VERTICAL);
		centerLayout.setGravity(Gravity.CENTER_VERTICAL);
		centerLayout.setPadding(12, 0, 0, 0);
		LayoutParams centerparams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		centerparams.gravity = Gravity.CENTER;
		centerLayout.addView(arrowLayout, centerparams);
		centerLayout.addView(sloganText, centerparams);
		centerLayout.addView(hintText, centerparams);
		centerLayout.addView(timeText, centerparams);
		
		hintText.setTextColor(Color.rgb(107, 107, 107));// 设置下拉刷新字体颜色
		timeText.setTextColor(Color.rgb(107, 107, 107));// 设置刷新时时间字体颜色
		sloganText.setTextColor(Color.rgb(107, 107, 107)); // 设置下拉文字颜色

		hintText.setTextSize(15);
		timeText.setTextSize(14);
		sloganText.setTextSize(12); // 设置下拉头的字体大小

		LayoutParams headertextparams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		headertextparams.gravity = Gravity.CENTER;
		headertextparams.bottomMargin = 5;
		headertextparams.topMargin = 5;

		LinearLayout temptextlayout = new LinearLayout(context);
		temptextlayout.setOrientation(LinearLayout.HORIZONTAL);
		temptextlayout.setGravity(Gravity.CENTER);
		temptextlayout.addView(centerLayout, headertextparams);

		LayoutParams headertempparams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		headertempparams.gravity = Gravity.BOTTOM;
		headerLayout.addView(temptextlayout, headertempparams);
		addView(headerLayout, headertempparams);

		// 测量后取得头部高度，并将头部隐藏
		ViewMeasureUtils.measureView(this);
		// headerHeight includes the 60px paddings. For example, a measured 200 gives a top padding
		// of -200, which pushes the content above the visible area.
		headerHeight = getMeasuredHeight();
		headerLayout.setPadding(0, -1 * headerHeight, 0, 0);

		//上旋转动画
		rotateUp = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateUp.setDuration(rotateDuration); // 单次动画持续180ms
		rotateUp.setFillAfter(true);			// 设置旋转至180度时不返回
		//下旋转动画
		rotateDown = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateDown.setDuration(rotateDuration); 	//单次动画持续180ms
		rotateDown.setFillAfter(true);				//设置旋转至180度时不返回

		// state starts at -1, so this first call passes the same-state check and fills in all the
		// texts.
		setState(STATE_NORMAL);
		// Passing null still makes the layout clickable, so taps on the header are consumed with
		// no action.
		headerLayout.setOnClickListener(null);
	}

	/**
	 * setState(设置下拉刷新的状态)
	 *
	 * @param state
	 *            下拉刷新的状态
	 */
	public void setState(int state) {
		// Calling again with the current state does nothing, so animations are not restarted and
		// the texts are not rewritten.
		if (state == this.state) {
			return;
		}
		// Visibility is settled before the switch. Refreshing shows only the spinner; any other
		// value shows only the arrow.
		if (state == STATE_REFRESHING) {
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
		} else {
			arrowImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
		}

		switch (state) {
			// 用户松开之后的状态
			case STATE_NORMAL:
				// The arrow rotates back only when coming from READY, where fillAfter left it
				// flipped. Coming from REFRESHING, its animation is only cleared.
				if (this.state == STATE_READY) {
					arrowImage.startAnimation(rotateDown);
				}
				if (this.state == STATE_REFRESHING) {
					arrowImage.clearAnimation();
				}
				hintText.setText(getResources().getString(
						R.string.xlistview_header_hint_normal));

				// The first time NORMAL is entered, the current time is stored and shown under the
				// flush-time label. Later entries show the stored time under the last-time label.
				if(lastRefreshTime == null){
					lastRefreshTime = DateUtils.formatNow("HH:mm:ss");
					timeText.setText(getResources().getString(
							R.string.xlistview_header_flush_time)+lastRefreshTime);
				} else {
					timeText.setText(getResources().getString(
							R.string.xlistview_header_last_time)+ lastRefreshTime);
				}
				break;
			// 用户下拉经过准备区域之后的状态
			case STATE_READY:
				if (this.state != STATE_READY) {
					arrowImage.clearAnimation();
					arrowImage.startAnimation(rotateUp);
					hintText.setText(getResources().getString(
							R.string.xlistview_header_hint_ready));

					// The stored time is shown first and then overwritten with the current time.
					// For example, reaching ready at 10:00:05 after a stamp of 09:58:00 shows
					// 09:58:00 and stores 10:00:05, which later NORMAL and REFRESHING text then
					// displays.
					timeText.setText(getResources().getString(
							R.string.xlistview_header_last_time)+ lastRefreshTime);
					lastRefreshTime = DateUtils.formatNow("HH:mm:ss");
				}
				break;
			// 下拉或将头部直接拉出之后的状态
			case STATE_REFRESHING:
				hintText.setText(getResources().getString(
						R.string.xlistview_header_hint_flush));
				timeText.setText(getResources().getString(
						R.string.xlistview_header_nor_time)+ lastRefreshTime);
				break;
		}
		sloganText.setText(getResources().getString(
				R.string.pull_to_refresh_slogan));

		// The new state is stored last because the switch above compares against the previous one.
		this.state = state;
	}

	/**
	 * setVisiableHeight(设置头部布局的显示高度)
	 *
	 * @param height
	 *            设置头部的高度
	 */
	public void setVisiableHeight(int height) {
		// Negative heights are clamped to 0, and the listener receives the clamped value before
		// the layout params change.
		if (height < 0) {
			height = 0;
		}
		if(null != listener){
			listener.onHeightChanged(height);
		}
		// The cast holds because headerLayout was added to this LinearLayout in initView, which
		// gave it LinearLayout params.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerLayout
				.getLayoutParams();
		lp.height = height;
		headerLayout.setLayoutParams(lp);
	}

	/**
	 * getVisiableHeight(获取头部布局的显示高度)
	 */
	public int getVisiableHeight() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerLayout
				.getLayoutParams();
		// This returns the height last written to the params. Before any setVisiableHeight call it
		// is WRAP_CONTENT (-2) from headertempparams, not a pixel count.
		return lp.height;
	}

	/**
	 * getHeaderView(获取带下拉刷新头部显示的视图)
	 */
	public LinearLayout getHeaderView() {
		return headerLayout;
	}

	public void setHeaderViewBackground(int layout) {
		headerLayout.setBackgroundResource(layout);
	}

	public void setRefreshTime(String time) {
		timeText.setText(time);
	}

	public int getHeaderHeight() {
		return headerHeight;
	}

	public void setTextColor(int color) {
		hintText.setTextColor(color);
		timeText.setTextColor(color);
	}
	@Override
	public void setBackgroundColor(int color) {
		// The color is applied to the inner headerLayout, not to this outer view.
		headerLayout.setBackgroundColor(color);
	}
	public ProgressBar getHeaderProgressBar(){
		return this.progressBar;
	}
	
	public void setHeaderProgressBarDrawable(Drawable drawable) {
		progressBar.setIndeterminateDrawable(drawable);
	}

	public void setHeaderSloganColor(int color) {
		// This takes a color resource id and resolves it here, whereas setTextColor takes a ready
		// color value.
		sloganText.setTextColor(getResources().getColor(color));
	}

	/**
	 * Only the arrow bitmap changes. The rotate animations still apply to the new image.
	 */
	public void setFreshViewBg(int png){
		Bitmap arrowBitmap = BitmapFactory.decodeResource(getContext().getResources(),
				png);
		arrowImage.setImageBitmap(arrowBitmap);
	}
	private HeaderHeightListener listener;
	public interface HeaderHeightListener {
		public void onHeightChanged(int height);
	}

	public void setHeaderViewHightListener(HeaderHeightListener listener) {
		this.listener = listener;
	}
}
