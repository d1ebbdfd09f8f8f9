package com.melsarix.qsc.project.support.state;

import com.melsarix.qsc.pay.result.PayResultView;

/**
 * The support payment state screen: told when the order is paid, with the project uuid and the
 * order's name.
 */
public interface StateView extends PayResultView {

    void openSuccessActivity(String uuid, String title);
}
