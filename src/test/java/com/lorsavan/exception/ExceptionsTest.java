/*
 * Checks how BusinessException wraps and holds causes, and the component fields of SwingException.
 * wrapUnhandledExcepcion must return a BusinessException as it is, without logging, whether it is
 * passed directly or inside one InvocationTargetException or RuntimeException. Any other throwable
 * is wrapped into a "message.freedom" exception whose one argument is a prefix plus the cause's
 * text, and is logged at ERROR.
 */
package com.lorsavan.exception;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JTextField;

import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

public class ExceptionsTest {

    @Test
    public void wrapUnhandledExcepcion() {
        Logger logger = Logger.getLogger("wrap");
        StringWriter log = new StringWriter();
        // The "%p %m%n" layout puts the level and message on each line, so the log text can be
        // matched below.
        logger.addAppender(new WriterAppender(new PatternLayout("%p %m%n"), log));
        BusinessException business = BusinessException.build("ya manejada");
        assertSame(business, BusinessException.wrapUnhandledExcepcion(logger, business));
        assertSame(business, BusinessException.wrapUnhandledExcepcion(logger, new InvocationTargetException(business)));
        assertSame(business, BusinessException.wrapUnhandledExcepcion(logger, new RuntimeException(business)));
        // The empty log shows that none of the three passthrough cases logged anything.
        assertEquals("", log.toString());

        BusinessException wrapped = BusinessException.wrapUnhandledExcepcion(logger, new IOException("disco lleno"));
        assertEquals("message.freedom", wrapped.getErrorCode());
        // Without an explicit prefix the argument is "Error No Manejado: " followed by the cause's
        // message.
        assertArrayEquals(new Object[] { "Error No Manejado: disco lleno" }, wrapped.getErrorArgs());
        assertTrue(log.toString().startsWith("ERROR Error No Manejado"));
        assertTrue(log.toString().contains("java.io.IOException: disco lleno"));
        // An explicit prefix replaces the default one, and an exception without a message shows
        // its class name.
        assertArrayEquals(new Object[] { "Subiendo: java.lang.IllegalStateException" },
                BusinessException.wrapUnhandledExcepcion(logger, "Subiendo", new IllegalStateException())
                        .getErrorArgs());
    }

    @Test
    public void causeTextAndSwingComponent() {
        BusinessException exception = new BusinessException("E01", new Object[] { "a", 2 });
        // toString appends the arguments in brackets; with no arguments it shows only the code.
        assertEquals("E01[a, 2]", exception.toString());
        assertEquals("E01", new BusinessException("E01").toString());
        assertNull(exception.getCause());
        try {
            // initCause keeps the Throwable rules: self-causation throws IllegalArgumentException,
            // and a second call throws IllegalStateException and leaves the first cause in place.
            exception.initCause(exception);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Self-causation not permitted", e.getMessage());
        }
        IOException cause = new IOException();
        exception.initCause(cause);
        assertSame(cause, exception.getCause());
        try {
            exception.initCause(new IOException());
            fail();
        } catch (IllegalStateException e) {
            assertSame(cause, exception.getCause());
        }
        JTextField field = new JTextField();
        SwingException swing = new SwingException("E02", null, field, 3);
        assertSame(field, swing.getComponent());
        assertEquals(3, swing.getTabIndex());
        // The two-argument constructor leaves the tab index at -1.
        assertEquals(-1, new SwingException("E02", field).getTabIndex());
    }
}
