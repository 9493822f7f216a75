/*
 * Draws a vertical dashed line along the left edge: the lower half for type 1 (start), the full
 * height for type 2 and the upper half for type 3 (end). The colour comes from lineColor, which
 * defaults to white.
 */
package com.lr.jimoboxmobile.lib.view.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.lr.jimoboxmobile.lib.view.R;
import com.lr.jimuboxmobile.lib.base.format.MiscUtils;

public class DashView extends View {

	private int type;

	public Context context;

	private int lineColor;

	public DashView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		// Without attributes, type and lineColor stay 0, so onDraw builds an empty path and
		// nothing shows.
		if (attrs != null) {
			TypedArray  a= context.obtainStyledAttributes(attrs, R.styleable.DashView);
			type=a.getInteger(R.styleable.DashView_type,2);
			lineColor=a.getColor(R.styleable.DashView_lineColor,getResources().getColor(R.color.white));
			a.recycle();
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint=new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(lineColor);
		paint.setStrokeWidth(MiscUtils.dpToPx(context, 4.0f));
		Path path =new Path();
		int height=getHeight();

		// For height 100, type 1 draws y 50 to 100 and type 3 draws y 0 to 50. Any other type
		// leaves the path empty.
		switch (type) {
		case 1: //开始
			path.moveTo(0, height/2);
			path.lineTo(0,height);
			break;
		case 2:
			path.moveTo(0, 0);
			path.lineTo(0,height);
			break;
		case 3://结束
			path.moveTo(0, 0);
			path.lineTo(0,height/2);
			break;
		}
		// Dashes of 8 px and gaps of 10 px, shifted by 1 px. The stroke is 4 dp wide and centred
		// on x = 0.
		paint.setPathEffect(new DashPathEffect(new float[]{8,10,8,10},1));
		canvas.drawPath(path, paint);
		super.onDraw(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
