/*
 * Stand-in for the ad SDK (com.hhw.da, not served): told when the SDK's init has finished.
 */
package com.hhw.da;

public interface DataListener {
    void success();
}
