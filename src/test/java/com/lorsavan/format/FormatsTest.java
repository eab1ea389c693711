/*
 * Checks the formats loaded into SessionContext.formats and the custom Format classes, both
 * directly and through JFormattedTextField. commit types text into a field built on a Format and
 * commits it, returning the value that field parsed. assertFactory checks three things for a
 * formatter factory: the text shown for a value, the plain text the default formatter gives, and
 * that parsing that plain text returns the same value.
 */
package com.lorsavan.format;

import static org.junit.Assert.assertEquals;

import com.lorsavan.support.DropDownProvider;
import com.lorsavan.support.SessionContext;

import java.text.Format;
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.swing.JFormattedTextField;
import javax.swing.text.DefaultFormatterFactory;

import org.junit.Test;

public class FormatsTest {

    private static Object commit(Format pFormat, String pText) throws Exception {
        JFormattedTextField field = new JFormattedTextField(pFormat);
        field.setText(pText);
        // commitEdit throws ParseException when the text can't be parsed, which fails the test.
        field.commitEdit();
        return field.getValue();
    }

    private static void assertFactory(DefaultFormatterFactory pFactory, Object pValue, String pShown, String pEdited)
            throws Exception {
        JFormattedTextField field = new JFormattedTextField(pFactory);
        field.setValue(pValue);
        // The field is unfocused, so its text comes from the formatter the factory picks for
        // display, e.g. "$ 1,234.50" versus the default formatter's "1234.50".
        assertEquals(pShown, field.getText());
        assertEquals(pEdited, pFactory.getDefaultFormatter().valueToString(pValue));
        assertEquals(pValue, pFactory.getDefaultFormatter().stringToValue(pEdited));
    }

    @Test
    public void defaultFormatsDriveFormattedFields() throws Exception {
        // Set before initFormats so the formats built there give the comma grouping and dot
        // decimals asserted below.
        SessionContext.defaultLocale = Locale.US;
        new LoadDefaultFormats().initFormats();
        assertEquals(20, SessionContext.formats.size());
        assertFactory(FormatterFactoryProvider.getCurrencyFormatterFatory(), 1234.5, "$ 1,234.50", "1234.50");
        assertFactory(FormatterFactoryProvider.getPercentFormatterFatory(), 0.1234, "12.34%", "0.1234");
        assertFactory(FormatterFactoryProvider.getDecimalFormatterFatory(), 1234.5, "1,234.50", "1234.50");
        assertFactory(FormatterFactoryProvider.integerFormatterFatory(), 1234L, "1,234", "1234");
        // GregorianCalendar months start at 0, so 1 is February; 29 Feb 2024 exists because 2024
        // is a leap year.
        assertFactory(FormatterFactoryProvider.shortDateFormatterFatory(),
                new GregorianCalendar(2024, 1, 29).getTime(), "29/02/2024", "29.02.2024");
        assertFactory(FormatterFactoryProvider.shortDateTimeFormatterFatory(),
                new GregorianCalendar(2024, 1, 29, 13, 5).getTime(), "29/02/2024 13:05", "29.02.2024 13.05");
        // The 1970-01-01 date only carries the time of day being checked.
        assertFactory(FormatterFactoryProvider.longTimeFormatterFatory(),
                new GregorianCalendar(1970, 0, 1, 13, 5, 9).getTime(), "13:05:09", "13.05.09");
    }

    @Test
    public void customFormatMasksAndParses() throws Exception {
        CustomFormat format = new CustomFormat("###-###");
        // Each '#' takes one character: "123456" becomes "123-456", and parsing drops the dash
        // again.
        assertEquals("123-456", format.format("123456"));
        assertEquals("123456", format.parseObject("123-456"));
        // Parsing text with a non-digit gives "", while formatting unfitting input such as "12a"
        // returns it unchanged; a null mask formats anything to "".
        assertEquals("", format.parseObject("12a-456"));
        assertEquals("123456", commit(format, "123-456"));
        assertEquals("12a", format.format("12a"));
        assertEquals("", new CustomFormat(null).format("1"));
    }

    @Test
    public void fillFormatPadsAndUnpads() throws Exception {
        FillFormat left = new FillFormat("0", 5, FillFormat.ALIGNMENT_LEFT, false);
        // "42" is padded on the left with "0" to width 5, giving "00042", and parsing strips the
        // leading pad.
        assertEquals("00042", left.format("42"));
        assertEquals("42", left.parseObject("00042"));
        assertEquals("", left.format(""));
        // With the last flag true even null fills to the full width; with it false, empty input
        // stays empty.
        assertEquals("00000", new FillFormat("0", 5, FillFormat.ALIGNMENT_LEFT, true).format(null));
        FillFormat right = new FillFormat("*", 5, FillFormat.ALIGNMENT_RIGHT, false);
        assertEquals("AB***", right.format("AB"));
        // Only the trailing pad is removed: "A*B**" becomes "A*B", keeping the inner "*".
        assertEquals("A*B", right.parseObject("A*B**"));
        assertEquals("42", commit(left, "00042"));
        assertEquals("A*B", commit(right, "A*B**"));
    }

    @Test
    public void dropDownFormatMapsCodeAndDescription() throws Exception {
        DropDownProvider.loadCVLfromArrays("colors", new String[] { "R", "G" }, new String[] { "Rojo", "Verde" },
                true, true);
        DropDownFormat format = new DropDownFormat("colors");
        // format maps a code to its description, a value that is no code gives "", and parseObject
        // maps a description back to its code.
        assertEquals("Verde", format.format("G"));
        assertEquals("", format.format(1));
        assertEquals("R", format.parseObject("Rojo"));
        assertEquals("G", commit(format, "Verde"));
    }
}
