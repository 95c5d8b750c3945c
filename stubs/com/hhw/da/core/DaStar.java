/*
 * Stand-in for the ad SDK (com.hhw.da, not served): init succeeds at once, the splash "ad" opens
 * the target activity and finishes the splash, and banners show nothing.
 */
package com.hhw.da.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.hhw.da.DaKpInter;
import com.hhw.da.DataListener;

public class DaStar {
    private static final DaStar INSTANCE = new DaStar();
    private DaKpInter daKpBean;

    public static DaStar get() {
        return INSTANCE;
    }

    public void init(Context context, String channel, DataListener listener) {
        listener.success();
    }

    public void getDaKp(Activity activity, Class<?> target) {
        daKpBean = new DaKpInter();
        activity.startActivity(new Intent(activity, target));
        daKpBean.setNeedFinish(true);
        activity.finish();
    }

    public DaKpInter getDaKpBean() {
        return daKpBean;
    }

    public void getDaBlsAd(Activity activity, String heightKey, int height, String containerKey, String containerId) {
    }
}
