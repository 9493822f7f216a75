/*
 * Lays out a single row or a wrapping flow of tag TextViews built from a string list, with a
 * selected style for a clicked or preselected tag and clicks reported by position. The setTags
 * methods inflate and add the tags. onMeasure does all placement itself: it calls layoutSingleLine
 * or layoutMultiLine, which set child bounds directly, so onLayout is empty. In single-line mode,
 * addExtraViews re-adds an arrow and an end text on every measure pass, and tags that don't fit
 * get no layout call. The TAG_MARK view tag tells tags apart from these extra views.
 */
package com.lr.jimoboxmobile.lib.view.weight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.R;

import java.util.List;

/**
 * 功能：根据字体长度自适应宽度类
 * 用法：<AutoWidthView android:id="@+id/view2"
 *          android:layout_width="174dp" android:layout_height="20dp"
 *          android:layout_marginBottom="8dp" android:layout_marginEnd="5dp"
 *          android:layout_marginStart="5dp" android:layout_marginTop="6dp"
 *          app:layout_constraintBottom_toBottomOf="parent"
 *          app:layout_constraintEnd_toEndOf="parent"
 *          app:layout_constraintHorizontal_bias="1.0"
 *          app:layout_constraintStart_toEndOf="@+id/view"
 *          app:layout_constraintTop_toTopOf="parent"
 *          app:layout_constraintVertical_bias="0.529" app:tcvBackground="@drawable/tag_gray_background_v"
 *          app:tcvShowRightImg="false"      是否显示向右箭头
 *          app:tcvShowEndText="true"
 *          app:tcvEndText="更多标签"    最后显示内容
 *          app:tcvCanTagClick="false"   是否可以画出可以点击
 *          app:tcvSingleLine="true"     是否为单行显示
 *          app:tcvRightResId="@mipmap/arrow_right"
 *          app:tcvTextColor="@color/text_tab_normal"
 *          app:tcvTextSize="10"
 *          app:tcvItemBorderHorizontal="3dp"
 *          app:tcvBorder="5dp"
 *          app:signleClick="false"/>
 *已经支持自定义文字方式
 */
public class AutoWidthView extends ViewGroup {

    /**
     * This is the position passed to the listener for the end text. It is also the color stored
     * when no text color attribute is set, and -1 as an ARGB int is opaque white.
     */
    private static final int NO_VALUE = -1;
    private static final String TAG = "AutoWidthView";

    /**
     * 记录所有的标签
     */
    private List<String> tags;
    private LayoutInflater inflater;

    // 属性值
    private float textSize;
    private int textColor;
    private int selectedTextColor;
    private int background;
    private int selectBackground;
    /**
     * Pixel spacing: border pads the edges, itemBorderHorizontal separates tags, and
     * itemBorderVertical separates lines and also shifts single-line tags to the right.
     */
    private int border;
    private int itemBorderHorizontal;
    private int itemBorderVertical;

    private boolean canTagClick;
    private boolean singleLine;
    private boolean showRightImg;
    private boolean showEndText;
    private String endText;

    // 默认的属性值
    private static final int DEFAULT_TEXT_SIZE = 14;
    private static final int DEFAULT_BACKGROUND = R.drawable.tag_gray_background_c;
    /**
     * These defaults pass straight through getDimensionPixelSize, so they are raw pixels, not dp.
     */
    private static final int DEFAULT_BORDER = 6;
    private static final int DEFAULT_ITEM_BORDER_HORIZONTAL = 8;
    private static final int DEFAULT_ITEM_BORDER_VERTICAL = 5;
    private static final boolean DEFAULT_CAN_CLICK = true;
    private static final boolean DEFAULT_CAN_CLICK_FALSE = false;
    private static final boolean DEFAULT_SINGLE_CLICK = true;
    private static final int DEFAULT_RIGHT_ICON = R.mipmap.arrow_right;
    /**
     * Shown in the end text when tcvEndText is missing or empty.
     */
    private static final String ELLIPSIS_TEXT = " … ";
    private static final boolean DEFAULT_SHOW_END_TEXT = true;
    private static final int DEFAULT_TAG_LAYOUT = R.layout.item_tag;

    private boolean singleClick;
    private int rightResId;
    /**
     * Zero means WRAP_CONTENT for new tags. Only tags built after setTagSize use these values.
     */
    private int tagWidth;
    private int tagHeight;
    /**
     * Layout inflated for each tag and for the end text. Only with the default layout does setTags
     * give the first tag the selected style.
     */
    private int tagResId;

    // 记录容器宽高
    private int containerWidth;
    private int containerHeight;

    // 右侧箭头
    private ImageView rightImageView = null;
    private int rightImgWidth;
    private int rightImgHeight;

    // 后续显示的内容
    private int endTextWidth = 0;
    /**
     * layoutSingleLine resets these to 0 when the tags fit, so the overflow check then keeps no
     * room for the end text.
     */
    private int endTextHeight = 0;
    private TextView endTextView = null;

    /**
     * 定义自定义事件
     */
    public interface OnTagClickListener {
        void onTagClick(int position);
    }
    private OnTagClickListener onTagClickListener;

    /**
     * View tag set on every tag TextView. Width sums and single-line placement act only on
     * children that carry it.
     */
    private static final int TAG_MARK = 1;
    /**
     * 点击的标签
     */
    private TextView selectedView;

    public void reset() {
    }

    public AutoWidthView(Context context) {
        this(context, null);
    }

    public AutoWidthView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoWidthView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflater = LayoutInflater.from(context);
        // 获取样式的属性值
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TagCloudView, defStyle, defStyle);
        // Read as a plain integer and later applied in sp by setTextSize.
        textSize = a.getInteger(R.styleable.TagCloudView_tcvTextSize, DEFAULT_TEXT_SIZE);
        textColor = a.getColor(R.styleable.TagCloudView_tcvTextColor, NO_VALUE);
        selectedTextColor = a.getColor(R.styleable.TagCloudView_selcetTextColor, NO_VALUE);
        background = a.getResourceId(R.styleable.TagCloudView_tcvBackground, DEFAULT_BACKGROUND);
        selectBackground = a.getResourceId(R.styleable.TagCloudView_selectBackground, DEFAULT_BACKGROUND);
        border = a.getDimensionPixelSize(R.styleable.TagCloudView_tcvBorder, DEFAULT_BORDER);
        itemBorderHorizontal = a.getDimensionPixelSize(R.styleable.TagCloudView_tcvItemBorderHorizontal, DEFAULT_ITEM_BORDER_HORIZONTAL);
        itemBorderVertical = a.getDimensionPixelSize(R.styleable.TagCloudView_tcvItemBorderVertical, DEFAULT_ITEM_BORDER_VERTICAL);
        canTagClick = a.getBoolean(R.styleable.TagCloudView_tcvCanTagClick, DEFAULT_CAN_CLICK);
        singleClick = a.getBoolean(R.styleable.TagCloudView_signleClick, DEFAULT_SINGLE_CLICK);
        rightResId = a.getResourceId(R.styleable.TagCloudView_tcvRightResId, DEFAULT_RIGHT_ICON);
        // singleLine defaults to false, which gives the flow layout.
        singleLine = a.getBoolean(R.styleable.TagCloudView_tcvSingleLine, DEFAULT_CAN_CLICK_FALSE);
        // showRightImg reuses DEFAULT_CAN_CLICK, so the arrow shows by default.
        showRightImg = a.getBoolean(R.styleable.TagCloudView_tcvShowRightImg, DEFAULT_CAN_CLICK);
        showEndText = a.getBoolean(R.styleable.TagCloudView_tcvShowEndText, DEFAULT_SHOW_END_TEXT);
        endText = a.getString(R.styleable.TagCloudView_tcvEndText);
        tagResId = a.getResourceId(R.styleable.TagCloudView_tcvTagResId, DEFAULT_TAG_LAYOUT);
        a.recycle();
    }

    /**
     * 功能: 拦截触摸事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A single-line strip whose tags aren't clickable takes every touch for itself, so no tag
        // and no end text receives the events.
        if (!canTagClick && singleLine)
            return true;
        else
            return super.onInterceptTouchEvent(ev);
    }

    /**
     * 重写
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // 子View的摆放已在onMeasure中完成
    }

    /**
     * Placement happens here rather than in onLayout, because the child bounds depend on the sizes
     * measured in this pass. The width is always the spec size. The height is the spec size only
     * under EXACTLY; otherwise it is the height the layout pass returns.
     */
    @SuppressLint("DrawAllocation")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 获取宽度的测量模式和大小
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        containerWidth = MeasureSpec.getSize(widthMeasureSpec);
        containerHeight = MeasureSpec.getSize(heightMeasureSpec);
        // 测量子View
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // The extra views are added after measureChildren and measured on their own, so their
        // sizes are known before the overflow checks run.
        addExtraViews(widthMeasureSpec, heightMeasureSpec);
        // top starts at itemBorderVertical, but both layouts replace it with the first child's
        // height plus border whenever there is a child.
        int left = 0, top = itemBorderVertical;
        // 声明一个变量来记录高度
        int height;
        // 单行显示或多行显示
        if (singleLine) {
            // 单行显示
            height = layoutSingleLine(left, top);
        } else {
            // 多行显示
            height = layoutMultiLine(left, top);
        }
        // 设置容器的宽高
        int measureWidth = containerWidth;
        int measureHeight = heightMode == MeasureSpec.EXACTLY ? containerHeight : height;
        setMeasuredDimension(measureWidth, measureHeight);
    }

    /**
     * 功能: 添加额外的View
     */
    private void addExtraViews(int widthMeasureSpec, int heightMeasureSpec) {
        // Multi-line mode never gets the arrow or the end text.
        if (!singleLine)
            return;
        // 移除上一次测量时添加的箭头和后续内容，再重新添加
        removeView(rightImageView);
        removeView(endTextView);
        // 添加流式布局显示后的剩余内容，包括剩余字符、图标或...之类的小箭头
        if (showRightImg) {
            // A new arrow is created on each pass, and its measured size goes into rightImgWidth
            // and rightImgHeight for the overflow check and for centring. With showRightImg false
            // these are never set and stay 0.
            rightImageView = new ImageView(getContext());
            rightImageView.setImageResource(rightResId);
            rightImageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            rightImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // 测量imageView的宽高
            measureChild(rightImageView, widthMeasureSpec, heightMeasureSpec);
            rightImgWidth = rightImageView.getMeasuredWidth();
            rightImgHeight = rightImageView.getMeasuredHeight();
            addView(rightImageView);
        }
        if (showEndText) {

            endTextView = (TextView) inflater.inflate(tagResId, null);
            // Custom tag layouts keep their own look. Only the default layout gets the attribute
            // background, size and color.
            if (tagResId == DEFAULT_TAG_LAYOUT) {
                endTextView.setBackgroundResource(background);
                endTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                endTextView.setTextColor(textColor);
            }
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            endTextView.setLayoutParams(layoutParams);
            endTextView.setText(endText == null || endText.equals("") ?
                    ELLIPSIS_TEXT : endText);
            // 测量TextView的宽高
            measureChild(endTextView, widthMeasureSpec, heightMeasureSpec);
            endTextHeight = endTextView.getMeasuredHeight();
            endTextWidth = endTextView.getMeasuredWidth();
            addView(endTextView);

            endTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTagClickListener != null) {
                        // The end text reports NO_VALUE so listeners can tell it apart from a tag
                        // position.
                        onTagClickListener.onTagClick(NO_VALUE);
                    }
                }
            });
        }
    }

    /**
     * 功能: 留给每个子View布局
     */
    private int layoutSingleLine(int left, int top) {
        // getTextTotalWidth adds each tag's width plus border, then 2 × itemBorderHorizontal. If
        // that total fits in front of the arrow, the end text is dropped for this pass.
        left += border;
        // 比较总宽度
        int textWidth = getTextTotalWidth();
        // 去除右箭头显示的图标的宽度
        if (textWidth < containerWidth - rightImgWidth) {
            // 总的宽度足够，就不显示…小图标了
            removeView(endTextView);
            endTextView = null;
            endTextWidth = 0;
        }
        // Example with containerWidth 200, border 6, itemBorderHorizontal 8, itemBorderVertical 5,
        // no arrow, end text 30 wide and tags 50, 60 and 70 wide. The total is 214, so the end
        // text stays. Tag 0 ends at left 56 and is placed at 11..61. Tag 1 ends at 124 and goes to
        // 69..129. Tag 2 pushes left to 202, and 202+8+12+30 ≥ 200, so left drops to 126 and the
        // loop stops.
        for (int i = 0; i < getChildCount(); i++) {
            // 当前View测量后的实际宽高
            View child = getChildAt(i);
            int childMeasuredWidth = child.getMeasuredWidth();
            int childMeasuredHeight = child.getMeasuredHeight();
            // 因为子View的可能高度不同，为了统一按两边居中，必须重新计算每个子View的上下边距
            if (i == 0) {
                left += childMeasuredWidth;
                top = childMeasuredHeight + border;
            } else {
                left += childMeasuredWidth + itemBorderHorizontal;
            }
            // 是显示的view是否显示
            if (child.getTag() == null || ((int) child.getTag()) != TAG_MARK) {
                continue;
            }
            // 控制是否要显示下一个View
            if ((left + itemBorderHorizontal + border + border + endTextWidth + rightImgWidth) >= containerWidth) {
                left -= (childMeasuredWidth + border);
                break;
            }
            // Bounds run from left minus the width up to left, shifted right by
            // itemBorderVertical, with the bottom at top.
            child.layout(left - childMeasuredWidth + itemBorderVertical,
                    top - childMeasuredHeight,
                    left + itemBorderVertical,
                    top);
        }
        if (endTextView != null) {
            // The end text follows the last placed tag after border plus itemBorderVertical. In
            // the example above it spans 137..167.
            endTextView.layout(left + border + itemBorderVertical,
                    top - endTextHeight,
                    left + border + itemBorderVertical + endTextWidth,
                    top);
        }
        // 高度
        int height = top + border;
        // 摆放右侧图标
        if (rightImageView != null) {
            // The arrow is pinned border pixels from the right edge and centred vertically in the
            // row height.
            rightImageView.layout(
                    containerWidth - rightImgWidth - border,
                    (height - rightImgHeight) / 2,
                    containerWidth - border,
                    (height - rightImgHeight) / 2 + rightImgHeight);
        }
        return height;
    }

    /**
     * 功能: 流式布局
     */
    private int layoutMultiLine(int left, int height) {
        // Example with containerWidth 150, border 6, itemBorderHorizontal 8 and itemBorderVertical
        // 5, and three tags 60 × 20. Tag 0 gives left 66 and height 26 and is placed at 14..74.
        // Tag 1 gives left 132, and 146 ≤ 150, so it goes to 80..140. Tag 2 gives left 198, and
        // 212 > 150, so a new line starts: height becomes 51, left 66, and the tag goes to 14..74
        // spanning 31 to 51. The method returns 57.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // 获取测量完成后的大小
            int childMeasuredWidth = child.getMeasuredWidth();
            int childMeasuredHeight = child.getMeasuredHeight();
            // 摆放好上一个View的位置摆放下一个View

            left += childMeasuredWidth + border;
            // 是否重置top
            if (i == 0) height = childMeasuredHeight + border;// 更新高度
            // 是否另起一行
            if ((left + itemBorderHorizontal + border) > containerWidth) {
                // 需要另起一行
                height += itemBorderVertical + childMeasuredHeight;
                // On a wrap, the line grows by itemBorderVertical plus this tag's height, so line
                // height follows the tag that wraps. left restarts at border plus its width, so
                // the next tag follows it on the new line.
                left = border + childMeasuredWidth;
                child.layout(border + itemBorderHorizontal,
                        height - childMeasuredHeight,
                        left + itemBorderHorizontal,
                        height);
            } else {
                // 当前内容不需要另起一行
                child.layout(left - childMeasuredWidth + itemBorderHorizontal,
                        height - childMeasuredHeight,
                        left + itemBorderHorizontal,
                        height);
            }
        }
        height += border;// 添加底边距
        return height;
    }

    /**
     * 功能: 获取总共的宽度
     */
    private int getTextTotalWidth() {
        // 1.判断有没有子View
        if (getChildCount() == 0) return 0;
        // 2.计算子View总宽度
        int childTotalWidth = 0;
        // Only TAG_MARK children count, so the arrow and the end text never add to the total.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getTag() != null && ((int) child.getTag()) == TAG_MARK) {
                childTotalWidth += child.getMeasuredWidth() + border;
            }
        }
        childTotalWidth += itemBorderHorizontal * 2;// 修正
        // 3.完成
        return childTotalWidth;
    }

    /**
     * 功能: 设置能够自己Container里面的参数
     */
    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return super.generateLayoutParams(attrs);
    }

    /**
     * 功能: 设置元素的宽度和高度,适配需求
     */
    public void setTagSize(int width, int height) {
        // Takes effect only for tags built by a later setTags call. A value of 0 keeps
        // WRAP_CONTENT.
        tagHeight = height;
        tagWidth = width;
    }

    /**
     * 功能：设置源文件
     */
    public void setTags(List<String> tags) {
        // Each call drops every child, including the arrow and the end text, and rebuilds the tags
        // from the list. The list itself is kept for setSingleLine.
        this.tags = tags;
        removeAllViews();
        // 判断
        if (this.tags == null || this.tags.size() <= 0) {
            // An empty or null list leaves the view with no children.
            postInvalidate();
            return;
        }
        // 给当前添加子View
        for (int i = 0; i < this.tags.size(); i++) {
            // 创建一个TextView
            final TextView tv = (TextView) inflater.inflate(tagResId, null);
            if (tagResId == DEFAULT_TAG_LAYOUT) {
                tv.setBackgroundResource(background);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                tv.setTextColor(textColor);
                // With the default layout the first tag starts selected. With a custom layout no
                // tag is preselected here.
                if (i == 0) {
                    selectedView = tv;
                    selectedView.setBackgroundResource(selectBackground);
                    selectedView.setTextColor(selectedTextColor);
                }
            } else {
                tv.setBackgroundResource(background);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                tv.setTextColor(textColor);
            }
            tv.setLayoutParams(new ViewGroup.LayoutParams(
                    tagWidth == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : tagWidth,
                    tagHeight == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : tagHeight));
            tv.setGravity(Gravity.CENTER);
            tv.setText(this.tags.get(i));
            tv.setTag(TAG_MARK);
            final int index = i;
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With singleClick, the previous selection goes back to the normal background
                    // and color before this tag takes the selected style. Clicking the selected
                    // tag again only restyles it. The listener is called either way with this
                    // tag's index.
                    if (singleClick) {
                        if (selectedView != null && selectedView != tv) {
                            selectedView.setBackgroundResource(background);
                            selectedView.setTextColor(textColor);
                            selectedView = tv;
                            selectedView.setBackgroundResource(selectBackground);
                            selectedView.setTextColor(selectedTextColor);
                        } else {
                            selectedView = tv;
                            selectedView.setBackgroundResource(selectBackground);
                            selectedView.setTextColor(selectedTextColor);
                        }
                    }
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(index);
                    }
                }
            });
            // 将View添加到当前容器中显示
            addView(tv);
        }
        postInvalidate();
    }
    /**
     * Same build as setTags, but the tag at selection starts selected under either layout. A
     * selection outside 0..size-1 preselects no new tag.
     */
    public void setTagsWithSelection(List<String> tags,int selection) {
        this.tags = tags;
        removeAllViews();
        // 判断
        if (this.tags == null || this.tags.size() <= 0) {
            postInvalidate();
            return;
        }
        // 给当前添加子View
        for (int i = 0; i < this.tags.size(); i++) {
            // 创建一个TextView
            final TextView tv =(TextView) inflater.inflate(tagResId, null);

            if (tagResId == DEFAULT_TAG_LAYOUT) {
                tv.setBackgroundResource(background);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                tv.setTextColor(textColor);
                if (i == selection) {
                    selectedView = tv;
                    selectedView.setBackgroundResource(selectBackground);
                    selectedView.setTextColor(selectedTextColor);
                }
            } else {
                tv.setBackgroundResource(background);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                tv.setTextColor(textColor);
                if (i == selection) {
                    selectedView = tv;
                    selectedView.setBackgroundResource(selectBackground);
                    selectedView.setTextColor(selectedTextColor);
                }
            }
            tv.setLayoutParams(new ViewGroup.LayoutParams(
                   tagWidth == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : tagWidth,
                   tagHeight == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : tagHeight));
            tv.setText(this.tags.get(i));
            tv.setGravity(Gravity.CENTER);
            tv.setTag(TAG_MARK);
            final int position=i;
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (singleClick) {
                        if (selectedView != null && selectedView != tv) {
                            selectedView.setBackgroundResource(background);
                            selectedView.setTextColor(textColor);
                            selectedView = tv;
                            selectedView.setBackgroundResource(selectBackground);
                            selectedView.setTextColor(selectedTextColor);
                        } else {
                            selectedView = tv;
                            selectedView.setBackgroundResource(selectBackground);
                            selectedView.setTextColor(selectedTextColor);
                        }
                    }
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(position);
                    }
                }
            });
            addView(tv);
        }
        postInvalidate();
    }

    /**
     * Same as setTagsWithSelection. When isSelected is true and a listener is set, the listener is
     * also called with selection while the list is built, but only in the custom-layout branch.
     */
    public void setTagsWithSelectionNotify(List<String> tags, int selection, final boolean isSelected) {
        this.tags = tags;
        removeAllViews();
        // 判断
        if (this.tags == null || this.tags.size() <= 0) {
            postInvalidate();
            return;
        }
        // 给当前添加子View
        for (int i = 0; i < this.tags.size(); i++) {
            // 创建一个TextView
            final TextView tv =(TextView) inflater.inflate(tagResId, null);
            if (tagResId == DEFAULT_TAG_LAYOUT) {
                tv.setBackgroundResource(background);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                tv.setTextColor(textColor);
                if (i == selection) {
                    selectedView = tv;
                    selectedView.setBackgroundResource(selectBackground);
                    selectedView.setTextColor(selectedTextColor);
                }
            } else {
                tv.setBackgroundResource(background);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                tv.setTextColor(textColor);
                if (i == selection) {
                    selectedView = tv;
                    selectedView.setBackgroundResource(selectBackground);
                    selectedView.setTextColor(selectedTextColor);
                    if (isSelected&&onTagClickListener!=null)
                        onTagClickListener.onTagClick(selection);
                }
            }
            tv.setLayoutParams(new ViewGroup.LayoutParams(
                  tagWidth == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : tagWidth,
                  tagHeight == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : tagHeight));
            tv.setText(this.tags.get(i));
            tv.setGravity(Gravity.CENTER);
            tv.setTag(TAG_MARK);
            final int position=i;
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (singleClick) {
                        if (selectedView != null && selectedView != tv) {
                            selectedView.setBackgroundResource(background);
                            selectedView.setTextColor(textColor);
                            selectedView = tv;
                            selectedView.setBackgroundResource(selectBackground);
                            selectedView.setTextColor(selectedTextColor);
                        } else {
                            selectedView = tv;
                            selectedView.setBackgroundResource(selectBackground);
                            selectedView.setTextColor(selectedTextColor);
                        }
                    }
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(position);
                    }
                }
            });
            addView(tv);
        }
        postInvalidate();
    }

    /**
     * 功能: 设置系统为单行显示
     */
    public void setSingleLine(boolean singleLine) {
        // Rebuilds through setTags, so under the default layout a selection made with
        // setTagsWithSelection goes back to the first tag. The rebuilt tags are then laid out in
        // the new mode.
        this.singleLine = singleLine;
        setTags(tags);
    }

    /**
     * 功能: 设置可以点击的事件
     */
    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        // The listener is read at click time, so it can be set before or after the tags are built.
        // setTagsWithSelectionNotify reaches only a listener set beforehand.
        this.onTagClickListener = onTagClickListener;
    }
}
