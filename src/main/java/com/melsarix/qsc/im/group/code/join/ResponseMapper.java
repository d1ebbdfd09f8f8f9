/*
 * Maps a join response to its data entity inside the Rx chain. A non-empty error text throws
 * ServerException, which reaches JoinSubscriber.onError. Func1 is used raw, so call casts its
 * argument to GroupJoinResponse.
 */
package com.melsarix.qsc.im.group.code.join;

import android.text.TextUtils;

import com.melsarix.qsc.http.exception.ServerException;
import com.melsarix.qsc.http.model.GroupJoinResponse;

class ResponseMapper implements rx.functions.Func1 {
	final GroupJoinPresenter presenter;

	ResponseMapper(GroupJoinPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public Object call(Object o) {
		return extractData(((GroupJoinResponse) o));
	}

	public GroupJoinResponse.DataEntity extractData(GroupJoinResponse response) {
		if (!TextUtils.isEmpty(response.error)) {
			throw new ServerException(response.error);
		}
		return response.data;
	}
}
