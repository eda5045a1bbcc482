package com.cmic.sso.sdk.helper.chunked;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PushbackInputStream;

public class ChunkedStreamProcessorTest {

    /** Blocks of "<length byte><payload>", copied in pieces of 4 bytes; "|" after each block, "." at the end. */
    private static class LengthPrefixed extends ChunkedStreamProcessor {
        @Override
        protected int getBlockSize() {
            return 4;
        }

        @Override
        protected int getHeaderSize() {
            return 1;
        }

        @Override
        protected int readBlockLength(PushbackInputStream in, OutputStream out) throws IOException {
            int length = in.read();
            if (length < 0) {
                throw new EndOfStreamException();
            }
            return length;
        }

        @Override
        protected void writeBlock(PushbackInputStream in, OutputStream out, int blockSize) throws IOException {
            byte[] piece = new byte[blockSize];
            int read = readFully(in, piece, 0, blockSize);
            if (read < blockSize) {
                throw new EndOfStreamException();
            }
            out.write(piece);
            out.write('/');
        }

        @Override
        protected void onBlockEnd(PushbackInputStream in, OutputStream out) throws IOException {
            out.write('|');
        }

        @Override
        protected void onEnd(PushbackInputStream in, OutputStream out) throws IOException {
            out.write('.');
        }
    }

    @Test
    public void processesEveryBlockInPiecesToTheEndOfTheStream() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new LengthPrefixed().process(new ByteArrayInputStream("\nabcdefghij\u0004wxyz\u0002ok".getBytes("ISO-8859-1")), out);
        assertEquals("abcd/efgh/ij/|wxyz/|ok/|.", out.toString("ISO-8859-1"));

        assertEquals("ab/|.", new String(new LengthPrefixed().encode("\u0002ab"), "ISO-8859-1"));
    }
}
