/*
 * Shows an image from the photo and thumbnail intent extras in Rong's PhotoFragment. Remote images
 * get a save menu item. Save needs downloadedUri to be set, and then it inserts that file into
 * MediaStore and broadcasts a media scan.
 */
package com.melsarix.qsc.im;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.melsarix.qsc.R;
import com.melsarix.qsc.base.ParallaxSwipeBackActivity;

import io.rong.imkit.tools.PhotoFragment;

import java.io.File;
import java.io.FileNotFoundException;

public class PhotoActivity extends ParallaxSwipeBackActivity {
    PhotoFragment fragment;
    Uri photoUri;

    /**
     * While this is null, choosing save shows a wait toast and returns without saving.
     */
    Uri downloadedUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_photo);

        initToolbar();
        this.fragment = (PhotoFragment) this.getSupportFragmentManager().findFragmentById(R.id.photo_fragment);
        Uri uri = (Uri) this.getIntent().getParcelableExtra("photo");
        final Uri thumbnailUri = (Uri) this.getIntent().getParcelableExtra("thumbnail");
        photoUri = uri;
        // Without a photo extra the fragment is never initialized, and photoUri stays null, so no
        // save menu appears.
        if (uri != null) {
            this.fragment.initPhoto(uri, thumbnailUri, new PhotoDownloadCallback(this));
        }
    }

    /**
     * Must run after setContentView, because it looks up the toolbar in the inflated layout.
     */
    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("查看图片");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Any scheme starting with http, including https, gets the save menu; local or scheme-less
        // URIs get none.
        if (photoUri != null && photoUri.getScheme() != null && photoUri.getScheme().startsWith("http")) {
            getMenuInflater().inflate(R.menu.de_photo_menu, menu);
            return super.onCreateOptionsMenu(menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == R.id.save) {
            if (downloadedUri == null) {
                Toast.makeText(this, "正在下载，请稍后保存！", Toast.LENGTH_SHORT)
                        .show();
                return true;
            }
            File path = Environment.getExternalStorageDirectory();
            File file = new File(path, "RongCloud/Image");
            if (!file.exists()) {
                file.mkdirs();
            }

            // The local file behind downloadedUri is used, and its name plus .jpg becomes the
            // MediaStore title: a file named abc gives abc.jpg.
            File picture = new File(downloadedUri.getPath());
            String fileName = picture.getName() + ".jpg";
            try {
                // insertImage opens the file by path, so a path that cannot be opened lands in the
                // FileNotFoundException branch.
                MediaStore.Images.Media.insertImage(getContentResolver(), picture.getAbsolutePath(), fileName, null);
                showMessage("保存成功");
            } catch (FileNotFoundException e) {
                showError("保存失败");
            }
            // The scan broadcast is sent whether or not the insert succeeded.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(picture)));
        }
        // Every item, save included once handled, is also passed on to the superclass.
        return super.onOptionsItemSelected(menuItem);
    }
}
