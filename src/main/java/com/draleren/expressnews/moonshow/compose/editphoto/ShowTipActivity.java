/*
 * Shows the MoonShowImage passed in the launching intent under "image" on a TipImageView, and
 * answers a tap on any of its tags with a short toast naming that tag's display brand.
 */
package com.draleren.expressnews.moonshow.compose.editphoto;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.ImageTag;
import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.MoonShowImage;
import com.belvonor.android.R;
import com.mb.library.utils.LogUtils;
import com.draleren.expressnews.moonshow.MoonShowBaseActivity;
import com.draleren.expressnews.moonshow.tipview.TipImageView;

public class ShowTipActivity extends MoonShowBaseActivity {
	private MoonShowImage moonShowImage;
	private String logTag = ShowTipActivity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.moonshow_activity_show_tag);
		moonShowImage = (MoonShowImage)this.getIntent().getSerializableExtra("image");
		LogUtils.log(logTag, "image : " + moonShowImage);
		TipImageView tipImageView = (TipImageView) findViewById(R.id.st_tip_image_view);
		tipImageView.setMoonShowImage(moonShowImage);
		// The listener is attached after the image is set, and it routes each tag tap to
		// onTagClicked with the tapped view and its ImageTag.
		tipImageView.setTagViewListener((tagView, tagInfo) -> {
			onTagClicked(tagView, tagInfo);
		});
		initTopBar(0);
	}

	private void onTagClicked(View tagView, ImageTag tagInfo) {
		Toast.makeText(this, "Click : " + tagInfo.getDisplayBrandName(), Toast.LENGTH_SHORT).show();
	}


}
