/*
 * Same pass-through as ETP2PClient, but over TKP2PExClientClock, so it can serve as an INetClient;
 * each method calls the superclass method with the same arguments.
 */
package et.song.network;

import et.song.network.face.INetClient;

public class ETP2PClientClock extends TKP2PExClientClock implements INetClient {

	public ETP2PClientClock(String key, String user, String pwd) {
		super(key, user, pwd);
	}
	


	@Override
	public boolean isClosed() throws Exception {
		return super.isClosed();
	}	
	
	@Override
	public int open() {
		// When wrapped by ETNetClientAdapter, this result is read by its ConnectThread, where a
		// negative value is reported as failure.
		return super.open();
	}

	@Override
	public void close() throws Exception {
		super.close();
		
	}

	public int Write(byte[] outBytes, int offset, int length) throws Exception {
		return super.Write(outBytes, offset, length);
	}

	public int Read(byte[] inBytes, int offset, int length) throws Exception {
		return super.Read(inBytes, offset, length);
	}

}
