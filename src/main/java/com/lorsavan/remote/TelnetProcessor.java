/*
 * Runs shell commands on a remote host over telnet with Apache Commons Net. It reads the screen
 * until an expected prompt appears, then writes lines back. setTelnetInfo must come first, because
 * connect reads host and port from it and then logs in by answering the "login: " and "password: "
 * prompts. sendCommand writes a line and waits for the shell prompt, which is "$" by default or
 * ">" for a Windows Server. sendCommandAuth can also answer a password request. sendOnlyOneCommand
 * wraps connect, one command and disconnect.
 */
package com.lorsavan.remote;

import com.lorsavan.exception.BusinessException;
import com.lorsavan.support.SessionContext;

import java.io.InputStream;
import java.io.PrintStream;

import org.apache.commons.net.telnet.TelnetClient;
import org.apache.log4j.Logger;

public class TelnetProcessor {
    protected static final Logger LOG = Logger.getLogger(TelnetProcessor.class);

    private final String prompt_login = "login: ";

    private final String prompt_password = "password: ";

    /**
     * Matched as a suffix of the screen, so any output that ends in this character also ends the
     * wait.
     */
    private String prompt = "$";

    /**
     * Created once with the object, so every connect reuses this client.
     */
    private TelnetClient telnet = new TelnetClient();

    private InputStream in;

    private PrintStream out;

    private Server telnetConfig;

    /**
     * Uses the Windows command prompt.
     */
    public void configForWindows() {
        prompt = ">";
    }

    public void connect() {
        try {
            if (LOG.isInfoEnabled()) {
                LOG.info("TELNET Connecting to " + telnetConfig.getHost()
                        + "...");
            }
            // A port of -1 means the client's default port.
            if (telnetConfig.getPort() == -1) {
                telnet.connect(telnetConfig.getHost());
            } else {
                telnet.connect(telnetConfig.getHost(), telnetConfig.getPort());
            }
            if (LOG.isInfoEnabled()) {
                LOG.info("TELNET Connected to " + telnetConfig.getHost());
            }

            in = telnet.getInputStream();
            out = new PrintStream(telnet.getOutputStream());
            login();
        } catch (final Exception e) {
            throw BusinessException.wrapUnhandledExcepcion(LOG, e);
        }

    }

    /**
     * Each write happens only after its prompt appears. The prompts are literal, case-sensitive
     * strings.
     */
    protected void login() {
        readUntil(prompt_login);
        write(telnetConfig.getUser());
        readUntil(prompt_password);
        writeSecret(telnetConfig.getPassword());
        readUntil(prompt);

        if (LOG.isInfoEnabled()) {
            LOG.info("TELNET logged to " + telnetConfig.getHost()
                    + ". Username: " + telnetConfig.getUser());
        }
    }

    public void sendLs() {
        sendCommand(telnetConfig.isWindows() ? "dir" : "ls -l");
    }

    protected String readUntil(final String pattern) {
        // Only a read of this last character triggers the full suffix comparison.
        final char lastChar = pattern.charAt(pattern.length() - 1);
        final StringBuffer sb = new StringBuffer();
        try {
            // Timeout esperando por 15 segundos.
            final int timeOutMilis = 15000;
            final long startTime = System.currentTimeMillis();

            // Polls available() in a loop without sleeping. The timeout is measured from the start
            // of the call, so any wait longer than 15 seconds without a match fails.
            while (true) {
                final long endTime = System.currentTimeMillis();
                if (endTime - startTime > timeOutMilis) {
                    final String errorMsg = "TimeOut esperando por '"
                            + pattern + "'. Telnet screen:\n" + sb.toString();
                    throw new BusinessException(SessionContext.defaultMessage,
                            new Object[] { errorMsg });
                }

                if (in.available() == 0) {
                    continue;
                }

                // Each byte is cast to a char, so a multi-byte character is appended as separate
                // chars.
                final char ch = (char) in.read();
                sb.append(ch);
                // Optimizacion:
                // * Si el ultimo caracter del patron coincide con
                // el caracter leido, trato de comparar el final
                // de la pantalla leida con el patron.
                // Esto evita hacer el endsWith en cada caracter
                // leido.
                if (ch == lastChar) {
                    if (sb.toString().endsWith(pattern)) {
                        return sb.toString();
                    }
                }
            }

        } catch (final Exception e) {
            throw BusinessException.wrapUnhandledExcepcion(LOG, e);
        } finally {
            // Logs the screen read so far whether the pattern matched or the wait failed.
            if (LOG.isDebugEnabled()) {
                LOG.debug("[SCREEN] " + sb.toString());
            }
        }
    }

    protected void write(final String pValue) {
        out.println(pValue);
        out.flush();
        if (LOG.isDebugEnabled()) {
            LOG.debug("[WRITE] " + pValue);
        }
    }

    // Same as write, but keeps the value out of the log
    private void writeSecret(final String pValue) {
        out.println(pValue);
        out.flush();
        if (LOG.isDebugEnabled()) {
            LOG.debug("[WRITE] ********");
        }
    }

    /**
     * Waits one second and reads what arrived. If that text contains "Password", it sends pSudoPwd
     * and reads one more second. If the prompt is still absent, it waits for the prompt with
     * readUntil.
     */
    public String sendCommandAuth(final String pCommand, final String pSudoPwd) {
        write(pCommand);
        String telnetScreen = readTelnetScreen();
        if (telnetScreen.indexOf("Password") != -1) {
            writeSecret(pSudoPwd);
            telnetScreen = telnetScreen + readTelnetScreen();
        }

        // indexOf finds the prompt anywhere in the text, not only at its end.
        if (telnetScreen.indexOf(prompt) == -1) {
            telnetScreen = telnetScreen + readUntil(this.prompt);
        }

        return telnetScreen;
    }

    /**
     * Sleeps one second, then reads only until nothing is available. Errors are printed and the
     * partial text is returned.
     */
    protected String readTelnetScreen() {
        final StringBuffer sb = new StringBuffer();
        try {
            Thread.sleep(1000);
            while (in.available() != 0) {
                final char ch = (char) in.read();
                sb.append(ch);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public void sendCommand(final String pCommand) {
        write(pCommand);
        readUntil(prompt);
    }

    public void sendOnlyOneCommand(final String pCommand) {
        connect();
        try {
            sendCommand(pCommand);
        } finally {
            disconnect();
        }
    }

    public void disconnect() {
        try {
            if (telnet != null) {
                // Drains pending output for one second before closing.
                readTelnetScreen();
                telnet.disconnect();
            }
        } catch (final Exception e) {
            throw BusinessException.wrapUnhandledExcepcion(LOG, e);
        }
    }

    /**
     * @param pTelnetConfig
     *            the TelnetConfig to set
     */
    public void setTelnetInfo(final Server pTelnetConfig) {
        telnetConfig = pTelnetConfig;
        // Only a Windows server changes the prompt. A later call with a UNIX server leaves it at
        // ">".
        if (pTelnetConfig != null && pTelnetConfig.isWindows()) {
            configForWindows();
        }
    }

}
