/*
 * Copies one file's bytes to another path with plain streams.
 */
package com.jaltetix.caidai.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {
	/**
	 * Copies src over dest, creating dest's folder when it is missing.
	 */
	public static void copyFile(File src, File dest) throws IOException {
		File dir = dest.getParentFile();
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		// dest is opened only after src opens, and each stream closes in its own finally, so a
		// failed read or write still closes both; an existing dest is overwritten.
		InputStream in = new FileInputStream(src);
		try {
			OutputStream out = new FileOutputStream(dest);
			try {
				// 8 KB chunks; read returns -1 at end of file.
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}
}
