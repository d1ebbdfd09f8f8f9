/*
 * Maps the order response in submitOrder to its payment URL string. A non-empty error field is
 * thrown as ServerException, and the map operator turns that into onError so OrderNoFallbackFunc
 * handles it. Otherwise data.url is returned, and data is expected to be non-null.
 */
package com.melsarix.qsc.project.support;

import android.text.TextUtils;

import com.melsarix.qsc.http.exception.ServerException;
import com.melsarix.qsc.http.model.ProjectSupportOrderUrlResponse;

import rx.functions.Func1;

class OrderUrlFunc implements Func1 {

    final ProjectSupportInteractiveImpl presenter;

    OrderUrlFunc(ProjectSupportInteractiveImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object o) {
        return unwrapUrl((ProjectSupportOrderUrlResponse) o);
    }

    public String unwrapUrl(ProjectSupportOrderUrlResponse response) {
        if (!TextUtils.isEmpty(response.error)) {
            throw new ServerException(response.error);
        }
        return response.data.url;
    }
}
