/*
 * Joins a group by its QR code, either from a synthetic camera preview frame or from a PNG picked
 * in the gallery, and checks that invalid codes are refused. Every test goes through `scanner`,
 * which signs in a new user and opens the scan screen from the main toolbar. A successful scan
 * must finish the scanner, open the group's chat and mark the user as joined on the stub server.
 * Decoded text is built from a link prefix plus a group id.
 */
package com.melsarix.qsc.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.view.SurfaceView;

import com.google.zxing.Result;
import com.melsarix.qsc.AppTest;
import com.melsarix.qsc.R;
import com.melsarix.qsc.Screen;
import com.melsarix.qsc.activities.MainActivity;
import com.melsarix.qsc.im.group.code.join.ScanQRCodeActivity;
import com.melsarix.qsc.qrcode.zxing.camera.CameraManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Joining a group from its QR code: the live camera, a gallery picture, invalid codes. */
public class ImScanTest extends AppTest {

    /**
     * Group links are this prefix with the numeric group id appended.
     */
    private static final String LINK = "https://api.fundshare.example/share?group_id=";

    @Before
    public void silentRinger() {
        // the scanner beeps only in normal ringer mode
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
                .setRingerMode(AudioManager.RINGER_MODE_SILENT);
    }

    /** A new user signs in and opens the scanner from the main toolbar. */
    private ScanQRCodeActivity scanner() {
        MainActivity main = ImFlow.connect(server, ImFlow.NEW_USER);
        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
        Screen.waitFor(() -> toolbar.getMenu().findItem(R.id.action_scan_code) != null);
        toolbar.getMenu().performIdentifierAction(R.id.action_scan_code, 0);
        return Screen.next(main);
    }

    /**
     * A join is complete only when the scanner finishes, the group's chat opens and the server
     * records the user as joined.
     */
    private void assertJoined(ScanQRCodeActivity scan, int group) {
        Screen.waitFor(scan::isFinishing);
        ImFlow.chat(scan, String.valueOf(group));
        assertTrue(ImFlow.group(server, group).get("joined").getAsBoolean());
    }

    @Test
    public void liveCameraFrameWithACodeJoinsTheGroup() throws Exception {
        ScanQRCodeActivity scan = scanner();
        // Hands the scanner its preview surface as the system would, which is what gives the
        // camera manager a camera to read.
        scan.surfaceCreated(((SurfaceView) scan.findViewById(R.id.preview_view)).getHolder());
        // The camera is a private field of the `CameraManager` singleton and is read by reflection
        // so its shadow can deliver frames.
        Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
        Point size = CameraManager.get().getCameraResolution();
        Bitmap code = ImFlow.encode(LINK + 1003, 3);
        // an NV21 frame: white, the code in its middle, neutral chroma
        byte[] frame = new byte[size.x * size.y * 3 / 2];
        Arrays.fill(frame, (byte) 0xFF);
        // Chroma 128 means no colour, so the frame reads as pure grey levels.
        Arrays.fill(frame, size.x * size.y, frame.length, (byte) 128);
        // Centres the code; for a 640-wide preview and a 99-pixel code, left = (640 - 99) / 2 =
        // 270.
        int left = (size.x - code.getWidth()) / 2, top = (size.y - code.getHeight()) / 2;
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                // The low byte of an ARGB pixel is its blue channel, which for a black-and-white
                // code equals its grey level, so it serves directly as luma.
                frame[(top + y) * size.x + left + x] = (byte) (code.getPixel(x, y) & 0xFF);
            }
        }
        // Delivers the frame as if the camera had produced it, which runs the decoder on it.
        shadowOf(camera).invokePreviewCallback(frame);
        assertJoined(scan, 1003);
    }

    @Test
    public void galleryPictureWithACodeJoinsTheGroup() throws Exception {
        ScanQRCodeActivity scan = scanner();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            ImFlow.encode(LINK + 1003, 6).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The content URI is never opened; the resolver is told to answer it with a cursor whose
        // DATA column holds the PNG's file path.
        Uri picked = Uri.parse("content://com.melsarix.qsc.test.gallery/images/7");
        RoboCursor row = new RoboCursor();
        row.setColumnNames(Arrays.asList(MediaStore.Images.Media.DATA));
        row.setResults(new Object[][] {{picture.getPath()}});
        shadowOf(scan.getContentResolver()).setCursor(picked, row);

        ((Toolbar) scan.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_scan_gallery, 0);
        // The gallery menu item must start a pick activity with request code 100, and the picked
        // URI is returned to it under that code.
        ShadowActivity.IntentForResult pick = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(100, pick.requestCode);
        shadowOf(scan).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertJoined(scan, 1003);
    }

    @Test
    public void invalidCodesAreRefusedWithAReason() {
        ScanQRCodeActivity scan = scanner();
        // Each case pairs scanned text with the message expected for it: a link from another host,
        // a non-numeric id, an unknown group and a partner group the new user may not join.
        String[][] cases = {
            {"https://example.com/share?group_id=1003", "无效二维码"},
            {LINK + "abc", "无效二维码"},
            {LINK + 9999, "无效群组"},
            {LINK + 1001, "无加入股东群的权限"},
        };
        for (String[] c : cases) {
            // Feeds decoded text straight to the scanner, skipping the camera.
            scan.onDecodeResult(new Result(c[0], null, null, null));
            Screen.waitFor(() -> ImFlow.dialog().contains(c[1]));
            // The dialog is dismissed before the next case.
            ShadowDialog.getLatestDialog().dismiss();
        }
        // No refusal may close the scanner or join the user to group 1001.
        assertFalse(scan.isFinishing());
        assertFalse(ImFlow.group(server, 1001).get("joined").getAsBoolean());
    }
}
