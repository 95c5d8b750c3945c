package com.norrotro.quickbrowser.utils;

import com.norrotro.quickbrowser.fragment.HomeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The open windows, in pager order.
 */
public class WebPageHelper {
    public static List<HomeFragment> webpagelist = new ArrayList<>();
}
