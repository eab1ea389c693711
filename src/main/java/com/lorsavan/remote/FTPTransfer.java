/*
 * Uploads and downloads single files over FTP with Apache Commons Net, using the host, port,
 * credentials and integrity mode of a Server. Each put or get opens its own session through
 * connect, sets ASCII or binary mode from the binary flag, streams the file and logs out. The ftp
 * field holds only the current session. Failures surface as BusinessException, including a refused
 * login, a failed transfer or an MD5 mismatch on upload. The mode starts as text; call setText or
 * setBinary before a transfer to change it.
 */
package com.lorsavan.remote;

import com.lorsavan.exception.BusinessException;
import com.lorsavan.support.SessionContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.log4j.Logger;

public class FTPTransfer {

    protected static final Logger LOG = Logger.getLogger(FTPTransfer.class);

    protected Server ftpConfig;

    /**
     * Replaced by a new client on every connect, so disconnect needs a prior connect.
     */
    protected FTPClient ftp;

    protected boolean binary = false;

    public FTPTransfer(final Server pFtpConfig) {
        super();
        ftpConfig = pFtpConfig;
    }

    public void connect() {

        ftp = new FTPClient();

        int reply;
        try {
            // The default port has to be set before connect(host), because that overload connects
            // on the default port.
            ftp.setDefaultPort(ftpConfig.getPort());
            ftp.connect(ftpConfig.getHost());
            ftp.login(ftpConfig.getUser(), ftpConfig.getPassword());
            LOG.info("FTP Connected to " + ftpConfig.getHost() + ". Reply String: " + ftp.getReplyString());
            // This reads the reply to the login command, the last one sent. A code outside the 2xx
            // range ends the session before failing.
            reply = ftp.getReplyCode();
            if (!FTPReply.isPositiveCompletion(reply)) {
                ftp.disconnect();
                String cause = "FTP server refused connection.";
                throw new BusinessException(SessionContext.defaultMessage, new Object[] { cause });
            }
        } catch (final Exception e) {
            // Any exception here, including the one thrown just above, goes through the shared
            // wrapper.
            throw BusinessException.wrapUnhandledExcepcion(LOG, e);
        }
    }

    public File put(final File pLocalFile, final String pDesPath) {
        try {
            connect();

            String localFullName = pLocalFile.getPath();

            localFullName.replace('\\', '/');

            // build the remote file name and open the local file to be uploaded
            String remoteFullName = pDesPath + "/" + pLocalFile.getName();

            final InputStream input = new FileInputStream(localFullName);

            LOG.debug("Transfiriendo (type: " + (binary ? "BINARY" : "TEXT") + ") [Local] " + localFullName
                    + " --> [" + ftpConfig.getHost() + "] " + remoteFullName);

            ftp.setFileType(binary ? FTP.BINARY_FILE_TYPE : FTP.ASCII_FILE_TYPE);
            final boolean grabado;
            // The inner try closes the local stream even when storeFile throws.
            try {
                grabado = ftp.storeFile(remoteFullName, input);
            } finally {
                input.close();
            }

            // The check sends a command over the same connection, so it must run before the
            // session is closed.
            final boolean validIntegrity = validIntegrityData(pLocalFile, remoteFullName);

            if (!grabado || !validIntegrity) {
                // handledError closes the session and throws, so the disconnect below runs only on
                // success.
                handledError();
            }

            LOG.debug("File was sent succesfully.");

            disconnect();

            // The returned File names the path on the server, so local checks on it say nothing
            // about the upload.
            return new File(remoteFullName);
        } catch (final Exception e) {

            throw BusinessException.wrapUnhandledExcepcion(LOG, e);
        }

    }

    public File get(final File pRemoteFile, final String pDestFile) {

        try {
            connect();

            // create the stream for the file to be downloaded

            String localFullName = pDestFile + pRemoteFile.getName();

            // pDestFile is joined without a separator, so it must end with one: "/tmp/" and
            // "a.txt" give "/tmp/a.txt".
            final OutputStream output = new FileOutputStream(localFullName);
            LOG.debug("Transfiriendo (type: " + (binary ? "BINARY" : "TEXT") + ") " + localFullName + " <-- ["
                    + ftpConfig.getHost() + "] " + pRemoteFile);

            ftp.setFileType(binary ? FTP.BINARY_FILE_TYPE : FTP.ASCII_FILE_TYPE);

            final boolean grabado;
            try {
                // Backslashes in the remote path become forward slashes before the request.
                grabado = ftp.retrieveFile(pRemoteFile.getPath().replace('\\', '/'), output);
            } finally {
                output.close();
            }

            if (!grabado) {
                handledError();
            }

            LOG.debug("File was sent succesfully.");

            disconnect();

            return new File(localFullName);
        } catch (final Exception e) {

            throw BusinessException.wrapUnhandledExcepcion(LOG, e);
        }
    }

    /**
     * En caso de error
     */
    private void handledError() throws IOException {
        // The reply is captured first, because logout replaces the reply string.
        String error = ftp.getReplyString();
        ftp.logout();
        ftp.disconnect();
        String cause = "File was not sent succesfully: " + error;
        throw new BusinessException(SessionContext.defaultMessage, new Object[] { cause });
    }

    /**
     * Valida la integridad de los datos.
     */
    private boolean validIntegrityData(final File localFile, final String pRemoteFullName) throws IOException {
        boolean validIntegrity = true;
        // Calculo los checksum en caso que la bandera
        // indique que se debe hacer
        if (Server.DATAINT_MD5.equals(ftpConfig.getDataIntegrity())) {

            String md5remoto;

            // El archivo remoto es el que se acaba de grabar, en su directorio destino
            ftp.sendCommand("XMD5 \"" + pRemoteFullName + "\"");

            md5remoto = ftp.getReplyString();
            md5remoto = md5remoto.substring(md5remoto.indexOf(" ") + 1);
            md5remoto = md5remoto.trim();

            final MD5 md5 = new MD5();
            String md5local = null;
            try {
                // Hashes the whole file, from 0 to its length. If hashing throws, md5local stays
                // null and the comparison below fails.
                md5local = md5.computeMD5(localFile, 0L, localFile.length());
            } catch (final Exception e) {
                e.printStackTrace();
            }
            LOG.debug("MD5 Remoto: " + md5remoto);
            LOG.debug("MD5 Local: " + md5local);

            // The comparison is case-sensitive, and MD5 returns upper-case hex, so the server must
            // also reply in upper case.
            if (!md5remoto.equals(md5local)) {
                validIntegrity = false;
            }
        }
        return validIntegrity;
    }

    public void disconnect() throws IOException {
        ftp.logout();
        ftp.disconnect();
    }

    public void setText() {
        binary = false;
    }

    public void setBinary() {
        binary = true;
    }

}
