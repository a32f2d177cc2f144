package com.fm.mxemail.config;

import com.fm.mxemail.app.App;

/**
 * Keys and hosts shared with the backend. The hosts follow App.getConfig(), so they come from the
 * one backend setting too.
 */
public class ConfigUtil {
    /** Key of the AES texts the backend sends (OSS credentials and similar). */
    public static final String AES_KEY = "mxe4Kd8Qp2Lz7Vn1";
    /** Key of the AES texts put into goods and report links. */
    public static final String AES_KEY_GOODS = "mxg9Tb3Wc6Hs0Ye5";
    /** Key of the HERE reverse-geocoding web service: none is held, so its requests are refused. */
    public static final String HERE_LOCATION_KEY = "";
    /** Where the newest APK is downloaded from. */
    public static String upDataUrl = App.getConfig().getBaseUrl() + "download/app.apk";

    /** Host of the WhatsApp avatar files; ends with "/". */
    public static String getWhatAppHeaderPic() {
        return App.getConfig().getOssBaseUrl();
    }

    /** Host that the print templates read their data from. */
    public static String getTemplateHostData() {
        return App.getConfig().getBaseUrl();
    }

    /** The print-template service that renders a template into a file. */
    public static String getTemplateHandler1Url() {
        return App.getConfig().getBaseUrl() + "template/handler/";
    }

    /** Prefix of the print-template preview pages. */
    public static String getTemplatePrefixUrl() {
        return App.getConfig().getBaseUrl() + "template/";
    }

    public static String getAiAssistantUrl() {
        return App.getConfig().getAiAssistantUrl();
    }

    /** Public key (X.509, Base64) that loginV3 encrypts the password with. */
    public static String getRsaPublicKey() {
        return RSA_PUBLIC_KEY;
    }

    private static final String RSA_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAr21ojo9Rw+Y0A416cGs9hzRZOq7jzhX+bc2fdXTHesxC4000khYNyQF/yN+gv0xsUlDYggciEik0ZUnJIL0+O7K0kgSEmIsPQtTrDHD2VlzxzrMGvmXwggXtkggoACJxTmCxGKzYfeHJWmDOap+4IEiRS23/ramHLn11RG2d6amRZ21hzaPbkchCMzPvbVDKpnC2X3S8DCieDoU4VCdCoVs0YBxTmOsqDwg17YXmxjcpAHquMhS77Jdmq/vpFveBpFPMMHL6N0zVBlAQQPANkBmPoG1//vF1yt1+JGGnR7T65OLyJxO4V0nteMLojSkzE5AQiMArSl1RQ5JtewQMnwIDAQAB";
}
