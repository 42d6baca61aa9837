/*
 * Checked exception from IQueryService methods, carrying a message that names the host or command
 * and the underlying cause.
 */
package soltevik.factory.pwas.ssh;

/**
 * Any failure to reach the device or to run a command on it.
 */
public class RaspiQueryException extends Exception {

    public RaspiQueryException(String message, Throwable cause) {
        super(message, cause);
    }
}
