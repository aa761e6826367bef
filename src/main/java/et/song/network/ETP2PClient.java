/*
 * Exposes TKP2PExClient through INetClient so that ETNetClientAdapter can wrap it; every method
 * forwards to the superclass with its arguments unchanged.
 */
package et.song.network;

import et.song.network.face.INetClient;

public class ETP2PClient extends TKP2PExClient implements INetClient {


	public ETP2PClient(String key, String user, String pwd) {
		super(key, user, pwd);
	}
	


	@Override
	public boolean isClosed() throws Exception {
		return super.isClosed();
	}	
	
	@Override
	public int open() {
		return super.open();
	}

	@Override
	public void close() throws Exception {
		super.close();
		
	}

	/**
	 * Returns whatever the superclass Write returns; no offset or length checks happen here.
	 */
	public int Write(byte[] outBytes, int offset, int length) throws Exception {
		return super.Write(outBytes, offset, length);
	}

	public int Read(byte[] inBytes, int offset, int length) throws Exception {
		return super.Read(inBytes, offset, length);
	}

}
