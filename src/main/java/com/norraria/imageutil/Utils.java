package com.norraria.imageutil;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Utility functions
 *
 */
public class Utils {
	/**
	 * Copying input stream to output stream
	 * @param is Input stream
	 * @param os Output stream
	 */
	public static void CopyStream(InputStream is, OutputStream os) {
		// The loop writes only count bytes, so a short read never copies stale buffer contents.
		final int buffer_size = 1024;
		// Any read or write failure is rethrown as an unchecked exception. Neither
		// stream is closed here.
		try {
			byte[] bytes = new byte[buffer_size];
			for (;;) {
				int count = is.read(bytes, 0, buffer_size);
				if (count == -1)
					break;
				os.write(bytes, 0, count);
			}
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
}
