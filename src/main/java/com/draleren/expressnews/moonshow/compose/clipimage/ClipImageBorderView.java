/*
 * Overlay drawn over the image being cropped. It dims everything outside a centered clip rectangle
 * with translucent black and strokes a border around that rectangle. The rectangle is inset
 * horizontalPadding from each side and is square unless setAspectRatio fixed a ratio. It is
 * recomputed on every draw from the current view size.
 */
package com.draleren.expressnews.moonshow.compose.clipimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class ClipImageBorderView extends View {
	/**
	 * 水平方向与View的边距
	 */
	private int horizontalPadding;
	/**
	 * 垂直方向与View的边距
	 */
	private int verticalInset;
	/**
	 * 绘制的矩形的宽度
	 */
	private int  innerWidth;

	/**
	 * 边框的颜色，默认为白色
	 */
	private int borderColor = Color.parseColor("#FFFFFF");
	/**
	 * 边框的宽度 单位dp
	 */
	private int borderWidth = 1;
	private Paint paint;
	private boolean fixedRatio = false;
	private int ratioWidth = 0;
	private int ratioHeight = 0;


	public ClipImageBorderView(Context context) {
		this(context, null);
	}

	public ClipImageBorderView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ClipImageBorderView(Context context, AttributeSet attrs,
							   int defStyle) {
		super(context, attrs, defStyle);
		// The 1dp default is converted to pixels once, so borderWidth holds pixels from here on.
		borderWidth = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, borderWidth, getResources()
						.getDisplayMetrics());
		paint = new Paint();
		paint.setAntiAlias(true);
	}

	public void setAspectRatio(boolean fixedRatio,int ratioWidth,int ratioHeight) {
		this.fixedRatio = fixedRatio;
		this.ratioWidth = ratioWidth;
		this.ratioHeight = ratioHeight;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		innerWidth = getWidth() - horizontalPadding * 2;
		if(!fixedRatio){
			verticalInset = (getHeight() - innerWidth) / 2;
		}else{
			// Dividing before multiplying truncates: with innerWidth 1080 and 16:9, 1080/16 = 67,
			// times 9 is 603, so a 1920px-tall view gets an inset of 658. ratioWidth must be
			// non-zero when the ratio is fixed.
			verticalInset = (getHeight() - (innerWidth/ratioWidth*ratioHeight)) / 2;
		}
		// 绘制左边1
		paint.setColor(Color.parseColor("#aa000000"));
		paint.setStyle(Paint.Style.FILL);
		// Left and right strips span the full height, while the top and bottom strips fill only
		// the space between them, so no area is dimmed twice.
		canvas.drawRect(0, 0, horizontalPadding, getHeight(), paint);
		// 绘制右边2
		canvas.drawRect(getWidth() - horizontalPadding, 0, getWidth(),
				getHeight(), paint);
		// 绘制上边3
		canvas.drawRect(horizontalPadding, 0, getWidth() - horizontalPadding,
				verticalInset, paint);
		// 绘制下边4
		canvas.drawRect(horizontalPadding, getHeight() - verticalInset,
				getWidth() - horizontalPadding, getHeight(), paint);
		paint.setColor(borderColor);
		paint.setStrokeWidth(borderWidth);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(horizontalPadding, verticalInset, getWidth()
						- horizontalPadding, getHeight() - verticalInset, paint);
	}

	public void setHorizontalPadding(int mHorizontalPadding) {
		this.horizontalPadding = mHorizontalPadding;
	}

}
