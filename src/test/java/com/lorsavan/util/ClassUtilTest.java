/*
 * Checks ClassUtil's number parsing, network lookups, font, stack-trace and document-opening
 * helpers. Network answers are compared with InetAddress on the same machine, so they hold on any
 * host. The document test expects a copy of each opened file to appear, under its own name, in the
 * folder named by STUB_VIEWER_DIR. assertViewed polls for that copy and compares its lines with
 * the original.
 */
package com.lorsavan.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Font;
import java.awt.font.TextAttribute;
import java.io.File;
import java.io.FileNotFoundException;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class ClassUtilTest {

    @Test
    public void numbersAndNames() throws Exception {
        // 3.75 splits into the integer part 3 and the decimal part 75, the two digits after the
        // point.
        assertEquals(3, ClassUtil.getIntegerPart(3.75));
        assertEquals(75, ClassUtil.getDecimalPart(3.75));
        // The point is removed from the digits as written: 19.99 gives 1999, and 12.5 gives 125,
        // not 1250.
        assertEquals(1999, ClassUtil.getNumberWithoutPointDecimal(19.99));
        assertEquals(125, ClassUtil.getNumberWithoutPointDecimal(12.5));
        assertTrue(ClassUtil.isNumber("-12"));
        // isNumber accepts what fits in a long. Long.MAX_VALUE passes, one more fails, and a bare
        // sign, a blank or a trailing letter also fail.
        assertTrue(ClassUtil.isNumber("9223372036854775807"));
        assertFalse(ClassUtil.isNumber("9223372036854775808"));
        assertFalse(ClassUtil.isNumber("-"));
        assertFalse(ClassUtil.isNumber(" "));
        assertFalse(ClassUtil.isNumber("12a"));
        // The result is the last dotted group of the address.
        assertEquals(25, ClassUtil.getLastNumberOfIpAddress("127.0.0.25"));
        assertEquals(InetAddress.getLocalHost().getHostName(), ClassUtil.getHostName());
        assertEquals(InetAddress.getLocalHost().getHostAddress(), ClassUtil.getHostAddress());
        assertEquals(InetAddress.getByName("localhost").getHostAddress(), ClassUtil.getIpOfHostName("localhost"));
        String trace = ClassUtil.stackTraceAsString(new IllegalStateException("boom"));
        assertTrue(trace.startsWith("java.lang.IllegalStateException: boom"));
        // The text starts with the exception's toString and includes the frame of this test
        // method.
        assertTrue(trace.contains("ClassUtilTest.numbersAndNames"));
    }

    @Test
    public void fonts() {
        List<String> fonts = ClassUtil.getSystemFonts();
        List<String> sorted = new ArrayList<String>(fonts);
        Collections.sort(sorted);
        // Font names come back sorted, each family appears once, and no name contains a dot.
        assertEquals(sorted, fonts);
        assertEquals(1, Collections.frequency(fonts, "Dialog"));
        for (String font : fonts) {
            assertFalse(font, font.contains("."));
        }
        Font strike = ClassUtil.getStrikeThroughFont(new Font("Dialog", Font.BOLD, 12));
        // The derived font keeps the bold style and adds STRIKETHROUGH_ON.
        assertEquals(TextAttribute.STRIKETHROUGH_ON, strike.getAttributes().get(TextAttribute.STRIKETHROUGH));
        assertTrue(strike.isBold());
    }

    private static void assertViewed(File pFile) throws Exception {
        File viewed = new File(System.getenv("STUB_VIEWER_DIR"), pFile.getName());
        // Waits up to about ten seconds for the copy to appear before comparing.
        for (int i = 0; i < 100 && !viewed.exists(); i++) {
            Thread.sleep(100);
        }
        assertEquals(Files.readAllLines(pFile.toPath()), Files.readAllLines(viewed.toPath()));
    }

    @Test
    public void documentsReachTheViewer() throws Exception {
        File folder = new File(System.getenv("STUB_VIEWER_DIR"));
        // Makes sure the folder that receives the viewed copies exists.
        folder.mkdirs();
        File cross = File.createTempFile("cruzado", ".txt");
        File windows = File.createTempFile("windows", ".txt");
        Files.write(cross.toPath(), "uno".getBytes());
        Files.write(windows.toPath(), "dos".getBytes());
        ClassUtil.showDocumentInCrossPlatform(cross.getPath());
        ClassUtil.showDocumentInWindowsPlatform(windows.getPath());
        assertViewed(cross);
        assertViewed(windows);
        try {
            // Both platform variants reject a missing path with FileNotFoundException "El archivo
            // no existe".
            ClassUtil.showDocumentInCrossPlatform("/no/such/file.txt");
            fail();
        } catch (FileNotFoundException e) {
            assertEquals("El archivo no existe", e.getMessage());
        }
        try {
            ClassUtil.showDocumentInWindowsPlatform("/no/such/file.txt");
            fail();
        } catch (FileNotFoundException e) {
            assertEquals("El archivo no existe", e.getMessage());
        }
    }
}
