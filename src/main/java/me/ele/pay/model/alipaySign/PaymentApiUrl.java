package me.ele.pay.model.alipaySign;

import me.ele.pay.PayManager;

/**
 * Picks the payment web API base URL for the environment that PayManager.getEnv() reports. Each
 * known environment maps to one fixed string.
 */
public class PaymentApiUrl {
    public static String getUrl() {

        // Stays null for any environment not listed in the switch. In that case callers get null
        // rather than a fallback URL.
        String url = null;

        // Switching on an enum value that is null throws NullPointerException, so a null
        // environment never reaches the default branch.
        switch (PayManager.getEnv()) {
            case ALPHA:
                url = "http://alpha.payapi.example/payment_webApi/payment/";
                break;

            case BETA:
                url = "http://beta.payapi.example/payment_webApi/payment/";
                break;

            case AR:
                url = "http://ar.payapi.example/payment_webApi/payment/";
                break;

            case ALTA:
                url = "http://alta.payapi.example/payment_webApi/payment/";
                break;
            case ALTB:
                url = "http://altb.payapi.example/payment_webApi/payment/";
                break;

            case PRODUCTION:
                url = "https://payapi.example/payment_webApi/payment/";
                break;
            case DEBUG:
                url = "http://payapi.example/payment_webApi/payment/";

                break;

            default:
                break;
        }

        return url;
    }
}
