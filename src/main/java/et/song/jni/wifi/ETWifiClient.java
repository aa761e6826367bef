/*
 * Adapts an ETNetClientAdapter to ITg. Each method forwards its arguments and result unchanged,
 * and any exception passes straight through; the class keeps no state beyond the adapter.
 */
package et.song.jni.wifi;

import et.song.network.ETNetClientAdapter;
import et.song.tg.face.IFinish;
import et.song.tg.face.ITg;

/**
 * The transmitter over a Wi-Fi (LAN) network client: hands every call to its adapter.
 */
public class ETWifiClient implements ITg {

    private final ETNetClientAdapter mAdapter;

    public ETWifiClient(ETNetClientAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * Gives callers the adapter itself, for anything ITg does not expose.
     */
    public ETNetClientAdapter GetAdapter() {
        return mAdapter;
    }

    @Override
    public void open(IFinish finish) throws Exception {
        mAdapter.open(finish);
    }

    @Override
    public void close() throws Exception {
        mAdapter.close();
    }

    @Override
    public int read(byte[] buffer, int length) throws Exception {
        return mAdapter.read(buffer, length);
    }

    @Override
    public int write(byte[] buffer, int length) throws Exception {
        return mAdapter.write(buffer, length);
    }

    @Override
    public void ioctl(int request) throws Exception {
        mAdapter.ioctl(request);
    }
}
