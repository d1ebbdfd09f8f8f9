/*
 * Turns an agreement reply into a one-item observable holding the file URL. When the reply has no
 * data or an empty file field it returns an error observable instead, and both failures carry the
 * same message.
 */
package com.melsarix.qsc.project.protocol;

import android.text.TextUtils;

import com.melsarix.qsc.http.model.ProjectProtocolResponse;

import rx.Observable;

/**
 * 从项目响应对象中提取协议所在的url地址
 */
class ProtocolUrlMapper implements rx.functions.Func1 {

    final ProjectDownloadPresenter presenter;

    ProtocolUrlMapper(ProjectDownloadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object o) {
        // Casts the raw argument and delegates to the typed overload.
        return call((ProjectProtocolResponse) o);
    }

    public Observable<String> call(ProjectProtocolResponse response) {
        // 解析结果是否存在
        if (response.data != null) {
            if (!TextUtils.isEmpty(response.data.file)) {
                return Observable.just(response.data.file);
            } else
                return Observable.error(new Throwable("无电子协议"));
        } else {
            return Observable.error(new Throwable("无电子协议"));
        }
    }
}
