/*
 * Callbacks the support-page logic uses to hand loaded data, order outcomes and status or error
 * text back to its owner.
 */
package com.melsarix.qsc.project.support;

public interface ProjectSupportListener {
    void showProjectSupport(ProjectSupportBean projectSupportBean);

    void showFooter(ProjectSupportFooterBean projectSupportFooterBean);

    void showError(String error);

    void showResult(String title, String msg);

    void showMessage(String msg);
}
