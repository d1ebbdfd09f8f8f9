/*
 * Scans a QR code from the camera preview or from a gallery photo and joins the group it encodes.
 * Live decoding uses a CaptureHandler built with this activity, and onDecodeResult takes a decoded
 * result; gallery photos are decoded by QrDecodeTask on a worker thread. Both paths reach
 * joinByUrl, which extracts a numeric group id and asks GroupJoinPresenter to join. Each outcome
 * is posted as a Message to ResultHandler. On the main thread, ResultHandler shows the shared
 * statusMessage and either restarts scanning or opens the group chat and finishes.
 */
package com.melsarix.qsc.im.group.code.join;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.google.zxing.Result;
import com.melsarix.qsc.R;
import com.melsarix.qsc.base.ParallaxSwipeBackActivity;
import com.melsarix.qsc.http.model.GroupJoinResponse;
import com.melsarix.qsc.im.common.eventbus.LoadEvent;
import com.melsarix.qsc.qrcode.zxing.camera.CameraManager;
import com.melsarix.qsc.qrcode.zxing.decoding.CaptureHandler;
import com.melsarix.qsc.qrcode.zxing.decoding.InactivityTimer;
import com.melsarix.qsc.qrcode.zxing.view.ViewfinderView;
import com.melsarix.qsc.realm.helper.RealmConstants;
import com.melsarix.qsc.realm.helper.RealmHelper;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Vector;

public class ScanQRCodeActivity extends ParallaxSwipeBackActivity implements SurfaceHolder.Callback,
        JoinResultListener {
    /**
     * Live-preview decode loop. initCamera creates it once the camera driver opens, and onPause
     * quits and nulls it so the next resume builds a fresh one.
     */
    private CaptureHandler captureHandler;
    private ViewfinderView viewfinder;
    /**
     * True while the preview surface exists. onResume checks it to decide between opening the
     * camera now and waiting for surfaceCreated.
     */
    private boolean hasSurface;
    private InactivityTimer inactivityTimer;

    /**
     * Both are reset to null on each resume and passed as they are to the CaptureHandler
     * constructor.
     */
    private Vector<com.google.zxing.BarcodeFormat> decodeFormats;
    private String characterSet;
    /**
     * Path of the gallery image chosen in onActivityResult, read by QrDecodeTask on its worker
     * thread. It keeps its earlier value when the media query returns no row.
     */
    String photoPath;
    /**
     * Text that ResultHandler shows for the next message. Each path sets it just before posting
     * its message.
     */
    String statusMessage;

    /* package */ResultHandler handler = new ResultHandler(this);
    private GroupJoiner groupJoiner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Probes camera access by opening and releasing the camera before the layout is built.
        if (!checkCameraAvailable()) {
            Toast.makeText(getApplicationContext(), "您的拍照权限被禁用，请允许此权限后重试", Toast.LENGTH_LONG).show();
            finish();
        }

        setContentView(R.layout.activity_capture);

        Toolbar extraToolbar = (Toolbar) findViewById(R.id.toolbar);
        extraToolbar.setTitle("扫描二维码");
        setSupportActionBar(extraToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        extraToolbar.setOnMenuItemClickListener(new GalleryPickListener(this));

        findViewById(R.id.btn_scan_cancel).setOnClickListener(new CloseClickListener(this));
        CameraManager.init(getApplication());
        viewfinder = (ViewfinderView) findViewById(R.id.viewfinder_view);
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);

        groupJoiner = new GroupJoinPresenter(this);
    }

    /**
     * Returns true only when Camera.open succeeds, and any exception counts as unavailable. A
     * successfully opened camera is released at once so the scanner can open it again.
     */
    public static boolean checkCameraAvailable() {
        Camera camera = null;
        boolean canUseCamera = true;
        try {
            camera = Camera.open();
        } catch (Exception e) {
            canUseCamera = false;
        }
        if (canUseCamera) {
            camera.release();
        }
        return canUseCamera;
    }

    @Override
    protected void onResume() {
        super.onResume();

        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder holder = surfaceView.getHolder();

        // If the surface survived the pause, open the camera now; otherwise register so
        // surfaceCreated opens it.
        if (hasSurface) {
            initCamera(holder);
        } else {
            holder.addCallback(this);
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        decodeFormats = null;
        characterSet = null;
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The beep is off in silent or vibrate ringer modes, while vibration stays on. The player
        // is rebuilt below because onPause releases it.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (captureHandler != null) {
            captureHandler.quit();
            captureHandler = null;
        }
        // Pausing frees the camera and the beep player, and onResume reopens both.
        CameraManager.get().closeDriver();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    private boolean playBeep;
    private boolean vibrate;
    private MediaPlayer mediaPlayer;
    /**
     * Rewinds the beep after each play so the next start replays it from the beginning.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new PlaybackCompletionListener(this);

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_scan_gallry, menu);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 100 is the GalleryPickListener pick. A cancelled pick or missing intent
            // data does nothing.
            case 100:
                if (resultCode != RESULT_OK || data == null) {
                    break;
                }
                ContentResolver resolver = getContentResolver();
                Cursor cursor = null;
                try {
                    Uri originalUri = data.getData();
                    cursor = resolver.query(originalUri, null, null, null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                showLoading();

                if (cursor != null && cursor.moveToFirst()) {
                    int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    photoPath = cursor.getString(column_index);
                }
                if (cursor != null) {
                    cursor.close();
                }
                // The photo is decoded on a new thread. Whatever it reports ends in a
                // ResultHandler message, which hides the loading shown above.
                new Thread(new QrDecodeTask(this)).start();
                break;
        }

    }

    /**
     * Marks activity on the inactivity timer, then beeps and vibrates. Empty text goes straight to
     * the invalid-code message; other text is handed to ScanResultTask on a new thread.
     */
    public void onDecodeResult(Result result) {
        inactivityTimer.onActivity();
        playBeepAndVibrate();

        String dataStr = result.getText();
        if (dataStr.equals("")) {
            Message msg = handler.obtainMessage();
            msg.what = INVALID_QR_CODE;
            statusMessage = "无效二维码";
            handler.sendMessage(msg);
        } else {
            showLoading();
            new Thread(new ScanResultTask(this, dataStr)).start();
        }
    }

    /* package */ void joinByUrl(String dataStr) {
        // share links carry the group id after the '='
        if (dataStr.length() >= 35 && dataStr.contains("=") && dataStr.contains("api.fundshare.example/share")) {
            // Reached only for text of at least 35 characters that contains '=' and the share-link
            // host; any other text falls to the invalid-code message below.
            String[] split = dataStr.split("=");
            // Only the text between the first and second '=' is used. For example, a link ending
            // in id=42 gives group 42, while one ending in id=abc yields null.
            Integer groupId = split.length > 1 ? parseGroupId(split[1]) : null;
            if (groupId != null) {
                // Runs on the worker thread that called joinByUrl, with the uuid taken from the
                // default Realm account. The result returns through onJoinSuccess or
                // onJoinFailure.
                groupJoiner.joinGroup(groupId, RealmConstants.Account.getUser(RealmHelper
                        .getDefaultRealm()).getUuid());
                return;
            }
        }
        // Every path that starts no join ends here, so ResultHandler shows an error and restarts
        // preview decoding.
        Message msg = handler.obtainMessage();
        msg.what = INVALID_QR_CODE;
        statusMessage = "无效二维码";
        handler.sendMessage(msg);
    }

    /**
     * Returns null instead of throwing for non-numeric or out-of-int-range text, such as "12a" or
     * "9999999999".
     */
    private static Integer parseGroupId(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Opens the camera driver on the surface and creates the decode loop once. If an IOException
     * or RuntimeException occurs, it returns early and leaves captureHandler unset.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        if (captureHandler == null) {
            captureHandler = new CaptureHandler(this, decodeFormats, characterSet);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag keeps a repeated callback from opening the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    public ViewfinderView getViewfinder() {
        return viewfinder;
    }

    public android.os.Handler getCaptureHandler() {
        return captureHandler;
    }

    public void drawViewfinder() {
        viewfinder.drawViewfinder();

    }

    /**
     * Builds the beep player only when beeping is allowed and none exists. It plays the raw scan
     * sound at 0.1 volume on the music stream, which the volume keys then control. If loading
     * fails, the player is released and left null, so playBeepAndVibrate stays silent.
     */
    private void initBeepSound() {
        if (playBeep && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.qrcode_scan_been);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(0.1f, 0.1f);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    private void playBeepAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(200L);
        }
    }

    @Override
    public void onJoinSuccess(GroupJoinResponse.DataEntity data) {
        Message msg = handler.obtainMessage();
        // A response with joined false shows the group-full text through the invalid-code path. On
        // success, a LoadEvent is posted on the default EventBus and the data travels in msg.obj.
        if (data.joined) {
            EventBus.getDefault().post(new LoadEvent());

            msg.what = JOIN_SUCCEED;
            msg.obj = data;
            statusMessage = "加入群组成功";
        } else {
            msg.what = INVALID_QR_CODE;
            statusMessage = "群组已满";
        }
        handler.sendMessage(msg);
    }

    @Override
    public void onJoinFailure(String msg) {
        // Stores the text JoinSubscriber built and posts it as an invalid-code message, so
        // scanning restarts.
        statusMessage = msg;
        Message message = handler.obtainMessage();
        message.what = INVALID_QR_CODE;
        handler.sendMessage(message);
    }

    static final int INVALID_QR_CODE = 303;
    static final int JOIN_SUCCEED = 300;

    /**
     * It is created during field initialization on the main thread, so messages posted from worker
     * threads run there. The activity is held weakly, and messages that arrive after it is gone
     * are dropped.
     */
    static class ResultHandler extends android.os.Handler {
        private final WeakReference<ScanQRCodeActivity> activityRef;

        private ResultHandler(ScanQRCodeActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ScanQRCodeActivity activity = activityRef.get();
            if (activity != null) {
                activity.hideLoading();
                switch (msg.what) {
                    case INVALID_QR_CODE:
                        activity.showError(activity.statusMessage);
                        // captureHandler is null while paused or when the camera failed to open,
                        // so the restart runs only when it exists.
                        if (activity.captureHandler != null) {
                            activity.captureHandler.restartPreviewAndDecode();
                        }

                        break;
                    case JOIN_SUCCEED:
                        GroupJoinResponse.DataEntity data = (GroupJoinResponse.DataEntity) msg.obj;
                        activity.showMessage("加入群组成功");
                        // Opens the group chat using the group's id as text and its name, then
                        // closes the scanner.
                        RongIM.getInstance().startGroupChat(activity, data.id + "", data.name);
                        activity.finish();
                        break;
                }
            }
        }
    }
}
