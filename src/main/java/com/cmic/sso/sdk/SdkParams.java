package com.cmic.sso.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * The parameters of one login-auth request of the China Mobile SSO SDK, by name (e.g. "traceId").
 */
public class SdkParams {

    /**
     * A later put under the same name replaces the earlier value.
     */
    private final Map<String, String> values = new HashMap<>();

    public void putString(String key, String value) {
        values.put(key, value);
    }

    /**
     * Returns null for a name that was never put.
     */
    public String getString(String key) {
        return values.get(key);
    }
}
