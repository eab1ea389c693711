/*
 * Shares one Spring context across tests. The first init builds a static context with an in-memory
 * H2 "dataSource" and four messages, stores it in SessionContext.app, and returns that data
 * source. Every later call skips the build and returns the "dataSource" bean of whatever context
 * app already holds.
 */
package com.lorsavan;

import com.lorsavan.support.SessionContext;

import java.util.Locale;

import org.h2.jdbcx.JdbcDataSource;
import org.springframework.context.support.StaticApplicationContext;

/**
 * The caller's part: an application context with an H2 "dataSource" and the messages.
 */
public final class TestContext {

    private TestContext() {
    }

    public static JdbcDataSource init() {
        // If app was already set elsewhere, its "dataSource" bean must be a JdbcDataSource or the
        // cast below fails.
        if (SessionContext.app == null) {
            JdbcDataSource dataSource = new JdbcDataSource();
            dataSource.setURL("jdbc:h2:mem:commons;DB_CLOSE_DELAY=-1");
            StaticApplicationContext context = new StaticApplicationContext();
            context.getBeanFactory().registerSingleton("dataSource", dataSource);
            context.getStaticMessageSource().addMessage("message.freedom", Locale.getDefault(), "{0}");
            // Two-argument pattern, e.g. arguments "a" and "b" render "a y b".
            context.getStaticMessageSource().addMessage("message.pair", Locale.getDefault(), "{0} y {1}");
            context.getStaticMessageSource().addMessage("message.char", Locale.getDefault(), "S");
            context.getStaticMessageSource().addMessage("message.int", Locale.getDefault(), "42");
            context.refresh();
            SessionContext.app = context;
        }
        return (JdbcDataSource) SessionContext.app.getBean("dataSource");
    }
}
