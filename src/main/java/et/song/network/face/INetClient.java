/*
 * Lists the five calls a link must offer: open and close it, ask whether it is closed, and read or
 * write a byte range.
 */
package et.song.network.face;

/**
 * A network client that ETNetClientAdapter turns into a transmitter.
 */
public interface INetClient {
    int open() throws Exception;

    void close() throws Exception;

    boolean isClosed() throws Exception;

    int Read(byte[] inBytes, int off, int len) throws Exception;

    int Write(byte[] outBytes, int off, int len) throws Exception;
}
