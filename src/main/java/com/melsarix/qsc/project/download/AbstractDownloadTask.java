package com.melsarix.qsc.project.download;

import android.content.Context;

import c.ag;
import c.al;
import c.ar;

import com.melsarix.qsc.http.base.BaseHttpHandler;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import rx.f_2;
import rx.schedulers.Schedulers;

public abstract class AbstractDownloadTask extends BaseHttpHandler implements DownloadTask {
    private String filePath;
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
                .a(new UrlToPathMapper(this))
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(rx.a.b.a_2.a())
                .b(new CheckFileSubscriber(this));
    }

    @Override
    public void startDownload() {
        downloadAndUnzip();
    }

    private void downloadAndUnzip() {
        fetchUrl()
                .a(new ToDownloadBeanMapper(this))
                .a(new DownloadMapper(this))
                .a(new UnzipMapper(this))
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(rx.a.b.a_2.a())
                .b(new DownloadSubscriber(this));
    }


    boolean downloadFile(ProjectDownloadBean projectDownloadBean) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        ag client = new ag();
        al request = new al.a_2()
                .url(projectDownloadBean.url)
                .get()
                .build();
        c.g call = client.a(request);
        ar response;
        try {
            response = call.execute();
            if (response.b() != 200) {
                return false;
            }
            outputStream = new FileOutputStream(projectDownloadBean.zip);
            inputStream = response.g().byteStream();
            byte[] buffer = new byte[4096];
            int read;
            long read_total = 0;
            long total = response.g().contentLength();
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
                publishProgress(read_total, total);
            }
            outputStream.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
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
        f_2.a(0L, TimeUnit.MICROSECONDS)
                .a(rx.a.b.a_2.a())
                .a(new ProgressAction(this, progress, total));
    }

    void postStatus(int status) {
        f_2.a(status)
                .a(rx.a.b.a_2.a())
                .a(new StatusAction(this));
    }

    protected abstract f_2<String> fetchUrl();

}
