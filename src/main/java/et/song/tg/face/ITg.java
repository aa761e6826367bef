/*
 * Declares open with a completion callback, close, read and write with a buffer and a length, and
 * ioctl with a request number.
 */
package et.song.tg.face;

/**
 * A transmitter: the link to the IR hub that key codes are written to and learned codes read from.
 */
public interface ITg {
    void open(IFinish finish) throws Exception;

    void close() throws Exception;

    int read(byte[] buffer, int length) throws Exception;

    int write(byte[] buffer, int length) throws Exception;

    void ioctl(int request) throws Exception;
}
