/*
 * Stand-in for a Telnet server (the remote host that TelnetProcessor logs in to). Not a full
 * Telnet: it listens on 127.0.0.1, asks "login: " and "password: ", closes on a wrong pair, then
 * shows "$ " and runs each line with /bin/sh -c, sending back its output and the prompt. A line
 * that starts with "sudo " first asks "Password: " and runs the rest after the right password.
 * Start: java stubs/TelnetServer.java <port> <user> <password>
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class TelnetServer {

    private static final int IAC = 255;

    public static void main(String[] pArgs) throws IOException {
        ServerSocket server = new ServerSocket(Integer.parseInt(pArgs[0]), 5, InetAddress.getByName("127.0.0.1"));
        System.out.println("Telnet stand-in listening on 127.0.0.1:" + server.getLocalPort());
        while (true) {
            Socket socket = server.accept();
            new Thread(() -> serve(socket, pArgs[1], pArgs[2])).start();
        }
    }

    private static void serve(Socket pSocket, String pUser, String pPassword) {
        try (Socket socket = pSocket) {
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            send(out, "login: ");
            String user = readLine(in);
            send(out, "password: ");
            if (!pUser.equals(user) || !pPassword.equals(readLine(in))) {
                send(out, "Login incorrect\r\n");
                return;
            }
            send(out, "$ ");
            for (String line = readLine(in); line != null; line = readLine(in)) {
                if (line.startsWith("sudo ")) {
                    send(out, "Password: ");
                    if (!pPassword.equals(readLine(in))) {
                        send(out, "\r\nsudo: incorrect password\r\n$ ");
                        continue;
                    }
                    line = line.substring(5);
                }
                Process process = new ProcessBuilder("/bin/sh", "-c", line).redirectErrorStream(true).start();
                send(out, new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8)
                        .replace("\n", "\r\n") + "$ ");
            }
        } catch (IOException e) {
            System.err.println("Telnet stand-in: " + e);
        }
    }

    private static void send(OutputStream pOut, String pText) throws IOException {
        pOut.write(pText.getBytes(StandardCharsets.UTF_8));
        pOut.flush();
    }

    /** One line without its CR, NUL or Telnet option bytes; null at the end of the stream. */
    private static String readLine(InputStream pIn) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = pIn.read(); b != '\n'; b = pIn.read()) {
            if (b == -1) {
                return null;
            } else if (b == IAC) {
                int command = pIn.read();
                if (command >= 251 && command <= 254) {
                    pIn.read();
                }
            } else if (b != '\r' && b != 0) {
                line.write(b);
            }
        }
        return line.toString(StandardCharsets.UTF_8);
    }
}
