/*
 * IM connection contract: start a connection and ask whether it is up, plus the Finishable
 * teardown.
 */
package com.melsarix.qsc.im;

import com.melsarix.qsc.http.base.Finishable;

public interface ImContract extends Finishable {

    void connect();

    boolean isConnected();

}
