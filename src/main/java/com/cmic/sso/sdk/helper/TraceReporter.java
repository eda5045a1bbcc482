package com.cmic.sso.sdk.helper;

import com.cmic.sso.sdk.SdkParams;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the params of each login-auth request under its trace id, for the auth screen to look up.
 */
public class TraceReporter {

    /**
     * A concurrent map, so caching and lookups may run on different threads at once.
     */
    private static final ConcurrentHashMap<String, SdkParams> PARAMS = new ConcurrentHashMap<>();

    public static void cacheParams(String traceId, SdkParams params) {
        // ConcurrentHashMap throws on a null traceId or null params. A second put under the same
        // id replaces the first.
        PARAMS.put(traceId, params);
    }

    /**
     * Returns null when nothing was cached under the id.
     */
    public static SdkParams getParams(String traceId) {
        return PARAMS.get(traceId);
    }
}
