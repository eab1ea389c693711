/*
 * Checks ClassUtil's bean and message lookups and BusinessException texts against the context that
 * TestContext.init() sets up; each test calls init before any lookup.
 */
package com.lorsavan.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.lorsavan.TestContext;
import com.lorsavan.exception.BusinessException;

import org.junit.Test;

public class MessagesTest {

    @Test
    public void messagesAndBeansFromContext() {
        Object dataSource = TestContext.init();
        assertSame(dataSource, ClassUtil.getBean("dataSource"));
        // Arguments come as one string split on ";", so "a;b" fills both placeholders. A missing
        // key yields the "No se encontro..." text plus the key, with or without arguments.
        assertEquals("a y b", ClassUtil.getMessage("message.pair", "a;b"));
        assertEquals("No se encontro una entrada para : message.none", ClassUtil.getMessage("message.none", "a"));
        assertEquals("No se encontro una entrada para : message.none", ClassUtil.getMessage("message.none"));
        assertEquals('S', ClassUtil.getCharMessage("message.char"));
        assertEquals(42, ClassUtil.getIntMessage("message.int"));
        // An entry that is not numeric reads as 0.
        assertEquals(0, ClassUtil.getIntMessage("message.char"));
    }

    @Test
    public void businessExceptionMessage() {
        TestContext.init();
        // build keeps literal text unchanged. The constructors resolve a key, with an argument
        // array or without one, as getMessage does.
        assertEquals("Disco lleno", BusinessException.build("Disco lleno").getMessage());
        assertEquals("a y b", new BusinessException("message.pair", new Object[] { "a", "b" }).getMessage());
        assertEquals("S", new BusinessException("message.char").getMessage());
    }
}
