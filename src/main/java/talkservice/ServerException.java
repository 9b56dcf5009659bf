package talkservice;

import org.apache.thrift.TException;

/** An error the talk server answered with (as opposed to a failed connection). */
public class ServerException extends TException {
    public ServerException(String message) {
        super(message);
    }
}
