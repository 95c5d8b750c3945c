/*
 * Stand-in for the ad SDK (com.hhw.da, not served): the splash "ad" that DaStar.getDaKp shows.
 * It shows nothing; once it has handed on to the target activity the splash may finish.
 */
package com.hhw.da;

public class DaKpInter {
    private boolean needFinish;

    public void resume() {
    }

    public void destroy() {
    }

    public boolean getNeedFinish() {
        return needFinish;
    }

    public void setNeedFinish(boolean needFinish) {
        this.needFinish = needFinish;
    }
}
