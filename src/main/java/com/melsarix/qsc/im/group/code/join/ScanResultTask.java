/*
 * Runs joinByUrl on scanned text; onDecodeResult starts it on a new thread.
 */
package com.melsarix.qsc.im.group.code.join;

class ScanResultTask implements Runnable {
	final ScanQRCodeActivity activity;
	final String text;

	ScanResultTask(ScanQRCodeActivity activity, String s) {
		this.activity = activity;
		text = s;
	}

	@Override
	public void run() {
		activity.joinByUrl(text);
	}
}
