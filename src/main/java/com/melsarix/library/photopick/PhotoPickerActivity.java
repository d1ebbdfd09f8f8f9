package com.melsarix.library.photopick;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsarix.library.widget.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the device's images (MediaStore, newest first) in a grid, with a camera cell first when
 * SHOW_CAMERA is set, and returns the chosen file paths as SELECTED_PHOTOS. With MAX_COUNT 1 a
 * tap returns at once; otherwise taps select up to MAX_COUNT images and "完成" returns them.
 */
public class PhotoPickerActivity extends Activity implements AdapterView.OnItemClickListener {
    public static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    public static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    private static final int REQUEST_CAMERA = 1;

    private final List<String> photos = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private int maxCount;
    private boolean showCamera;
    private int cellSize;
    private BaseAdapter adapter;
    private Button doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, 9);
        showCamera = getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, false);
        cellSize = getResources().getDisplayMetrics().widthPixels / 3;
        loadPhotos();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        adapter = new PhotoAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
        root.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        doneButton = new Button(this);
        doneButton.setText(R.string.widget_done);
        doneButton.setEnabled(false);
        doneButton.setVisibility(maxCount > 1 ? View.VISIBLE : View.GONE);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(selected);
            }
        });
        root.addView(doneButton);
        setContentView(root);
    }

    private void loadPhotos() {
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) photos.add(path);
            }
        } catch (RuntimeException e) {
            // No permission to read the images, or no media provider: the grid stays empty.
        }
    }

    private int offset() {
        return showCamera ? 1 : 0;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < offset()) {
            try {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
            } catch (ActivityNotFoundException e) {
                view.setEnabled(false);
            }
            return;
        }
        pick(photos.get(position - offset()));
    }

    private void pick(String path) {
        if (maxCount <= 1) {
            selected.clear();
            selected.add(path);
            finishWith(selected);
            return;
        }
        if (selected.contains(path)) selected.remove(path);
        else if (selected.size() < maxCount) selected.add(path);
        doneButton.setEnabled(!selected.isEmpty());
        doneButton.setText(getString(R.string.widget_done) + " (" + selected.size() + "/" + maxCount + ")");
        adapter.notifyDataSetChanged();
    }

    private void finishWith(ArrayList<String> paths) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(KEY_SELECTED_PHOTOS, paths));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA || resultCode != RESULT_OK || data == null || data.getExtras() == null) return;
        Object bitmap = data.getExtras().get("data");
        if (!(bitmap instanceof Bitmap)) return;
        File file = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            ((Bitmap) bitmap).compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (java.io.IOException e) {
            return;
        }
        photos.add(0, file.getPath());
        pick(file.getPath());
    }

    private class PhotoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return photos.size() + offset();
        }

        @Override
        public Object getItem(int position) {
            return position < offset() ? null : photos.get(position - offset());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return position < offset() ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position < offset()) {
                TextView camera = convertView != null ? (TextView) convertView : new TextView(PhotoPickerActivity.this);
                camera.setText(R.string.widget_camera);
                camera.setGravity(Gravity.CENTER);
                camera.setBackgroundColor(0xFF444444);
                camera.setTextColor(0xFFFFFFFF);
                camera.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
                return camera;
            }
            ImageView image = convertView != null ? (ImageView) convertView : new ImageView(PhotoPickerActivity.this);
            image.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String path = photos.get(position - offset());
            Picasso.with(PhotoPickerActivity.this).load(new File(path)).resize(cellSize, cellSize).centerCrop().into(image);
            if (selected.contains(path)) image.setColorFilter(0x66F08300);
            else image.clearColorFilter();
            return image;
        }
    }
}
