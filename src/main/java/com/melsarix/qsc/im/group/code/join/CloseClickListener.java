/*
 * Closes the scan screen when the clicked view fires, by finishing the activity it was built with.
 */
package com.melsarix.qsc.im.group.code.join;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final ScanQRCodeActivity activity;

	CloseClickListener(ScanQRCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
