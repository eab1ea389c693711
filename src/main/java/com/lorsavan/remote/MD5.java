/*
 * Computes the MD5 of a byte range of a file, reading it in 4096-byte blocks through
 * RandomAccessFile into MessageDigest, and returns the hash as upper-case hex. FTPTransfer
 * compares this string with a server's reply.
 */
package com.lorsavan.remote;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.MessageDigest;

public class MD5 {

    /**
     * Computes the upper-case hex MD5 of the file bytes between the given offsets.
     */
    public String computeMD5(final File pFile, final long startOffSet,
            final long endOffSet) throws Exception {
        RandomAccessFile fileInput = null;
        IOException error = null;
        String rtrVal = "";

        final int fileBlockSize = 4096;
        final byte[] buffer = new byte[fileBlockSize];

        try {
            fileInput = new RandomAccessFile(pFile, "r");
            fileInput.seek(startOffSet);

            // The loop reads whole blocks and trims the last one to the range. With toRead 5000,
            // the first read gives 4096, the second brings the total to 8192 and is cut to 904,
            // for 5000 in all, and the loop then stops.
            final long toRead = endOffSet - startOffSet;
            final MessageDigest digest = MessageDigest.getInstance("MD5");
            long totalRead = 0;

            int read;
            while ((read = fileInput.read(buffer)) != -1
                    && totalRead <= toRead) {
                totalRead = totalRead + read;
                if (totalRead > toRead) {
                    read = (int) (read - (totalRead - toRead));
                }
                digest.update(buffer, 0, read);
            }

            rtrVal = asHexString(digest.digest());

        } catch (final IOException e) {
            error = e;
        } finally {
            if (fileInput != null) {
                fileInput.close();
            }

            // An IOException is rethrown only after the file is closed. Other exceptions, such as
            // a missing algorithm, propagate directly.
            if (error != null) {
                throw error;
            }
        }

        return rtrVal.toUpperCase();
    }

    private String asHexString(final byte[] hash) {
        final StringBuffer buf = new StringBuffer(hash.length * 2);

        for (final byte element : hash) {
            // Pads bytes below 0x10 so every byte gives two digits: 0x0A becomes "0a".
            if ((element & 0x000000ff) < 0x10) {
                buf.append("0");
            }

            buf.append(Long.toString(element & 0x000000ff, 16));
        }

        return buf.toString();
    }

}
