/*
 * Parses an SDK result map once, in the constructor, into three read-only strings; any field that
 * is not found stays null.
 */
package com.torrevo.org.alipay;

import java.util.Map;

/**
 * The answer of the Alipay SDK's authV2: resultStatus ("9000" done), and from its result
 * ("success=true&result_code=200&auth_code=...&user_id=...") the result_code ("200" authorised)
 * and the auth_code. With removeBrackets, quotes around the values are dropped.
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        // Splits at the first '=' only, so "auth_code=a=b" gives the value "a=b". Pieces with no
        // '=' are skipped, unknown keys are ignored, and a repeated key keeps its last value.
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            // Strips one pair of surrounding quotes, so "\"200\"" becomes "200"; the length check
            // leaves a lone quote mark as it is.
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
