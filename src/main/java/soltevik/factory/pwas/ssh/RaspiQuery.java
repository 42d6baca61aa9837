/*
 * Wraps one JSch session. connect creates and opens it, run opens a fresh exec channel for each
 * command and reads it to end of stream, and disconnect closes the session. run uses the session
 * field directly, so it needs a successful connect first. Failures are wrapped in
 * RaspiQueryException, naming the host or the command.
 */
package soltevik.factory.pwas.ssh;

import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * IQueryService over SSH (JSch) with password login. Every task makes its own instance.
 */
public class RaspiQuery implements IQueryService {

    private final String host;
    private final String user;
    private final int port;
    /**
     * This stays null until connect is called, and each connect replaces it.
     */
    private Session session;

    public RaspiQuery(String host, String user, int port) {
        this.host = host;
        this.user = user;
        this.port = port;
    }

    @Override
    public void connect(String password) throws RaspiQueryException {
        try {
            session = new JSch().getSession(user, host, port);
            session.setPassword(password);
            // The devices' host keys are not known in advance, so none is prompted for
            session.setConfig("StrictHostKeyChecking", "no");
            // Waits up to 10 seconds; a timeout surfaces as a JSchException and so as a
            // RaspiQueryException.
            session.connect(10000);
        } catch (JSchException e) {
            throw new RaspiQueryException("SSH connection to " + host + " failed", e);
        }
    }

    @Override
    public String run(String command, int timeoutSeconds) throws RaspiQueryException {
        ChannelExec channel = null;
        try {
            channel = (ChannelExec) session.openChannel("exec");
            channel.setCommand(command);
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // stdout and stderr go to the same output, so errors such as "cat: ..." come back too
            channel.setErrStream(output, true);
            InputStream in = channel.getInputStream();
            // The timeout bounds only the opening of the channel; the read loop below waits until
            // the remote command closes its output.
            channel.connect(timeoutSeconds * 1000);
            byte[] buffer = new byte[4096];
            int read;
            // read returns -1 only at end of stream, once the command has finished.
            while ((read = in.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            // Bytes are decoded only after all of them arrive, so a multibyte UTF-8 character
            // split across two reads stays whole.
            return new String(output.toByteArray(), StandardCharsets.UTF_8);
        } catch (JSchException | IOException e) {
            // The tasks give up on the first failed command, past their own disconnect
            disconnect();
            throw new RaspiQueryException("Command failed: " + command, e);
        } finally {
            if (channel != null) {
                // This runs on both success and failure, so each command's channel is released;
                // after success the session stays open for the next run.
                channel.disconnect();
            }
        }
    }

    @Override
    public void disconnect() {
        // Does nothing if connect was never called.
        if (session != null) {
            session.disconnect();
        }
    }
}
