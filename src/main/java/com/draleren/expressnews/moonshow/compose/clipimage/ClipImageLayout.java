/*
 * Crop container that stacks a ClipZoomImageView under a ClipImageBorderView, both filling the
 * layout, and forwards image, aspect-ratio and clipping calls to them. Both children receive the
 * same horizontal padding in pixels at construction, so the mask and the zoom view share one
 * inset.
 */
package com.draleren.expressnews.moonshow.compose.clipimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class ClipImageLayout extends RelativeLayout
{
	
	private ClipZoomImageView zoomImageView;
	private ClipImageBorderView borderView;

    // 水平方向与View的边距
	private int horizontalPadding = 0;

	public ClipImageLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		zoomImageView = new ClipZoomImageView(context);
		borderView = new ClipImageBorderView(context);
		android.widget.RelativeLayout.LayoutParams lp = new LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		this.addView(zoomImageView, lp);
		// Added second, so the border overlay draws above the image.
		this.addView(borderView, lp);

		// 计算padding的px
		horizontalPadding = (int) TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, horizontalPadding,
						getResources().getDisplayMetrics());
		// The padding is converted from dp before it is passed on; with the default of 0, both
		// children get 0 px.
		zoomImageView.setHorizontalPadding(horizontalPadding);

		borderView.setHorizontalPadding(horizontalPadding);
		
	}

	/**
	 * 设置宽高比
	 * @param fixedRatio
	 * @param ratioWidth
	 * @param ratioHeight
	 */
	public void setAspectRatio(boolean fixedRatio,int ratioWidth,int ratioHeight){

		// Both children get the same ratio, so the overlay and the zoom view work from one shape.
		borderView.setAspectRatio(fixedRatio,ratioWidth,ratioHeight);
		zoomImageView.setAspectRatio(fixedRatio,ratioWidth,ratioHeight);
	}

	public void setImageDrawable(Drawable drawable){
		zoomImageView.setImageDrawable(drawable);
	}
	public void setImageBitmap(Bitmap bitmap){
		zoomImageView.setImageBitmap(bitmap);
	}
	public void setHorizontalPadding(int mHorizontalPadding)
	{
		this.horizontalPadding = mHorizontalPadding;
	}
	/**
	 * 裁切图片
	 */
	public Bitmap getClippedBitmap()
	{
		return zoomImageView.getClippedBitmap();
	}

}
