/*
 * Picks the title and body string resources by the "type" extra. Only the exact text "Privacy"
 * selects the policy; any other value, including a missing extra, shows the agreement.
 */
package com.norrotro.quickbrowser.privacyview;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.norrotro.quickbrowser.R;
import com.norrotro.quickbrowser.databinding.ActivityTermBinding;

/**
 * Shows the user agreement (extra type "Term") or the privacy policy (type "Privacy").
 */
public class TermActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTermBinding mBinding = ActivityTermBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Calling equals on the literal keeps a missing extra (null) from throwing.
        if ("Privacy".equals(getIntent().getStringExtra("type"))) {
            mBinding.textPrivacyTitle.setText(R.string.privacy_title);
            mBinding.tvContent.setText(R.string.privacy_content);
        } else {
            mBinding.textPrivacyTitle.setText(R.string.term_title);
            mBinding.tvContent.setText(R.string.term_content);
        }
    }
}
