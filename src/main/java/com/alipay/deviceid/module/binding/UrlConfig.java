/*
 * Holds base URLs for several backends in test, stage, beta and production environments as public
 * static strings. When the class loads, every public String field is passed through backend, so a
 * single system property can point all of them at another host. setStageIndex fills the %s in the
 * stage templates, and setPiwikUrl replaces piwikUrl at runtime.
 */
package com.alipay.deviceid.module.binding;

import android.text.TextUtils;

import com.qualador.httplib.utils.LogUtils;

public class UrlConfig {
    public static String piwikFallbackUrl = "https://piwik.service.example/matomo.php";
    public static String piwikUrl = "https://piwik.service.example/matomo.php";
    public static String stagePaymentBizUrl = "http://stage%s.payment-biz.t.service.example/";
    public static String paymentBizBetaUrl = "https://payment-biz.beta.service.example/";
    public static String paymentBizUrl = "https://payment-biz.service.example/";
    /**
     * This field is private and not a String, so the static block below never touches it.
     */
    private static int environment = 1;
    public static String stageBbfUrl = "http://stage%s.bbf.stage.service.example/app/";
    public static String testBbfUrl = "http://test8.bbf.env.test.legacy.example/app/";
    public static String testMmUrl = "http://test%s.mm.t.service.example";
    public static String mBetaUrl = "http://m.beta.service.example";
    public static String mUrl = "https://m.service.example";
    public static String testBbfTemplateUrl = "http://test%s.bbf.t.service.example/app/";
    public static String bbfUrl = "https://bbf.service.example/app/";
    public static String bbfBetaUrl = "http://bbf.beta.service.example/app/";
    public static String testBfaUrl = "http://test16.bfa.t.service.example/app/";
    public static String testBfaTemplateUrl = "http://test%s.bfa.t.service.example/app/";
    public static String stageBfaUrl = "http://stage%s.bfa.stage.service.example/app/";
    public static String bfaUrl = "https://bfa.service.example/app/";
    public static String bfaBetaUrl = "http://bfa.beta.service.example/app/";
    public static String testAgreementUrl = "http://test1.agreement-biz.t.service.example/";

    public static String testAgreementTemplateUrl = "http://test%s.agreement-biz.t.service.example/";
    public static String stageAgreementUrl = "http://stage%s.agreement-biz.stage.service.example/";
    public static String agreementBetaUrl = "http://agreement-biz.beta.service.example/";
    public static String agreementUrl = "https://agreement-biz.service.example/";
    public static String testCertTemplateUrl = "http://test%s.cert-biz.t.service.example/";
    public static String stageCertUrl = "http://stage%s.cert-biz.stage.service.example/";
    public static String certBetaUrl = "http://cert-biz.beta.service.example/";
    public static String certUrl = "https://cert-biz.service.example/";
    public static String testProductUrl = "http://test17.product-biz.t.service.example/";
    public static String testProductTemplateUrl = "http://test%s.product-biz.t.service.example/";
    public static String stageProductUrl = "http://stage%s.product-biz.t.service.example/";
    public static String productBetaUrl = "http://product-biz.beta.service.example/";
    public static String productUrl = "https://product-biz.service.example/";
    public static String testPaymentUrl = "http://test9.payment-biz.t.service.example/";
    public static String testPaymentTemplateUrl = "http://test%s.payment-biz.t.service.example/";

    /** 用环境编号填充预备环境的地址模板 */
    public static void setStageIndex(int stageIndex) {
        // Each call formats the current value, so only the first call fills %s; later calls find
        // no specifier, and String.format returns the text unchanged. When airent.backend.url is
        // set, the host that held %s has already been replaced, so the index has no effect. Only
        // the six stage fields are filled; the test templates keep their %s.
        stageBbfUrl = String.format(stageBbfUrl, stageIndex);
        stageBfaUrl = String.format(stageBfaUrl, stageIndex);
        stageAgreementUrl = String.format(stageAgreementUrl, stageIndex);
        stageCertUrl = String.format(stageCertUrl, stageIndex);
        stageProductUrl = String.format(stageProductUrl, stageIndex);
        stagePaymentBizUrl = String.format(stagePaymentBizUrl, stageIndex);
        LogUtils.log("STAGE_BBF_URL= " + stageBbfUrl + " STAGE_BFA_URL="
                + stageBfaUrl);
    }

    /**
     * The setting airent.backend.url (e.g. http://127.0.0.1:8080/), when set, takes the place of
     * the scheme, host and port of a picked URL; its path is kept.
     */
    public static String backend(String url) {
        // Trailing slashes are stripped from the setting, and the URL's path, from the first '/'
        // after the host, is appended to it. A path "/app/" therefore gives the setting plus
        // "/app/" with a single slash at the join. A URL with no path after its host, such as
        // mUrl, yields the setting alone.
        String backend = System.getProperty("airent.backend.url");
        // A null, empty or scheme-less URL, or an unset or empty property, is returned unchanged.
        if (backend == null || backend.isEmpty() || url == null || !url.contains("://")) {
            return url;
        }
        int pathStart = url.indexOf('/', url.indexOf("://") + 3);
        return backend.replaceAll("/+$", "") + (pathStart < 0 ? "" : url.substring(pathStart));
    }

    public static void setPiwikUrl(String url) {
        // A null or empty url keeps the current piwikUrl; a new value is stored as given, without
        // passing through backend.
        if (!TextUtils.isEmpty(url)) {
            piwikUrl = url;
        }
        LogUtils.log("PIWIK_URL", piwikUrl);
    }

    static {
        // Every URL above follows the airent.backend.url setting.
        for (java.lang.reflect.Field field : UrlConfig.class.getFields()) {
            try {
                // Static initializers run in textual order, so this block runs after every field
                // initializer above and rewrites each field from its literal value.
                if (field.getType() == String.class) field.set(null, backend((String) field.get(null)));
            } catch (IllegalAccessException ignored) {
            }
        }
    }
}
