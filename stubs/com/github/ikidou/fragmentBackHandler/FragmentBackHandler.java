/*
 * Stand-in for the FragmentBackHandler library (not served on Maven Central): a fragment that
 * takes the back press first returns true when it consumed it.
 */
package com.github.ikidou.fragmentBackHandler;

public interface FragmentBackHandler {
    boolean onBackPressed();
}
