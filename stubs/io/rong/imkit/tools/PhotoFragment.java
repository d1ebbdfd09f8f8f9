// Stand-in for Rong IM kit's io.rong.imkit.tools.PhotoFragment (plain stand-in, not the Rong SDK):
// a support Fragment showing one image. An http(s) photo is downloaded to the cache dir (on a
// background thread) and the file's Uri reported to onDownloaded on the main looper; a local
// photo is shown and reported as is.
package io.rong.imkit.tools;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * The photo goes in a plain ImageView with no zoom, decoded at full size. Each remote photo is
 * fetched again into a cache file named from its Uri's hash.
 */
public class PhotoFragment extends Fragment {
    private ImageView image;

    public interface PhotoDownloadListener {
        void onDownloaded(Uri uri);

        void onDownloadError();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        image = new ImageView(inflater.getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return image;
    }

    public void initPhoto(final Uri uri, Uri thumbUri, final PhotoDownloadListener listener) {
        // A remote thumbnail is never shown; only the full photo appears, once its download is
        // done.
        if (thumbUri != null && !isRemote(thumbUri)) show(thumbUri);
        if (!isRemote(uri)) {
            show(uri);
            if (listener != null) listener.onDownloaded(uri);
            return;
        }
        final File file = new File(getActivity().getCacheDir(), "photo-" + Integer.toHexString(uri.toString().hashCode()));
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (InputStream in = new URL(uri.toString()).openStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                main.post(() -> {
                    show(Uri.fromFile(file));
                    if (listener != null) listener.onDownloaded(Uri.fromFile(file));
                });
            } catch (Exception e) {
                main.post(() -> {
                    if (listener != null) listener.onDownloadError();
                });
            }
        }).start();
    }

    private static boolean isRemote(Uri uri) {
        return uri.getScheme() != null && uri.getScheme().startsWith("http");
    }

    private void show(Uri uri) {
        if (image == null) return;
        try (InputStream in = "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath())
                : image.getContext().getContentResolver().openInputStream(uri)) {
            image.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (Exception e) {
            image.setImageDrawable(null);
        }
    }
}
