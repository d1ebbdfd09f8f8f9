/*
 * Starts an image picker over external media images with request code 100.
 * ScanQRCodeActivity.onActivityResult matches that code and decodes the chosen photo. Returning
 * false leaves the menu event unconsumed.
 */
package com.melsarix.qsc.im.group.code.join;

import android.content.Intent;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

class GalleryPickListener implements Toolbar.OnMenuItemClickListener {
	final ScanQRCodeActivity activity;

	GalleryPickListener(ScanQRCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem menuItem) {
		Intent intent = new Intent(
				Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		activity.startActivityForResult(intent, 100);
		return false;
	}
}
