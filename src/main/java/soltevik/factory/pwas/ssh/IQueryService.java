/*
 * Calls must go in order: connect first, then any number of run calls, then disconnect. Any of
 * them may fail with RaspiQueryException.
 */
package soltevik.factory.pwas.ssh;

/**
 * Runs shell commands on a Raspberry Pi device: connect with a password, run commands, disconnect.
 */
public interface IQueryService {

    void connect(String password) throws RaspiQueryException;

    //Returns the command's output, stderr included
    String run(String command, int timeoutSeconds) throws RaspiQueryException;

    void disconnect() throws RaspiQueryException;
}
