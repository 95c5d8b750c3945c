/*
 * Acts as the launch screen: on first start it shows a privacy agreement dialog, and only after
 * agreement initialises the DaStar SDK, which on success starts analytics and requests an opening
 * ad with MainActivity as its target class. Agreement is kept in preferences under sp_privacy, so
 * later launches skip the dialog and initialise at once; declining stores false and closes this
 * screen. Pause and resume are forwarded to analytics, the ad object fetched from DaStar is
 * resumed or destroyed with the screen, and the back key is held until the ad reports that the
 * screen may finish.
 */
package com.norrotro.quickbrowser.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.hhw.da.DaKpInter;
import com.hhw.da.DataListener;
import com.hhw.da.core.DaStar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.norrotro.quickbrowser.MainApp;
import com.norrotro.quickbrowser.R;
import com.norrotro.quickbrowser.privacyview.PrivacyDialog;
import com.norrotro.quickbrowser.privacyview.SPUtil;
import com.norrotro.quickbrowser.privacyview.TermActivity;

public class SplashActivity extends AppCompatActivity {
    private DaKpInter daKpBean = null;
    /**
     * 是否已同意隐私协议的存储字段
     */
    private String SP_PRIVACY = "sp_privacy";
    private boolean isCheckPrivacy = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去标题
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        check();
    }

    private void initCSJ(){
        // Analytics and the opening ad start only inside success, so nothing past the SDK
        // initialisation runs unless this callback fires.
        DaStar.get().init(getApplicationContext(), MainApp.INITCHANNEL, new DataListener() {
            @Override
            public void success() {
                Log.d("splash","成功,,,,");
                UMConfigure.init(SplashActivity.this, "YOUR_UMENG_APP_KEY", MainApp.INITCHANNEL, UMConfigure.DEVICE_TYPE_PHONE, "");
                DaStar.get().getDaKp(SplashActivity.this, MainActivity.class);
            }
        });
    }

    /**
     * 未同意隐私协议时弹窗，否则直接初始化
     */
    private void check() {
        // The flag defaults to false, so a first launch, or one after declining, shows the dialog.
        this.isCheckPrivacy = (Boolean) SPUtil.get(this, this.SP_PRIVACY, false);
        if (!this.isCheckPrivacy) {
            showPrivacy();
        } else {
            initCSJ();
        }
    }

    /**
     * 显示隐私协议弹窗
     */
    private void showPrivacy() {
        final PrivacyDialog dialog = new PrivacyDialog(this);
        final TextView tv_privacy_tips = dialog.findViewById(R.id.tv_privacy_tips);

        final TextView btn_exit = dialog.findViewById(R.id.btn_exit);
        final TextView btn_enter = dialog.findViewById(R.id.btn_enter);
        dialog.show();

        String tips = "欢迎使用本应用！为了保护您的隐私和使用安全，请仔细阅读我们的用户协议和隐私政策。在确认您完全理解并同意之前，请不要使用此应用程序。谢谢！";
        // Span offsets count characters of tips with an exclusive end: 30 to 34 covers 用户协议 and 35
        // to 39 covers 隐私政策, so any change to the text must move these numbers too.
        SpannableString spannableString = new SpannableString(tips);

        //用户协议
        ForegroundColorSpan privacySpan = new ForegroundColorSpan(Color.parseColor("#03A9F4"));
        spannableString.setSpan(privacySpan, 30, 34, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ForegroundColorSpan termSpan = new ForegroundColorSpan(Color.parseColor("#03A9F4"));
        spannableString.setSpan(termSpan, 35, 39, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // True makes 16 a dp size, so the linked words scale with screen density.
        AbsoluteSizeSpan s1 = new AbsoluteSizeSpan(16, true);
        spannableString.setSpan(s1, 30, 34, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        AbsoluteSizeSpan s2 = new AbsoluteSizeSpan(16, true);
        spannableString.setSpan(s2, 35, 39, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // The first range opens TermActivity with type "Term"; the span below opens it with
        // "Privacy" for the second range.
        ClickableSpan click_splhash_term = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //用户协议
                Intent intenttop = new Intent(SplashActivity.this, TermActivity.class).putExtra("type", "Term");
                startActivity(intenttop);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false); //去掉下划线
            }
        };

        ClickableSpan click_splhash_privacy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

                Intent intenttop = new Intent(SplashActivity.this, TermActivity.class).putExtra("type", "Privacy");
                startActivity(intenttop);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false); //去掉下划线
            }
        };

        spannableString.setSpan(click_splhash_term,30,34,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(click_splhash_privacy,35,39,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        tv_privacy_tips.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明，否则会一直出现高亮
        tv_privacy_tips.setMovementMethod(LinkMovementMethod.getInstance()); //开始响应点击事件
        tv_privacy_tips.setText(spannableString);

        Display defaultDisplay = this.getWindowManager().getDefaultDisplay();
        Window window = dialog.getWindow();
        //设置弹窗大小
        WindowManager.LayoutParams attributes = window.getAttributes();
        // For example a 1080 by 1920 display gives the dialog 864 by 1344 pixels, 80% and 70% cast
        // down to whole pixels.
        attributes.width = (int) (defaultDisplay.getWidth() * 0.8);
        attributes.height = (int) (defaultDisplay.getHeight() * 0.7);
        dialog.getWindow().setAttributes(attributes);

        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Storing false brings the dialog back on the next launch; finish closes this
                // screen without starting the SDK or the ad.
                SPUtil.put(SplashActivity.this, SP_PRIVACY, false);
                //这里要直接退出，不能进入到主页面
                finish();
            }
        });

        btn_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The flag is saved before initialisation so later launches go straight to initCSJ
                // through check.
                SPUtil.put(SplashActivity.this, SP_PRIVACY, true);
                //进入主页面
                initCSJ();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The ad object is fetched again each time because it may exist only after initCSJ has
        // succeeded; null means no ad yet and is skipped.
        this.daKpBean = DaStar.get().getDaKpBean();
        if (this.daKpBean != null) {
            daKpBean.resume();
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ad object with this screen, if one was created.
        this.daKpBean = DaStar.get().getDaKpBean();
        if (this.daKpBean != null) {
            daKpBean.destroy();
        }
    }

    //点击退出广告
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home are consumed here and never reach default handling; the screen finishes
        // only when the ad object exists and reports that it needs to. Other keys get the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            //广告对象可能还没取到，这里再取一次
            if (daKpBean == null) {
                daKpBean = DaStar.get().getDaKpBean();
            }
            if (this.daKpBean != null) {
                if (daKpBean.getNeedFinish()) { //需要关闭
                    finish();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
