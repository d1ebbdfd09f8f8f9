package com.melsarix.qsc.activities;

import android.content.DialogInterface;

class SaveListener implements DialogInterface.OnClickListener {
    final AccountEditorActivity activity;

    SaveListener(AccountEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The nickname is read when save is tapped, not when the dialog was built.
        String nickname = activity.nicknameInput.getEditableText().toString();
        activity.presenter.updateNickname(nickname);
    }
}
