/*
 * Wraps one TCP socket behind INetClient: open connects with a 3 s limit, Read turns the 100 ms
 * read timeout into 0 so callers can poll, and Write sends and flushes. open, close, isClosed and
 * Write share the object's monitor. Read does not share it, so a waiting read never holds up a
 * write or a close.
 */
package et.song.network;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

import et.song.network.face.INetClient;

/**
 * A TCP client on the local network. Read waits at most 100 ms and gives 0 when nothing came, -1
 * when the link is closed.
 */
public class IRTCPClient implements INetClient {

    private final String mHost;
    private final int mPort;
    private Socket mSocket = null;

    public IRTCPClient(String host, int port) {
        mHost = host;
        mPort = port;
    }

    @Override
    public synchronized int open() throws Exception {
        close();
        Socket socket = new Socket();
        socket.connect(new InetSocketAddress(mHost, mPort), 3000);
        socket.setSoTimeout(100);
        // Set only after connect succeeds. On a failed connect the field stays null from the
        // close() above, so isClosed answers true.
        mSocket = socket;
        return 0;
    }

    @Override
    public synchronized void close() throws Exception {
        if (mSocket != null) {
            mSocket.close();
            mSocket = null;
        }
    }

    @Override
    public synchronized boolean isClosed() throws Exception {
        return mSocket == null || mSocket.isClosed();
    }

    @Override
    public int Read(byte[] inBytes, int off, int len) throws Exception {
        // Copied once so that a close on another thread, between the check and the read, cannot
        // null the field under this call.
        Socket socket = mSocket;
        if (socket == null) {
            return -1;
        }
        try {
            return socket.getInputStream().read(inBytes, off, len);
        } catch (SocketTimeoutException e) {
            return 0;
        }
    }

    @Override
    public synchronized int Write(byte[] outBytes, int off, int len) throws Exception {
        mSocket.getOutputStream().write(outBytes, off, len);
        mSocket.getOutputStream().flush();
        return len;
    }
}
