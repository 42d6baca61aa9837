// Stands in for the Raspberry Pi device on the phone's Wi-Fi hotspot: its SSH server
// (user "pi", password login) that runs each exec command through /bin/sh -c in the
// device's home folder, with the stand-in sudo and reboot first on PATH.
package hotspot;

import org.apache.sshd.server.Environment;
import org.apache.sshd.server.ExitCallback;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.channel.ChannelSession;
import org.apache.sshd.server.command.Command;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Path;

public class PiStandIn {

    public static void main(String[] args) throws Exception {
        Path home = Path.of(args[0]).toAbsolutePath();
        int port = Integer.parseInt(args[1]);
        String path = Path.of(args[2]).toAbsolutePath() + ":/usr/local/sbin:/usr/local/bin:/usr/sbin:/usr/bin:/sbin:/bin";

        SshServer sshd = SshServer.setUpDefaultServer();
        sshd.setPort(port);
        sshd.setKeyPairProvider(new SimpleGeneratorHostKeyProvider(home.resolveSibling("pi-hostkey.ser")));
        sshd.setPasswordAuthenticator((user, password, session) ->
                "pi".equals(user) && "YOUR_SSH_PASSWORD".equals(password));
        sshd.setCommandFactory((channel, command) -> new ShCommand(command, home, path));
        sshd.start();
        System.out.println("Pi stand-in listening on " + port + ", home " + home);
        Thread.currentThread().join();
    }

    /** One exec request: /bin/sh -c command, stdout to out, stderr to err, exit status back. */
    static class ShCommand implements Command {
        private final String command;
        private final Path home;
        private final String path;
        private OutputStream out;
        private OutputStream err;
        private ExitCallback exit;

        ShCommand(String command, Path home, String path) {
            this.command = command;
            this.home = home;
            this.path = path;
        }

        /**
         * The channel's input is dropped here and commands read /dev/null instead. On a real SSH
         * server, the exec channel's input reaches the command's standard input.
         */
        @Override
        public void setInputStream(InputStream in) {
        }

        @Override
        public void setOutputStream(OutputStream out) {
            this.out = out;
        }

        @Override
        public void setErrorStream(OutputStream err) {
            this.err = err;
        }

        @Override
        public void setExitCallback(ExitCallback callback) {
            this.exit = callback;
        }

        @Override
        public void start(ChannelSession channel, Environment env) {
            new Thread(this::run, "pi-exec").start();
        }

        private void run() {
            int code = 255;
            try {
                ProcessBuilder pb = new ProcessBuilder("/bin/sh", "-c", command)
                        .directory(home.toFile())
                        .redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")));
                pb.environment().put("PATH", path);
                pb.environment().put("HOME", home.toString());
                Process p = pb.start();
                Thread errPump = new Thread(() -> pump(p.getErrorStream(), err));
                errPump.start();
                pump(p.getInputStream(), out);
                errPump.join();
                code = p.waitFor();
            } catch (IOException | InterruptedException e) {
                try {
                    err.write((e + "\n").getBytes());
                    err.flush();
                } catch (IOException ignored) {
                }
            }
            exit.onExit(code);
        }

        private static void pump(InputStream from, OutputStream to) {
            try {
                from.transferTo(to);
                to.flush();
            } catch (IOException ignored) {
            }
        }

        @Override
        public void destroy(ChannelSession channel) {
        }
    }
}
