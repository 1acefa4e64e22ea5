/*
 * Keeps the API base URL and the agreement and help page URLs built from it. The static block sets
 * them once when the class loads, and setBaseUrl rebuilds all six page URLs together with the
 * base.
 */
package com.bridario.lib_common.netRequestUtil;

/**
 * The API base URL setting (System property "api.base.url", else http://127.0.0.1:8080) and the
 * web pages served under it.
 */
public class ApiConfig {
    public static String UserAgreementUrl;
    public static String VipAgreementUrl;
    public static String PrivacyAgreementUrl;
    public static String ServicePageUrl;
    public static String GuidanceUrl;
    public static String OptimizationUrl;
    private static String baseUrl;

    static {
        setBaseUrl(System.getProperty("api.base.url", "http://127.0.0.1:8080"));
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
        UserAgreementUrl = url + "/h5/userAgreement";
        VipAgreementUrl = url + "/h5/vipAgreement";
        PrivacyAgreementUrl = url + "/h5/privacyAgreement";
        ServicePageUrl = url + "/h5/service";
        GuidanceUrl = url + "/h5/guidance";
        OptimizationUrl = url + "/h5/optimization";
    }

    public static String getBaseUrl() {
        return baseUrl;
    }
}
