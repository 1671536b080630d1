/*
 * All transforms go through one Matrix. fit sets it once the view has a size and a drawable, and
 * the scale and drag handlers post changes onto it, each followed by keepBoxCovered. The fitted
 * flag limits fitting to the first layout after a new photo, ratio or size, so later layouts keep
 * the user's zoom and pan. minScale, set by fit, is both the zoom floor and the base of the zoom
 * cap.
 */
package com.draleren.expressnews.moonshow.compose.clipimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * The photo under ClipImageBorderView's box: it fills the box when laid out, pinch zooms and
 * drags without uncovering the box, and getClippedBitmap cuts out what lies inside the box.
 */
public class ClipZoomImageView extends AppCompatImageView implements ScaleGestureDetector.OnScaleGestureListener {
	private static final float MAX_ZOOM = 4f;
	private final Matrix matrix = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	private int horizontalPadding;
	private boolean fixedRatio;
	private int ratioWidth;
	private int ratioHeight;
	private float minScale;
	private boolean fitted;
	private float lastX;
	private float lastY;
	/**
	 * The pointer count of the last event, so that a finger added or lifted resets the drag
	 * baseline instead of jumping.
	 */
	private int lastPointers;

	public ClipZoomImageView(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, this);
	}

	public void setHorizontalPadding(int horizontalPadding) {
		this.horizontalPadding = horizontalPadding;
	}

	/** Same box as ClipImageBorderView: the width less the padding, square or ratioWidth:ratioHeight. */
	public void setAspectRatio(boolean fixedRatio, int ratioWidth, int ratioHeight) {
		this.fixedRatio = fixedRatio;
		this.ratioWidth = ratioWidth;
		this.ratioHeight = ratioHeight;
		fitted = false;
		requestLayout();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fitted = false;
		fit();
	}

	private RectF box() {
		int innerWidth = getWidth() - horizontalPadding * 2;
		// The division runs first, in integers: width 1000 at 16:9 gives 1000/16 = 62, times 9 =
		// 558 pixels high.
		int innerHeight = fixedRatio ? innerWidth / ratioWidth * ratioHeight : innerWidth;
		float top = (getHeight() - innerHeight) / 2f;
		return new RectF(horizontalPadding, top, horizontalPadding + innerWidth, top + innerHeight);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (changed) {
			fitted = false;
		}
		fit();
	}

	/** Scales the photo to cover the box and centres it on the box. */
	private void fit() {
		Drawable d = getDrawable();
		// Waits until both a drawable and a laid-out size exist; onLayout calls again once the
		// width is known.
		if (fitted || d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0) {
			return;
		}
		RectF box = box();
		// The larger ratio makes the photo cover the box on both axes: a 1000x1000 box and a
		// 2000x1500 photo give max(0.5, 0.667) = 0.667, a 1333x1000 photo.
		minScale = Math.max(box.width() / d.getIntrinsicWidth(), box.height() / d.getIntrinsicHeight());
		matrix.reset();
		matrix.postScale(minScale, minScale);
		matrix.postTranslate(box.centerX() - d.getIntrinsicWidth() * minScale / 2f,
				box.centerY() - d.getIntrinsicHeight() * minScale / 2f);
		setImageMatrix(matrix);
		fitted = true;
	}

	private RectF imageRect() {
		Drawable d = getDrawable();
		RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		matrix.mapRect(rect);
		return rect;
	}

	/** Moves the photo back so that it covers the box again. */
	private void keepBoxCovered() {
		RectF box = box();
		RectF rect = imageRect();
		float dx = 0, dy = 0;
		// With the scale kept at or above minScale, the photo is at least as large as the box, so
		// on each axis at most one edge can fall inside it.
		if (rect.left > box.left) dx = box.left - rect.left;
		if (rect.right < box.right) dx = box.right - rect.right;
		if (rect.top > box.top) dy = box.top - rect.top;
		if (rect.bottom < box.bottom) dy = box.bottom - rect.bottom;
		matrix.postTranslate(dx, dy);
		setImageMatrix(matrix);
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		if (getDrawable() == null) {
			return true;
		}
		float[] values = new float[9];
		matrix.getValues(values);
		float scale = values[Matrix.MSCALE_X];
		// Clamps the gesture so the scale stays between minScale and minScale*4. At minScale 0.5
		// and scale 1.8 the upper bound is 2.0/1.8 ≈ 1.11, so a 1.5 pinch is cut to that.
		float factor = Math.max(minScale / scale, Math.min(detector.getScaleFactor(), minScale * MAX_ZOOM / scale));
		matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
		keepBoxCovered();
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector sees every event first; the drag code below still moves by the pointers'
		// centroid during a pinch.
		scaleDetector.onTouchEvent(event);
		if (getDrawable() == null) {
			return true;
		}
		float x = 0, y = 0;
		int count = event.getPointerCount();
		for (int i = 0; i < count; i++) {
			x += event.getX(i);
			y += event.getY(i);
		}
		x /= count;
		y /= count;
		// A change of finger count or a new down only records the baseline, so the first move
		// after it does not jump.
		if (count != lastPointers || event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			lastPointers = count;
		} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
			matrix.postTranslate(x - lastX, y - lastY);
			keepBoxCovered();
		}
		lastX = x;
		lastY = y;
		if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
			lastPointers = 0;
		}
		return true;
	}

	/** What the box shows, at screen size. */
	public Bitmap getClippedBitmap() {
		// Draws the whole view, matrix included, into a bitmap of its size and cuts out the box,
		// so the result is in screen pixels, not the photo's.
		Bitmap whole = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		draw(new Canvas(whole));
		RectF box = box();
		return Bitmap.createBitmap(whole, (int) box.left, (int) box.top, (int) box.width(), (int) box.height());
	}
}
