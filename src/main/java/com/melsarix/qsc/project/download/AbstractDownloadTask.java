/*
 * Runs two RxJava pipelines, each starting from the subclass's fetchUrl. checkLocalFile maps the
 * URL to its unzip directory and lets CheckFileSubscriber report whether that directory already
 * holds files. startDownload maps the URL to a ProjectDownloadBean, streams the zip to the cache
 * file, unzips it and reports through DownloadSubscriber. Network and file work run on the io
 * scheduler and results arrive on the Android main thread. Progress and stage changes are posted
 * back separately, so the listener is always called on the main thread. The subscribers set the
 * shared filePath field from the directory the pipeline emits.
 */
package com.melsarix.qsc.project.download;

import android.content.Context;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.melsarix.qsc.http.base.BaseHttpHandler;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.schedulers.Schedulers;

public abstract class AbstractDownloadTask extends BaseHttpHandler implements DownloadTask {
    private String filePath;
    /**
     * Package-private so the mapper, subscriber and action classes can call back into the
     * presenter.
     */
    DownloadListener listener;

    public AbstractDownloadTask(Context context, DownloadListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public String getFilePath() {
        return filePath;
    }

    @Override
    public void checkLocalFile() {
        fetchUrl()
                .flatMap(new UrlToPathMapper(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CheckFileSubscriber(this));
    }

    @Override
    public void startDownload() {
        downloadAndUnzip();
    }

    private void downloadAndUnzip() {
        fetchUrl()
                .flatMap(new ToDownloadBeanMapper(this))
                .flatMap(new DownloadMapper(this))
                .flatMap(new UnzipMapper(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DownloadSubscriber(this));
    }


    /**
     * Runs synchronously on the io thread inside DownloadMapper. It returns false instead of
     * throwing, and the caller turns that false into an error event.
     */
    boolean downloadFile(ProjectDownloadBean projectDownloadBean) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(projectDownloadBean.url)
                .get()
                .build();
        okhttp3.Call call = client.newCall(request);
        Response response;
        try {
            response = call.execute();
            // Any status other than 200 closes the body to release the connection and counts as
            // failure before an output file is opened.
            if (response.code() != 200) {
                response.body().close();
                return false;
            }
            outputStream = new FileOutputStream(projectDownloadBean.zip);
            inputStream = response.body().byteStream();
            byte[] buffer = new byte[4096];
            int read;
            long read_total = 0;
            // OkHttp reports -1 when the length is unknown. The copy still runs in that case, and
            // ProgressAction then reports bytes without a percent.
            long total = response.body().contentLength();
            if (total == 0) {
//                    内容长度为0时视为下载失败
                return false;
            }

            // 更新下载进度
            publishProgress(0, total);

            //保存文件
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
                read_total += read;
                // Each chunk of up to 4096 bytes posts one progress event, so 8192 of 40960 bytes
                // gives 20 percent in ProgressAction.
                publishProgress(read_total, total);
            }
            outputStream.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Both streams are closed here on every path. Close failures are only logged and do
            // not change the returned result.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    private void publishProgress(long progress, long total) {
        // A zero-length timer only moves the call onto the main thread. The emitted value is
        // ignored and the captured progress and total are delivered.
        Observable.timer(0L, TimeUnit.MICROSECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ProgressAction(this, progress, total));
    }

    void postStatus(int status) {
        // Status 1 means downloading and 2 means decompressing, as StatusAction reads them.
        Observable.just(status)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new StatusAction(this));
    }

    protected abstract Observable<String> fetchUrl();

}
