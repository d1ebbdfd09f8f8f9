/*
 * Forwards the mapped join result from the main thread to the presenter's view, as data or as a
 * failure message.
 */
package com.melsarix.qsc.im.group.code.join;

import com.melsarix.qsc.http.model.GroupJoinResponse;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

class JoinSubscriber extends Subscriber<GroupJoinResponse.DataEntity> {
	final GroupJoinPresenter presenter;

	JoinSubscriber(GroupJoinPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onCompleted() {

	}

	@Override
	public void onError(Throwable e) {
		// -- 失败
		String s = e instanceof HttpException ? String.valueOf(((HttpException) e).code()) : "";
		// s holds the HTTP status for an HttpException and is empty otherwise. A ServerException
		// from ResponseMapper therefore reaches default with its message appended, while status
		// 404 or 403 picks a fixed text.
		String msg;
		switch (s) {
			case "404":
				msg = "无效群组";
				break;
			case "403":
				msg = "无加入股东群的权限";
				break;
			default:
				msg = "加入失败：" + e.getMessage();
		}
		presenter.view.onJoinFailure(msg);
	}

	@Override
	public void onNext(GroupJoinResponse.DataEntity dataEntity) {
		// -- 成功
		presenter.view.onJoinSuccess(dataEntity);
	}
}
