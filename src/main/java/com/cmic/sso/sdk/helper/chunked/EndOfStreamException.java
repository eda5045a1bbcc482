package com.cmic.sso.sdk.helper.chunked;

import java.io.IOException;

/**
 * Thrown by a ChunkedStreamProcessor hook or writeBlock when the input has no more blocks; process() then ends.
 */
public class EndOfStreamException extends IOException {

    /**
     * It subclasses IOException, so it passes through any method declared to throw IOException.
     */
    public EndOfStreamException() {
    }
}
