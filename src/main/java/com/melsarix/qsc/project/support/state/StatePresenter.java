package com.melsarix.qsc.project.support.state;

import com.melsarix.qsc.pay.result.PayIntentView;

/**
 * Presenter of the support payment state screen: reads the order from the intent, then counts down
 * and polls the order until it is paid. unregisterEvents stops both.
 */
public interface StatePresenter extends PayIntentView {
}
