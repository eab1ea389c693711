/*
 * Checks that FileZipper writes the named archive into the given folder. Each file must be stored
 * under its bare name, in argument order, with its bytes intact.
 */
package com.lorsavan.zip;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileZipperTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void zipFilesByTheirNames() throws Exception {
        File first = this.folder.newFile("uno.txt");
        Files.write(first.toPath(), "primero".getBytes());
        // This file sits in a subfolder, yet its entry is expected as plain "dos.bin", without
        // "sub/".
        File second = new File(this.folder.newFolder("sub"), "dos.bin");
        byte[] bytes = new byte[3000];
        // The nonzero final byte checks that the end of the 3000 bytes survives.
        bytes[2999] = 9;
        Files.write(second.toPath(), bytes);
        File zip = new FileZipper(this.folder.getRoot().getPath(), "todo.zip").zipFiles(first.getPath(), second.getPath());
        // zipFiles returns the archive file located at the folder joined with the name.
        assertEquals(new File(this.folder.getRoot(), "todo.zip"), zip);
        try (ZipFile zipFile = new ZipFile(zip)) {
            List<String> names = new ArrayList<String>();
            // Entries are read in stored order, so the list checks both names and argument order.
            for (ZipEntry entry : java.util.Collections.list(zipFile.entries())) {
                names.add(entry.getName());
            }
            assertEquals(List.of("uno.txt", "dos.bin"), names);
            assertArrayEquals("primero".getBytes(), zipFile.getInputStream(zipFile.getEntry("uno.txt")).readAllBytes());
            assertArrayEquals(bytes, zipFile.getInputStream(zipFile.getEntry("dos.bin")).readAllBytes());
        }
    }
}
