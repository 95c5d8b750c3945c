/*
 * Builds the browser's settings screen. It reads saved preferences through UserSettingUtil to fill
 * in labels and switch icons, then sends every button and dialog option through the single onClick
 * switch. Each choice is written back with UserSettingUtil and announced by a broadcast that
 * carries an index, a state or a list of item numbers. A button sets settingTag before
 * showOptionsDialog opens the picker; the option clicks then read settingTag to pick the setting
 * and dismiss the dialog kept in alertDialog. Storage access takes one of two paths by API level,
 * and results arrive in onRequestPermissionsResult or onActivityResult under request code 1024,
 * where success sets MainApp.permission_file.
 */
package com.norrotro.quickbrowser.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.adorkable.iosdialog.IosAlertDialog;
import com.norrotro.quickbrowser.MainApp;
import com.norrotro.quickbrowser.R;
import com.norrotro.quickbrowser.databinding.ClearDialogBinding;
import com.norrotro.quickbrowser.databinding.FragmentSettingBinding;
import com.norrotro.quickbrowser.databinding.OptionsDialogBinding;
import com.norrotro.quickbrowser.privacyview.TermActivity;
import com.norrotro.quickbrowser.utils.UserSettingUtil;

import java.util.ArrayList;
import java.util.List;

public class SettingFragment extends Fragment implements View.OnClickListener {
    FragmentSettingBinding mBinding;
    /**
     * Holds the options picker so the option clicks in onClick can dismiss it; each call to
     * showOptionsDialog replaces it. The clear dialog uses its own local instead.
     */
    AlertDialog alertDialog;
    /**
     * Loaded from resources in onCreateView. A stored index is used directly as a position, so a
     * saved engine of 2 shows engine_label[2].
     */
    String[] engine_label,ua_label;
    int settingTag; //0 - 搜索引擎设置  1 -  ua标识设置
    /**
     * These flags mirror the two switch images, so a click knows which way to flip without
     * rereading preferences. switch_tag1 backs the external-app switch and switch_tag2 the
     * horizontal-screen switch.
     */
    boolean switch_tag1,switch_tag2;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the fragment framework attaches the returned root.
        mBinding = FragmentSettingBinding.inflate(inflater, container, false);
        // Both arrays must be loaded before initView, because it indexes them to fill in the
        // summary text.
        engine_label = getResources().getStringArray(R.array.search_engine_label);
        ua_label = getResources().getStringArray(R.array.user_agent_label);
        initView();
        return mBinding.getRoot();
    }

    private void initView(){
        //设置按钮监听器
        mBinding.setBtnPact.setOnClickListener(this);
        mBinding.setBtnPrivacy.setOnClickListener(this);
        mBinding.setBtnOpinion.setOnClickListener(this);

        mBinding.fseBtnBack.setOnClickListener(this);
        mBinding.fseBtnEngine.setOnClickListener(this);
        mBinding.fseBtnTag.setOnClickListener(this);
        mBinding.fseBtnPull.setOnClickListener(this);
        mBinding.fseBtnScreen.setOnClickListener(this);
        mBinding.fseBtnClear.setOnClickListener(this);
        mBinding.fseBtnCheck.setOnClickListener(this);

        //搜索引擎 ua标识
        mBinding.fseTxtEngine.setText(engine_label[UserSettingUtil.getSearchEngine(getActivity())]);
        mBinding.fseTxtTag.setText(ua_label[UserSettingUtil.getUserAgent(getActivity())]);

        //每按下一次 switch_tag值切换
        if(UserSettingUtil.getExternalApp(getActivity())){
            mBinding.fseBtnPull.setImageResource(R.drawable.ic_switch_on);
            switch_tag1 = true;
        } else {
            mBinding.fseBtnPull.setImageResource(R.drawable.ic_switch_off);
            switch_tag1 = false;
        }

        if(UserSettingUtil.getHorizontalScreen(getActivity())){
            mBinding.fseBtnScreen.setImageResource(R.drawable.ic_switch_on);
            switch_tag2 =  true;
        } else {
            mBinding.fseBtnScreen.setImageResource(R.drawable.ic_switch_off);
            switch_tag2 = false;
        }
    }

    private void showOptionsDialog(){
        OptionsDialogBinding bd1 = OptionsDialogBinding.inflate(getLayoutInflater());
        // There are five fixed option views and only the first n are filled and shown, so each
        // label array must hold at most five entries.
        TextView[] tvs = new TextView[]{bd1.odiItemOption1,bd1.odiItemOption2,bd1.odiItemOption3,
                bd1.odiItemOption4,bd1.odiItemOption5};

        // A settingTag of 0 selects the engine labels, and any positive value selects the
        // user-agent labels.
        bd1.odiTxtTitle.setText(settingTag > 0 ? "选择UA标识": "选择搜索引擎");
        int n = settingTag > 0 ? ua_label.length: engine_label.length;
        for(int i=0;i<n;i++){
            tvs[i].setText(settingTag > 0 ? ua_label[i]: engine_label[i]);
            tvs[i].setVisibility(View.VISIBLE);
            // Option clicks go to onClick, which reads settingTag to know which setting the chosen
            // position applies to.
            tvs[i].setOnClickListener(this);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(bd1.getRoot());
        // Stored in the field before show, so the option handler dismisses this exact dialog.
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * 申请文件读写权限
     * api < 30 申请STORAGE_READ和STORAGE_WRITE
     * api >= 30 申请权限跳转到Settings
     */
    private void getStoragePermission(){
        //安卓10版本及以下
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q){
            // Both permissions are requested together; if either one is missing, both are asked
            // for.
            String[] permissions= new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            for (String per: permissions){
                int checkPermission = ContextCompat.checkSelfPermission(getActivity(), per);
                //权限为未获得
                if(checkPermission != PackageManager.PERMISSION_GRANTED){
                    // The result arrives in onRequestPermissionsResult with code 1024. If both
                    // permissions are already granted, the loop ends with no request and
                    // permission_file is left unchanged here.
                    requestPermissions(permissions, 1024);
                    return;
                }
            }
            //安卓11版本及以上 新的权限 跳转到设置界面
        } else {
            // From API 30 the user is sent to the all-files-access settings page for this package;
            // onActivityResult checks the outcome on return.
            Intent fin = new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            fin.setData(Uri.parse("package:" + getActivity().getPackageName()));
            startActivityForResult(fin, 1024);
        }
    }

    /**
     * 当前存储权限被拒绝
     * 提醒用户应用不能使用上传文件功能
     */
    private void showHintDialog(){
        IosAlertDialog dialog = new IosAlertDialog(getActivity());
        dialog.init();
        dialog.setTitle("应用未授权");
        dialog.setMsg(true,"\n您还未授予APP文件读写权限，文件上传（下载）操作暂时受限。" +
                "是否立即授权？\n");
        dialog.setNegativeButton("去授权", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored storage flag is set to false just before requesting; checkPermissions
                // reads this same flag.
                UserSettingUtil.setStoragePms(getActivity(),false);
                getStoragePermission();
            }
        });
        // This button only closes the dialog.
        dialog.setPositiveButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dialog.show();
    }

    /**
     * 检查安卓os版本为10版本及以下的文件读写权限
     * @return  false - 因文件读写被永久拒绝
     */
    private boolean checkPermissions(){
        // The rationale check runs only on API 29 and below and only while the stored flag is
        // false; in every other case the method returns true and the hint dialog follows.
        if(!UserSettingUtil.getStoragePms(getActivity()) && Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q){
            //检查权限拒绝是否存在不再询问按钮
            boolean b = ActivityCompat.shouldShowRequestPermissionRationale(
                    getActivity(),Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // When no rationale is due, the permission is treated as permanently denied: a toast
            // is shown and the caller skips the hint dialog.
            if(!b){
                Toast.makeText(getActivity(),"您已永久拒绝文件读写权限。请到系统设置手动授予！",
                        Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    private void showClearDialog(){

        // There are four checkboxes; if none is checked, an empty list is still sent.
        ClearDialogBinding binding = ClearDialogBinding.inflate(getLayoutInflater());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(binding.getRoot());
        // This local shadows the field and is captured by both button listeners, so the options
        // picker stored in the field is not touched.
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        binding.cdiBtnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Item numbers 1 to 4 follow checkbox order; for example, checking boxes 1 and 3
                // yields [1, 3].
                List<Integer> clearList = new ArrayList<>();
                if(binding.cdiCheckBox1.isChecked()){
                    clearList.add(1);
                }

                if(binding.cdiCheckBox2.isChecked()){
                    clearList.add(2);
                }

                if(binding.cdiCheckBox3.isChecked()){
                    clearList.add(3);
                }

                if(binding.cdiCheckBox4.isChecked()){
                    clearList.add(4);
                }

                //发送广播清除所选项
                getActivity().sendBroadcast(new Intent("multi_browser_clear")
                        .putExtra("items",(ArrayList<Integer>)clearList));
                // The list goes out as an ArrayList extra under "items" in the broadcast above,
                // and the dialog closes only after it is sent.
                alertDialog.dismiss();
            }
        });

        binding.cdiBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }


    @Override
    public void onClick(View view) {
        // One dispatcher handles both the top-level buttons and the five picker options, whose ids
        // come from the layout that showOptionsDialog inflates.
        switch (view.getId()){
            case R.id.set_btn_pact:
                Intent t = new Intent(getActivity(), TermActivity.class);
                // Both agreement buttons open the same activity and differ only in the "type"
                // extra.
                t.putExtra("type","Term");
                startActivity(t);
                break;

            case R.id.set_btn_privacy:
                Intent p = new Intent(getActivity(), TermActivity.class);
                p.putExtra("type","Privacy");
                startActivity(p);
                break;

            case R.id.set_btn_opinion:
                // Uses the platform AlertDialog, not the AndroidX one used elsewhere; both buttons
                // only close it, and it cannot be cancelled by the back key or an outside touch.
                new android.app.AlertDialog.Builder(getActivity())
                        .setTitle("问题反馈")
                        .setMessage("请发送邮件到 feedback@mail.example")
                        .setCancelable(false)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                            }
                        })
                        .create()
                        .show();
                break;

            case R.id.fse_btn_back:
                // Finishes the hosting activity, not just this fragment.
                getActivity().finish();
                break;

            case R.id.fse_btn_engine:
                // settingTag must be set before showOptionsDialog, which reads it to choose the
                // title and labels.
                settingTag = 0;
                showOptionsDialog();
                break;

            case R.id.fse_btn_tag:
                settingTag = 1;
                showOptionsDialog();
                break;

            case R.id.fse_btn_pull:
                // The current flag decides the new icon, the saved value and the new flag, and all
                // three change together.
                if(switch_tag1){
                    mBinding.fseBtnPull.setImageResource(R.drawable.ic_switch_off);
                    UserSettingUtil.setExternalApp(getActivity(),false);
                    switch_tag1 = false;
                } else {
                    mBinding.fseBtnPull.setImageResource(R.drawable.ic_switch_on);
                    UserSettingUtil.setExternalApp(getActivity(),true);
                    switch_tag1 = true;
                }
                break;

            case R.id.fse_btn_screen:
                // Same flip as the pull switch, but it also broadcasts the new boolean under
                // "state".
                if(switch_tag2){
                    mBinding.fseBtnScreen.setImageResource(R.drawable.ic_switch_off);
                    UserSettingUtil.setHorizontalScreen(getActivity(),false);
                    getActivity().sendBroadcast(new Intent("multi_browser_rotate")
                            .putExtra("state",false));
                    switch_tag2 = false;
                }else {
                    mBinding.fseBtnScreen.setImageResource(R.drawable.ic_switch_on);
                    UserSettingUtil.setHorizontalScreen(getActivity(),true);
                    getActivity().sendBroadcast(new Intent("multi_browser_rotate")
                            .putExtra("state",true));
                    switch_tag2 = true;
                }
                break;

            case R.id.fse_btn_clear:
                showClearDialog();
                break;

            case R.id.fse_btn_check:
                // Either permission callback can set this flag. While it is false, the hint dialog
                // appears unless checkPermissions reports a permanent denial.
                if(MainApp.permission_file){
                    Toast.makeText(getActivity(),"您已授予APP文件读写权限，无需再次操作。",Toast.LENGTH_SHORT).show();
                } else {
                    if(checkPermissions()){
                        showHintDialog();
                    }
                }
                break;

            case R.id.odi_item_option1:
                // Position 0 of the chosen list: the label, the stored index and the broadcast
                // index all use the same number, and settingTag selects engine or user agent.
                switch (settingTag){
                    case 0:
                        mBinding.fseTxtEngine.setText(engine_label[0]);
                        UserSettingUtil.setSearchEngine(getActivity(),0);
                        getActivity().sendBroadcast(new Intent("multi_browser_engine")
                                .putExtra("index",0));
                        break;

                    case 1:
                        mBinding.fseTxtTag.setText(ua_label[0]);
                        UserSettingUtil.setUserAgent(getActivity(),0);
                        getActivity().sendBroadcast(new Intent("multi_browser_ua")
                                .putExtra("index",0));
                        break;
                }

                // Dismisses the picker held in the field.
                alertDialog.dismiss();
                break;

            case R.id.odi_item_option2:
                // Same as option 1 but at position 1, so engine_label[1] or ua_label[1] is shown
                // and 1 is saved and broadcast.
                switch (settingTag){
                    case 0:
                        mBinding.fseTxtEngine.setText(engine_label[1]);
                        UserSettingUtil.setSearchEngine(getActivity(),1);
                        getActivity().sendBroadcast(new Intent("multi_browser_engine")
                                .putExtra("index",1));
                        break;

                    case 1:
                        mBinding.fseTxtTag.setText(ua_label[1]);
                        UserSettingUtil.setUserAgent(getActivity(),1);
                        getActivity().sendBroadcast(new Intent("multi_browser_ua")
                                .putExtra("index",1));
                        break;
                }
                alertDialog.dismiss();
                break;

            case R.id.odi_item_option3:
                // Position 2, matching the third visible option.
                switch (settingTag){
                    case 0:
                        mBinding.fseTxtEngine.setText(engine_label[2]);
                        UserSettingUtil.setSearchEngine(getActivity(),2);
                        getActivity().sendBroadcast(new Intent("multi_browser_engine")
                                .putExtra("index",2));
                        break;

                    case 1:
                        mBinding.fseTxtTag.setText(ua_label[2]);
                        UserSettingUtil.setUserAgent(getActivity(),2);
                        getActivity().sendBroadcast(new Intent("multi_browser_ua")
                                .putExtra("index",2));
                        break;
                }
                alertDialog.dismiss();
                break;

            case R.id.odi_item_option4:
                // Position 3 needs a list with at least four labels, or the option stays unshown.
                switch (settingTag){
                    case 0:
                        mBinding.fseTxtEngine.setText(engine_label[3]);
                        UserSettingUtil.setSearchEngine(getActivity(),3);
                        getActivity().sendBroadcast(new Intent("multi_browser_engine")
                                .putExtra("index",3));
                        break;

                    case 1:
                        mBinding.fseTxtTag.setText(ua_label[3]);
                        UserSettingUtil.setUserAgent(getActivity(),3);
                        getActivity().sendBroadcast(new Intent("multi_browser_ua")
                                .putExtra("index",3));
                        break;
                }
                alertDialog.dismiss();
                break;

            // This option writes the engine setting at index 4 without consulting settingTag.
            case R.id.odi_item_option5:
                mBinding.fseTxtEngine.setText(engine_label[4]);
                UserSettingUtil.setSearchEngine(getActivity(),4);
                getActivity().sendBroadcast(new Intent("multi_browser_engine")
                        .putExtra("index",4));
                alertDialog.dismiss();
                break;
        }
    }


    /**
     * 安卓10版本及以下 文件读写权限请求返回结果
     * @param requestCode   请求码
     * @param permissions   请求的权限集合
     * @param grantResults  权限结果集合
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Calls super first so the fragment's own permission handling still runs.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e("PermissionsResult",String.valueOf(requestCode));
        // 1024 matches the code used by getStoragePermission.
        if (requestCode == 1024){
            // Only the first entry, READ_EXTERNAL_STORAGE in request order, is checked; results of
            // [GRANTED, DENIED] still count as granted here.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                //获得授权
                Log.e("PermissionsResult","ok");
                // The flag lives on MainApp, and the check button in onClick reads it.
                MainApp.permission_file = true;
            } else {
                Toast.makeText(getActivity(),"未给予文件读写权限，请重新授权！",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 安卓11版本及以上的新权限的申请结果返回
     * @param requestCode   请求码
     * @param resultCode    返回码
     * @param data          请求结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The API check guards isExternalStorageManager, which exists only from API 30.
        if(requestCode == 1024 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            // The outcome is read from the system state on return; resultCode is not consulted.
            if(Environment.isExternalStorageManager()){
                MainApp.permission_file = true;
            } else {
                Toast.makeText(getActivity(),"未给予文件读写权限，请重新授权！",Toast.LENGTH_SHORT).show();
            }
        }
    }
}
