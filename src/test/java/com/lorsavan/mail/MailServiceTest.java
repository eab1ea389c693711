/*
 * Sends mail through MailService to a GreenMail SMTP server that starts on a fresh free port
 * before each test and stops after it. It then reads the received MIME messages back. describe
 * flattens a message's part tree depth-first into strings for text, file names and content ids, so
 * a single assertion checks a mail's whole structure in order. Another test points the service at
 * a port where nothing listens and expects the failure as a BusinessException.
 */
package com.lorsavan.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.lorsavan.exception.BusinessException;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.core.io.Resource;
import org.springframework.mail.javamail.JavaMailSenderImpl;

public class MailServiceTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private GreenMail greenMail;
    private int port;

    /**
     * Binding to port 0 lets the system pick a free port; the socket is closed before returning,
     * so the port is free only at that moment.
     */
    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    @Before
    public void startServer() throws Exception {
        this.port = freePort();
        // GreenMail listens for SMTP only, on the loopback address.
        this.greenMail = new GreenMail(new ServerSetup(this.port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        this.greenMail.start();
    }

    @After
    public void stopServer() {
        this.greenMail.stop();
    }

    private MailService service(int pPort) {
        JavaMailSenderImpl sender = new JavaMailSenderImpl();
        sender.setHost("127.0.0.1");
        sender.setPort(pPort);
        return new MailService(sender, "app@lorsavan.com");
    }

    /** Texts, file names and content ids of the parts, in order. */
    private static void describe(Part pPart, List<String> pOut) throws Exception {
        // Multipart content is walked recursively, so nested multiparts such as an inline part
        // inside the main body are reached in order.
        if (pPart.getContent() instanceof Multipart) {
            Multipart multipart = (Multipart) pPart.getContent();
            for (int i = 0; i < multipart.getCount(); i++) {
                describe(multipart.getBodyPart(i), pOut);
            }
        } else if (pPart.getHeader("Content-ID") != null) {
            pOut.add("cid " + pPart.getHeader("Content-ID")[0]);
        } else {
            // Attachment parts carry a file name; body text parts don't.
            pOut.add(pPart.getFileName() != null ? "file " + pPart.getFileName() : "text " + pPart.getContent());
        }
    }

    private List<String> received(int pIndex) throws Exception {
        MimeMessage message = this.greenMail.getReceivedMessages()[pIndex];
        List<String> parts = new ArrayList<String>();
        // The first line of each description is the subject and the first recipient.
        parts.add(message.getSubject() + " -> " + message.getAllRecipients()[0]);
        describe(message, parts);
        return parts;
    }

    @Test
    public void sendsTheThreeKinds() throws Exception {
        MailService mail = service(this.port);
        mail.send("ana@lorsavan.com", "Hola", "Texto simple");
        File report = this.folder.newFile("reporte.txt");
        Files.write(report.toPath(), "datos".getBytes());
        mail.send("ana@lorsavan.com", "Reporte", "Ver adjunto", report);
        mail.send("ana@lorsavan.com", new IEmailMessageProvider() {
            public String getSubject() { return "Boletin"; }
            public String getBody() { return "Con logo"; }
            public Map<String, Resource> getInlineFiles() {
                // The subclass gives the resource a file name, from which addInline determines the
                // content type.
                return Collections.<String, Resource>singletonMap("logo", new ByteArrayResource(new byte[] { 1 }) {
                    public String getFilename() { return "logo.png"; }
                });
            }
            public File[] getAttachments() { return new File[] { report }; }
        });

        assertEquals(List.of("Hola -> ana@lorsavan.com", "text Texto simple"), received(0));
        // The attachment part comes after the body text.
        assertEquals(List.of("Reporte -> ana@lorsavan.com", "text Ver adjunto", "file reporte.txt"), received(1));
        assertEquals(List.of("Boletin -> ana@lorsavan.com", "text Con logo", "cid <logo>", "file reporte.txt"),
                received(2));
    }

    @Test
    public void unreachableServerGivesBusinessException() throws Exception {
        try {
            // freePort is called without a server on it, so the connection is refused and the
            // failure is wrapped as "message.freedom".
            service(freePort()).send("ana@lorsavan.com", "Hola", "Texto");
            fail();
        } catch (BusinessException e) {
            assertEquals("message.freedom", e.getErrorCode());
        }
    }
}
