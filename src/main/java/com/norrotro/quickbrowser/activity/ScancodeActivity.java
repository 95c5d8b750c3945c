/*
 * Hosts a barcode scanning screen: onCreate inflates the layout, then wraps its scanner view in a
 * CaptureManager that reads scan options from the launching intent and starts decoding. Resume,
 * pause, destroy, save-state and permission callbacks are each forwarded to that manager, so the
 * camera follows the activity's lifecycle. A light button toggles the torch, a back button closes
 * the screen, and orientation follows the user's horizontal-screen setting.
 */
package com.norrotro.quickbrowser.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jaeger.library.StatusBarUtil;
import com.journeyapps.barcodescanner.CaptureManager;
import com.norrotro.quickbrowser.R;
import com.norrotro.quickbrowser.databinding.ActivityScancodeBinding;
import com.norrotro.quickbrowser.utils.UserSettingUtil;

public class ScancodeActivity extends AppCompatActivity implements View.OnClickListener {
    ActivityScancodeBinding mBinding;

    private CaptureManager capture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatuBar();
        mBinding = ActivityScancodeBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // The manager is built on the scanner view from the binding, so it must come after
        // inflation; initializeFromIntent applies the intent's scan options and any saved state
        // before decode starts scanning.
        capture = new CaptureManager(this, mBinding.ascCustom);
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();

        initView();
    }

    private void initView() {
        mBinding.ascBtnLight.setOnClickListener(this);
        setScreenRotate(UserSettingUtil.getHorizontalScreen(this));
        mBinding.fmeBtnBack.setOnClickListener(this);
    }

    private void initStatuBar(){
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        StatusBarUtil.setLightMode(this);
    }

    /**
     * True leaves orientation to the system so the screen may rotate; false locks it to portrait.
     */
    public void setScreenRotate(boolean isHorizontalScreen){
        if(isHorizontalScreen){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Local record of the torch state; it starts false, so the first tap turns the torch on and
     * the hint then reads 关灯, naming the action of the next tap.
     */
    boolean lightOpen;
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.asc_btn_light:
                if(lightOpen){
                    mBinding.ascCustom.setTorchOff();
                    mBinding.ascLightHint.setText("开灯");
                    lightOpen = false;
                }else {
                    mBinding.ascCustom.setTorchOn();
                    mBinding.ascLightHint.setText("关灯");
                    lightOpen = true;
                }
                break;
            case R.id.fme_btn_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        capture.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        capture.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        capture.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view sees each key first; only keys it does not consume reach the default
        // handling.
        return mBinding.ascCustom.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
