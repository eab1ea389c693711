/*
 * Exercises FTPTransfer, TelnetProcessor and MD5 against local servers. Before each test a
 * FakeFtpServer starts on a port of its own choosing, with an in-memory Unix file system, one
 * account rooted at /pub and an extra XMD5 command that replies with the MD5 of a stored file; it
 * stops after each test, together with any telnet stub process. Tests upload and download text and
 * binary files. A text-mode upload of binary bytes under MD5 integrity, and a wrong password, must
 * both fail as BusinessException. Other tests run commands over telnet and compare the MD5 of a
 * whole file and of a byte range with a reference digest.
 */
package com.lorsavan.remote;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lorsavan.exception.BusinessException;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.mockftpserver.core.command.Command;
import org.mockftpserver.core.session.Session;
import org.mockftpserver.core.util.IoUtil;
import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.command.AbstractFakeCommandHandler;
import org.mockftpserver.fake.filesystem.DirectoryEntry;
import org.mockftpserver.fake.filesystem.FileEntry;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;

public class RemoteTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final FakeFtpServer ftpServer = new FakeFtpServer();
    private final UnixFakeFileSystem fileSystem = new UnixFakeFileSystem();
    private Process telnetServer;

    private static String md5(byte[] pBytes) throws Exception {
        // BigInteger with signum 1 reads the digest as positive, and %032X restores any leading
        // zero bytes, giving always 32 uppercase hex digits.
        return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(pBytes)));
    }

    /** XMD5 "name": the MD5 of the bytes that the server stored under that name. */
    public static class Xmd5CommandHandler extends AbstractFakeCommandHandler {
        protected void handle(Command pCommand, Session pSession) {
            // Quotes are stripped from the name, which is then resolved against the session's
            // current directory.
            String path = getRealPath(pSession, pCommand.getRequiredParameter(0).replace("\"", ""));
            try {
                pSession.sendReply(250, md5(IoUtil.readBytes(((FileEntry) getFileSystem().getEntry(path))
                        .createInputStream())));
            } catch (Exception e) {
                // Any failure, such as a missing entry or a directory in place of a file, is
                // answered with 550 and the exception text.
                pSession.sendReply(550, e.toString());
            }
        }
    }

    @Before
    public void startFtpServer() throws Exception {
        fileSystem.add(new DirectoryEntry("/pub"));
        ftpServer.setFileSystem(fileSystem);
        // Port 0 lets the server choose; the chosen port is read back with getServerControlPort
        // after start.
        ftpServer.setServerControlPort(0);
        ftpServer.addUserAccount(new UserAccount("user", "secret", "/pub"));
        ftpServer.setCommandHandler("XMD5", new Xmd5CommandHandler());
        ftpServer.start();
        // The server starts on its own thread, so the loop waits until it is up before tests
        // connect.
        while (!ftpServer.isStarted()) {
            Thread.sleep(10);
        }
    }

    @After
    public void stopServers() {
        ftpServer.stop();
        // Only the telnet test starts this process.
        if (telnetServer != null) {
            telnetServer.destroy();
        }
    }

    private Server server(int pPort, String pPassword, String pDataIntegrity) {
        Server server = new Server();
        server.setHost("127.0.0.1");
        server.setPort(pPort);
        server.setUser("user");
        server.setPassword(pPassword);
        server.setOs(Server.OS_UNIX);
        server.setDataIntegrity(pDataIntegrity);
        return server;
    }

    private byte[] stored(String pPath) throws Exception {
        return IoUtil.readBytes(((FileEntry) fileSystem.getEntry(pPath)).createInputStream());
    }

    @Test
    public void ftpUploadChecksIntegrity() throws Exception {
        FTPTransfer transfer = new FTPTransfer(server(ftpServer.getServerControlPort(), "secret", Server.DATAINT_MD5));
        File text = folder.newFile("a.txt");
        Files.write(text.toPath(), "uno\r\ndos\r\n".getBytes());
        // put returns the remote path as directory plus file name, and the CRLF line ends are
        // stored byte for byte.
        assertEquals(new File("/pub/a.txt"), transfer.put(text, "/pub"));
        assertArrayEquals("uno\r\ndos\r\n".getBytes(), stored("/pub/a.txt"));

        File binary = folder.newFile("b.bin");
        // Lone CR, LF and byte 255 would be altered by a text-mode transfer, so only binary mode
        // keeps these bytes exact.
        byte[] bytes = { 0, 13, 10, 10, (byte) 255, 13 };
        Files.write(binary.toPath(), bytes);
        transfer.setBinary();
        transfer.put(binary, "/pub");
        assertArrayEquals(bytes, stored("/pub/b.bin"));
        // The /pub/sub directory is created in the fake file system before uploading into it.
        fileSystem.add(new DirectoryEntry("/pub/sub"));
        File other = folder.newFile("c.txt");
        Files.write(other.toPath(), "tres\r\n".getBytes());
        transfer.put(other, "/pub/sub");
        assertArrayEquals("tres\r\n".getBytes(), stored("/pub/sub/c.txt"));

        // Back in text mode, sending the binary file under MD5 integrity must fail with
        // "message.freedom".
        transfer.setText();
        try {
            transfer.put(binary, "/pub");
            fail("the text transfer changed the bytes");
        } catch (BusinessException e) {
            assertEquals("message.freedom", e.getErrorCode());
        }
        try {
            // The wrong password is refused at login; the exception text carries the FTP client's
            // refusal message.
            new FTPTransfer(server(ftpServer.getServerControlPort(), "wrong", Server.DATAINT_NONE)).put(text, "/pub");
            fail("wrong password");
        } catch (BusinessException e) {
            assertTrue(e.toString().contains("FTP server refused connection."));
        }
    }

    @Test
    public void ftpDownloadKeepsBinaryBytes() throws Exception {
        // Binary mode must keep CR, LF, 0 and 200 exactly as stored.
        byte[] bytes = { 'a', 13, 10, 'b', 0, (byte) 200 };
        FileEntry entry = new FileEntry("/pub/c.bin");
        entry.setContents(bytes);
        fileSystem.add(entry);
        FTPTransfer transfer = new FTPTransfer(server(ftpServer.getServerControlPort(), "secret", Server.DATAINT_NONE));
        transfer.setBinary();
        // The destination ends with a separator, and get returns it joined with the remote base
        // name.
        String destination = folder.getRoot().getPath() + File.separator;
        File local = transfer.get(new File("/pub/c.bin"), destination);
        assertEquals(new File(destination + "c.bin"), local);
        assertArrayEquals(bytes, Files.readAllBytes(local.toPath()));
        FileEntry text = new FileEntry("/pub/d.txt");
        text.setContents("uno\r\ndos\r\n");
        fileSystem.add(text);
        transfer.setText();
        local = transfer.get(new File("/pub/d.txt"), destination);
        // In text mode the CRLF line ends arrive as the local line separator, so "uno\r\ndos\r\n"
        // splits into "uno", "dos" and a trailing "".
        assertEquals(Arrays.asList("uno", "dos", ""), Arrays.asList(new String(Files.readAllBytes(local.toPath()))
                .split(System.lineSeparator(), -1)));
    }

    @Test
    public void telnetRunsCommandsAfterLogin() throws Exception {
        int port;
        // The free port is released before the stub server binds it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Starts the stub telnet server as a separate JVM running a single-file source program,
        // with port, user and password as arguments; its error output is merged into standard
        // output.
        telnetServer = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "stubs/TelnetServer.java", String.valueOf(port), "user", "secret").redirectErrorStream(true).start();
        // Blocks until the stub writes its first output line before connecting.
        new BufferedReader(new InputStreamReader(telnetServer.getInputStream())).readLine();

        TelnetProcessor telnet = new TelnetProcessor();
        telnet.setTelnetInfo(server(port, "secret", Server.DATAINT_NONE));
        telnet.connect();
        File written = new File(folder.getRoot(), "hola.txt");
        // The stub runs the command on the same file system, so the test can read the file it
        // writes.
        telnet.sendCommand("echo hola > " + written.getPath());
        assertEquals(Arrays.asList("hola"), Files.readAllLines(written.toPath()));
        telnet.sendLs();
        // sendCommandAuth also sends the password for the sudo prompt; the returned output
        // includes the file's text.
        assertTrue(telnet.sendCommandAuth("sudo cat " + written.getPath(), "secret").contains("hola"));
        telnet.disconnect();

        File other = new File(folder.getRoot(), "otro.txt");
        // The instance initializer sets the server info; sendOnlyOneCommand is called without
        // connect, and the file exists afterwards.
        new TelnetProcessor() {
            {
                setTelnetInfo(server(port, "secret", Server.DATAINT_NONE));
            }
        }.sendOnlyOneCommand("touch " + other.getPath());
        assertTrue(other.exists());
    }

    @Test
    public void md5OfFileAndRange() throws Exception {
        byte[] bytes = new byte[10000];
        for (int i = 0; i < bytes.length; i++) {
            // i * 7 is cut down to a byte, so the values repeat with wraparound.
            bytes[i] = (byte) (i * 7);
        }
        File file = folder.newFile("d.bin");
        Files.write(file.toPath(), bytes);
        assertEquals(md5(bytes), new MD5().computeMD5(file, 0L, file.length()));
        // The result equals the MD5 of copyOfRange(100, 5000), so the third argument is an
        // exclusive end offset and not a length: the range covers 4900 bytes.
        assertEquals(md5(Arrays.copyOfRange(bytes, 100, 5000)), new MD5().computeMD5(file, 100L, 5000L));
    }
}
