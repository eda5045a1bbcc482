/*
 * Template for streaming data in length-driven blocks. process wraps the input in a
 * PushbackInputStream and calls onStart once. It then loops: it asks readBlockLength for the next
 * block's length and hands that many bytes to writeBlock in pieces of at most getBlockSize,
 * calling onBlockEnd after each block. The loop ends only when a hook throws EndOfStreamException,
 * which runs onEnd. encode runs the same path over a string and returns the collected output
 * bytes.
 */
package com.cmic.sso.sdk.helper.chunked;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;

public abstract class ChunkedStreamProcessor {

	/**
	 * The largest piece size passed to a single writeBlock call within one block.
	 */
	protected abstract int getBlockSize();

	protected abstract int getHeaderSize();

	protected abstract void writeBlock(PushbackInputStream inputStream, OutputStream outputStream,
			int blockSize) throws IOException;

	/**
	 * 可选实现
	 * 
	 * @throws IOException
	 */
	protected void onStart(PushbackInputStream inputStream, OutputStream outputStream)
			throws IOException {

	}

	/**
	 * 可选实现
	 * 
	 * @throws IOException
	 */
	protected void onEnd(PushbackInputStream inputStream, OutputStream outputStream)
			throws IOException {

	}

	/**
	 * 可选实现
	 * 
	 * @throws IOException
	 */
	protected int readBlockLength(PushbackInputStream inputStream, OutputStream outputStream)
			throws IOException {
		// By default every block has the fixed header size, and nothing is read from the stream to
		// find it.
		return getHeaderSize();
	}

	/**
	 * 可选实现
	 * 
	 * @throws IOException
	 */
	protected void onBlockEnd(PushbackInputStream inputStream, OutputStream outputStream)
			throws IOException {

	}

	public byte[] encode(String body) throws IOException {
		byte[] b = new byte[body.length()];
		// This getBytes overload keeps only the low eight bits of each char, so characters above
		// U+00FF do not survive the copy.
		body.getBytes(0, body.length(), b, 0);
		InputStream inputStream = new ByteArrayInputStream(b);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		process(inputStream, out);
		return out.toByteArray();
	}

	public void process(InputStream inputStream, OutputStream outputStream) throws IOException {

		PushbackInputStream pushbackInputStream = new PushbackInputStream(inputStream);
		onStart(pushbackInputStream, outputStream);
		while (true) {
			try {
				int blockLength = readBlockLength(pushbackInputStream, outputStream);
				int writeLength = 0;

				// Full pieces are written while more than one piece remains. With a block of 10
				// and a piece size of 4, this loop writes 4 and 4, and the final call writes 2.
				// With a block of 8, the loop writes 4 and the final call writes the last full 4.
				// A length of 0 still makes one writeBlock call, with size 0.
				while (writeLength + getBlockSize() < blockLength) {
					writeBlock(pushbackInputStream, outputStream, getBlockSize());
					writeLength += getBlockSize();
				}

				writeBlock(pushbackInputStream, outputStream,
						writeLength + getBlockSize() == blockLength ? getBlockSize()
								: blockLength - writeLength);
				onBlockEnd(pushbackInputStream, outputStream);
			} catch (EndOfStreamException endOfStreamException) {
				onEnd(pushbackInputStream, outputStream);
				break;
			}
		}
	}

	/**
	 * Copies up to length bytes into buffer starting at offset. It returns length when the buffer
	 * is filled, the count read if the stream ends partway, or -1 if it ends before the first
	 * byte. A length of 0 returns 0 without reading.
	 */
	protected int readFully(InputStream inputStream, byte[] buffer, int offset, int length)
			throws IOException {
		int n = 0;
		while (n < length) {
			// Reads one byte at a time; value is the byte (0-255), or -1 at the end.
			int value = inputStream.read();
			if (value < 0) {
				if (n == 0) {
					return -1;
				} else {
					return n;
				}

			}
			buffer[n + offset] = (byte) value;
			n++;
		}
		return length;
	}

	

}
