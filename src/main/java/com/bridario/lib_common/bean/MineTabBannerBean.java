package com.bridario.lib_common.bean;

/**
 * A banner; openType 0 opens linkUrl in the app, anything else in the browser.
 */
public class MineTabBannerBean {
    public String title;
    public String picUrl;
    public String linkUrl;
    public int openType;
}
