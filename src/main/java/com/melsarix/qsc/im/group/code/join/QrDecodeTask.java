package com.melsarix.qsc.im.group.code.join;

import android.os.Message;

import com.google.zxing.Result;
import com.melsarix.qsc.qrcode.QRCodeEncoderImpl;

class QrDecodeTask implements Runnable {
	final ScanQRCodeActivity activity;

	QrDecodeTask(ScanQRCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Runs on a worker thread. A null result is reported as an invalid code; otherwise r.getText()
		// goes to joinByUrl.
		Result r = new QRCodeEncoderImpl().decode(activity.photoPath);
		if (r == null) {
			Message m = activity.handler.obtainMessage();
			m.what = ScanQRCodeActivity.INVALID_QR_CODE;
			activity.statusMessage = "无效二维码";
			activity.handler.sendMessage(m);
		} else {
			activity.joinByUrl(r.getText());
		}
	}
}
