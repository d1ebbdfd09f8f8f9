package com.melsarix.qsc.im.group.code.join;

import android.media.MediaPlayer;

/**
 * When the beep has finished playing, rewind to queue up another one.
 */
class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	final ScanQRCodeActivity activity;

	PlaybackCompletionListener(ScanQRCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		// The player stays prepared, so rewinding lets the next start() replay without another
		// prepare.
		mediaPlayer.seekTo(0);
	}
}
