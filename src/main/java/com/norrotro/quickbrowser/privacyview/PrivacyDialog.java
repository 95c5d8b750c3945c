package com.norrotro.quickbrowser.privacyview;

import android.app.Dialog;
import android.content.Context;

import com.norrotro.quickbrowser.R;

/**
 * The privacy consent dialog shown on first launch. The caller fills tv_privacy_tips and sets the
 * btn_exit / btn_enter listeners; back does not close it.
 */
public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_privacy);
        setCancelable(false);
    }
}
