/*
 * Sends a join request for a group id and user uuid, with the network call running on the io
 * scheduler. ResponseMapper turns the response into its data or throws an error. JoinSubscriber
 * then reports either result to the view on the Android main thread.
 */
package com.melsarix.qsc.im.group.code.join;

import com.melsarix.qsc.http.ImApi;
import com.melsarix.qsc.http.ServiceFactory;

import rx.schedulers.Schedulers;

public class GroupJoinPresenter implements GroupJoiner {
	/* package */JoinResultListener view;

	public GroupJoinPresenter(JoinResultListener view) {
		this.view = view;
	}

	@Override
	public void joinGroup(int id, String userUuid) {
		ImApi service = ServiceFactory.createService(ImApi.class, null, true);
		service.joinGroup(id, userUuid)
				.map(new ResponseMapper(this))
				.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new JoinSubscriber(this));
	}
}
