/*
 * Screen that loads an image from the "path" extra, downsamples it, turns it upright, shows it in
 * a ClipImageLayout and returns the cropped result. The crop is locked to 16:9 when "actionFrom"
 * is "articleedit". The title's right button and okBtn each save the clipped bitmap as a new
 * "_photo.jpg" file under CacheFiles.imageDir and return its path in the "crop_image" extra with
 * RESULT_OK. The left title button or a failed decode closes the screen without a result.
 */
package com.draleren.expressnews.moonshow.compose.clipimage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;

import com.belvonor.android.R;
import com.mb.library.ui.core.internal.OnTitleClickListener;
import com.mb.library.ui.widget.TopTitleView;
import com.mb.library.utils.cache.CacheFiles;
import com.mb.library.utils.image.ImageCompressor;
import com.mb.library.utils.locale.LocaleText;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ClipImageActivity extends AppCompatActivity implements View.OnClickListener,OnTitleClickListener{
	private ClipImageLayout clipLayout = null;
	private TopTitleView titleView;
	@SuppressLint("ResourceAsColor")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.crop_image_layout);
		titleView = (TopTitleView) this.findViewById(R.id.top_title);
		titleView.setLeftImageAndBtnBg(R.drawable.back_post_icon, R.drawable.title_btn_press_post_bg);
		titleView.setBackgroundResource(R.color.top_title_post_bg);
		if(null != titleView){
			titleView.setOnTitleClickListener(this);
		}

		titleView.setCenterText(LocaleText.pick(ClipImageActivity.this,"裁剪","Crop"));
		titleView.setCenterTextColor(R.color.moonshow_radio_text_normal);
		titleView.setBtnBg(R.drawable.title_btn_press_post_bg);
		titleView.setBtnText(LocaleText.pick(ClipImageActivity.this,"下一步","Next"));
		

		clipLayout = (ClipImageLayout) findViewById(R.id.clipImageLayout);
		
		Intent intent = getIntent();
		String imagePath = intent.getStringExtra("path");
		if(intent.hasExtra("actionFrom") && "articleedit".equals(intent.getStringExtra("actionFrom"))){
			clipLayout.setAspectRatio(true,16,9);
		}

		int rotation = ImageCompressor.readRotation(imagePath);
		int size[] = ImageCompressor.readSize(imagePath);
		// Integer division of the pixel count: a 4000x3000 image gives 12000000/3672000 = 3, and
		// any image with fewer pixels than the divisor gives 0, which decodeSampledBitmap raises
		// to 1.
		int inSimpleSize = (size[0]*size[1])/3672000;
		Bitmap bitmap = decodeSampledBitmap(imagePath,inSimpleSize);

		if(bitmap!=null){
			if(rotation == 0){
				clipLayout.setImageBitmap(bitmap);
			}else{
				clipLayout.setImageBitmap( rotateBitmap(rotation,bitmap));
			}
		}else{
			// Without a decoded bitmap there is nothing to crop, so the screen closes before okBtn
			// gets its listener.
			finish();
		}

		findViewById(R.id.okBtn).setOnClickListener(this);

		
	}
	/**
	 * 按采样率解码图片，内存不足时加大采样率重试一次
	 */
	private Bitmap decodeSampledBitmap(String imagePath, int simpleSize) {
		// Returns null for a null path, and also when opening or decoding throws IOException.
		if (imagePath == null)
			return null;
		Bitmap bmp = null;

		BitmapFactory.Options opts = new BitmapFactory.Options();
		if (simpleSize < 1) {
			simpleSize = 1;
		}

		opts.inSampleSize = simpleSize;
		opts.inJustDecodeBounds = false;

		opts.inPurgeable = true;//同时设置才会有效
		opts.inInputShareable = true;//当系统内存不够时候图片自动被回收

		opts.inDither = false;
		opts.inPurgeable = true;
		

		FileInputStream stream = null;
		try {
			// The stream is kept in a local so the retry and the finally block can close it;
			// decoding reads through its file descriptor.
			bmp = BitmapFactory.decodeFileDescriptor((stream = new FileInputStream(imagePath)).getFD(), null, opts);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			// Only one retry, one step coarser: a sample size of 3 becomes 4. A second
			// OutOfMemoryError is not caught here and propagates to the caller.
			opts.inSampleSize = opts.inSampleSize + 1;
			try {
				if (stream != null) {
					stream.close();
				}
				bmp = BitmapFactory.decodeFileDescriptor((stream = new FileInputStream(imagePath)).getFD(), null, opts);
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e2) {
					e2.printStackTrace();
				}
			}
		}
		return bmp;
	}

	/**
	 * First tries a plain matrix rotation. If that runs out of memory, it draws the image into a
	 * new RGB_565 bitmap with width and height swapped. If the fallback fails before that bitmap
	 * exists, the unrotated original is returned.
	 */
	private Bitmap rotateBitmap(int f,Bitmap mBitmap){
		boolean rotateDone = false;
		Matrix m = new Matrix();
		m.postRotate(f);
		// 旋转失败时返回原图
		Bitmap rotateMap = mBitmap;
		try {
			rotateMap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), m,false);
			rotateDone = true;
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			rotateDone = false;
			System.gc();
		}
		if(!rotateDone){
			try {
				m = new Matrix();
				// Rotating about the center and then shifting by half the size difference places
				// the image inside the swapped canvas. For 400x300 at 90 degrees, the rotated
				// bounds span x 50..350 and y -50..350, and the shift of (-50, 50) moves them to
				// 0..300 by 0..400.
				m.postRotate(f, mBitmap.getWidth() / 2f, mBitmap.getHeight() / 2f);
				m.postTranslate((mBitmap.getHeight() - mBitmap.getWidth()) / 2f, (mBitmap.getWidth() - mBitmap.getHeight()) / 2f);
				rotateMap = Bitmap.createBitmap(mBitmap.getHeight(), mBitmap.getWidth(), Bitmap.Config.RGB_565);
				Paint paint = new Paint();
				Canvas mCanvas = new Canvas(rotateMap);
				mCanvas.drawBitmap(mBitmap, m, paint);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}catch (IllegalArgumentException e){
			}
		}
		return rotateMap;
	}

	@Override
	public void onLeftTitleClick(View v) {
		finish();
	}

	@Override
	public void onCenterTitleClick(View v) {

	}

	@Override
	public void onRightTitleClick(View v) {
		Bitmap bitmap = clipLayout.getClippedBitmap();
		// The returned path is imageDir joined with the new name, which matches the directory and
		// name passed to saveBitmap.
		String fileName = CacheFiles.newFileName(CacheFiles.imageDir, "_photo.jpg", false);
		String path = CacheFiles.imageDir + fileName;
		ImageCompressor.saveBitmap(CacheFiles.imageDir, fileName, bitmap);
		Intent intent = new Intent();
		intent.putExtra("crop_image",path);
		setResult(RESULT_OK,intent);
		finish();

	}

	@Override
	public void onSedRightTitleClick(View v) {

	}

	@Override
	public void onThirdRightTitleClick(View v) {

	}

	@Override
	public void onClick(View arg0) {
		if(arg0.getId() == R.id.okBtn){
			Bitmap bitmap = clipLayout.getClippedBitmap();
			String fileName = CacheFiles.newFileName(CacheFiles.imageDir, "_photo.jpg", false);
			String path = CacheFiles.imageDir + fileName;
			ImageCompressor.saveBitmap(CacheFiles.imageDir, fileName, bitmap);
			Intent intent = new Intent();
			intent.putExtra("crop_image",path);
			setResult(RESULT_OK,intent);
			finish();

		}else{
			// Any other view using this listener closes the screen without setting a result.
			finish();

		}
	}
	
}
