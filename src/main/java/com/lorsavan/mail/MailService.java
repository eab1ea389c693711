/*
 * Sends mail through a JavaMailSender using one fixed sender address. The three public send
 * overloads all funnel into one private send. That method builds a multipart MIME message with
 * sender, recipient, subject and plain text body, then adds the optional inline resources and file
 * attachments. The provider overload takes subject, body, inline files and attachments from an
 * IEmailMessageProvider. Any failure while building or sending comes back as the BusinessException
 * returned by wrapUnhandledExcepcion, which gets LOG.
 */
package com.lorsavan.mail;

import com.lorsavan.exception.BusinessException;

import java.io.File;
import java.util.Map;

import javax.mail.internet.MimeMessage;

import org.apache.log4j.Logger;
import org.springframework.core.io.Resource;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.mail.javamail.MimeMessageHelper;

/**
 * Sends mails through a JavaMailSender from one sender's address.
 */
public class MailService implements IMailService {

    protected static final Logger LOG = Logger.getLogger(MailService.class);

    private JavaMailSender mailSender;

    private String fromEmail;

    /**
     * @param pMailSender sender that reaches the mail server
     * @param pFromEmail address that sends the mails
     */
    public MailService(JavaMailSender pMailSender, String pFromEmail) {
        this.mailSender = pMailSender;
        this.fromEmail = pFromEmail;
    }

    public void send(String toEmail, String subject, String body) {
        send(toEmail, subject, body, null, null);
    }

    /**
     * A call with no files resolves to the three-argument overload, because Java prefers a
     * non-varargs match; an empty array would just add no attachments.
     */
    public void send(String toEmail, String subject, String body, File... attachments) {
        send(toEmail, subject, body, null, attachments);
    }

    public void send(String toEmail, IEmailMessageProvider message) {
        // Each getter is called once; a null map or a null array means that part is left out.
        send(toEmail, message.getSubject(), message.getBody(), message.getInlineFiles(), message.getAttachments());
    }

    /**
     * Builds and sends the mail; each inline file goes under its content id, each attachment under its own name.
     */
    private void send(String pToEmail, String pSubject, String pBody, Map<String, Resource> pInlineFiles,
            File[] pAttachments) {
        try {
            MimeMessage mimeMessage = this.mailSender.createMimeMessage();
            // The true flag turns on multipart mode, which MimeMessageHelper needs before
            // addInline or addAttachment will work.
            MimeMessageHelper helper = new MimeMessageHelper(mimeMessage, true);
            helper.setFrom(this.fromEmail);
            helper.setTo(pToEmail);
            helper.setSubject(pSubject);
            // The single-argument setText sets the body as plain text, not HTML.
            helper.setText(pBody);
            if (pInlineFiles != null) {
                for (Map.Entry<String, Resource> inlineFile : pInlineFiles.entrySet()) {
                    // The map key becomes the Content-ID, which MimeMessageHelper wraps in angle
                    // brackets, e.g. "logo" becomes "<logo>".
                    helper.addInline(inlineFile.getKey(), inlineFile.getValue());
                }
            }
            if (pAttachments != null) {
                for (File attachment : pAttachments) {
                    // Only the last path segment, File.getName, names the attachment.
                    helper.addAttachment(attachment.getName(), attachment);
                }
            }
            this.mailSender.send(mimeMessage);
        } catch (Exception e) {
            // Catching Exception covers both messaging and runtime failures; an unreachable server
            // ends here too and yields code "message.freedom".
            throw BusinessException.wrapUnhandledExcepcion(LOG, e);
        }
    }
}
