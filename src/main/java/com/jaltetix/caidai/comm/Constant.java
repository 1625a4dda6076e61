/*
 * Build-time settings on top of BundleKey: server hosts, row heights, item limits and feature
 * switches.
 */
package com.jaltetix.caidai.comm;

public interface Constant extends BundleKey {

    boolean TEST_MODE = false;  //开发者模式:正式环境为false,开发环境为true

    String API_SERVER_PRODUCTION = "api.loanapp.example";
    String API_SERVER_TEST = "203.0.113.10:8009";
    String API_PHOTO_UPLOAD = "api.loanapp.example";

    /**
     * TEST_MODE is a compile-time constant, so this resolves to the production host unless it is
     * set to true and the app rebuilt.
     */
    String API_SERVER = TEST_MODE ? API_SERVER_TEST : API_SERVER_PRODUCTION;

    int NOTHING_HEIGHT_FULL = 450;
    int NOTHING_HEIGHT_HALF = 100;

    int MAX_SIGN = 50;
    int MAX_DISCUSS = 50;
    int MAX_REPORT = 50;

    String YT_SIGN = "YOUR_SIGN_KEY";
    String HELP_URL = "http://api.loanapp.example/help/help.aspx";

    boolean CHECK_SIM_MODE = true;  //是否检查SIM卡
}
