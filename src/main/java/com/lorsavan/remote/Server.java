/*
 * Holds connection settings for a remote host: address, port, credentials, remote path, operating
 * system and data integrity mode. The OS and integrity values are the string constants below. The
 * OS defaults to Windows and integrity to none. isUnix and isWindows compare exactly, so a value
 * that matches neither constant makes both return false.
 */
package com.lorsavan.remote;

public class Server {

    public static final String OS_UNIX = "UNIX";
    public static final String OS_WINDOS = "WINDOWS";
    public static final String DATAINT_NONE = "NONE";
    public static final String DATAINT_MD5 = "MD5";

    private String host;

    /**
     * Stays 0 until set. TelnetProcessor treats -1 as a request for the client's default port.
     */
    private int port;

    private String user;

    private String password;

    private String remotePath;

    private String os = OS_WINDOS;

    private String dataIntegrity = DATAINT_NONE;

    public String getHost() {
        return host;
    }

    public void setHost(final String pHost) {
        host = pHost;
    }

    public int getPort() {
        return port;
    }

    public void setPort(final int pPort) {
        port = pPort;
    }

    public String getUser() {
        return user;
    }

    public void setUser(final String pUser) {
        user = pUser;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(final String pPassword) {
        password = pPassword;
    }

    public String getRemotePath() {
        // Rewrites the stored path to the OS separator on each read: "a/b" becomes "a\b" for any
        // OS that is not UNIX. A path must be set before this is called.
        if (isUnix()) {
            remotePath = remotePath.replace('\\', '/');
        } else {
            remotePath = remotePath.replace('/', '\\');
        }

        return remotePath;
    }

    public void setRemotePath(final String pRemotePath) {
        this.remotePath = pRemotePath;
    }

    public String getOs() {
        return os;
    }

    public void setOs(final String pOs) {
        os = pOs;
    }

    public String getDataIntegrity() {
        return dataIntegrity;
    }

    /**
     * @param pDataIntegrity
     *            Se puede pasar Server.DATAINT_MD5 o Server.DATAINT_NONE
     */
    public void setDataIntegrity(final String pDataIntegrity) {
        dataIntegrity = pDataIntegrity;
    }

    /**
     * Retorna true si es UNIX
     * 
     * @return boolean
     */
    public boolean isUnix() {
        return OS_UNIX.equals(this.os);
    }

    /**
     * Retorna true si es Windows
     * 
     * @return boolean
     */
    public boolean isWindows() {
        return OS_WINDOS.equals(this.os);
    }
}
