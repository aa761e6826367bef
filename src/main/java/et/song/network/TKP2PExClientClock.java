/*
 * Wraps a peer-to-peer AV session as an INetClient. open() initialises the IOTC and AV layers and
 * connects by UID, trying up to three times, and stores the session id and AV channel index that
 * every later call uses. Write frames a payload with an 8-byte header and sends it as an IO
 * control message, while Write(cmd, ...) sends raw commands and backs the start/stop video and
 * audio helpers. Read and the ReadVideo/ReadAudio methods pull replies and frame data from the
 * same channel, and close() tears everything down and marks the client closed.
 */
package et.song.network;

import com.tutk.IOTC.AVAPIs;
import com.tutk.IOTC.IOTCAPIs;

import et.song.network.face.INetClient;

public class TKP2PExClientClock implements INetClient {
	/**
	 * Negative means no AV channel is open; isClosed relies on this, and close resets it to -1.
	 */
	private int mAVIndex = -1;
	private int mSID = 0;
	private String mUID;
	private String mUser;
	private String mPwd;

	public TKP2PExClientClock(String uid, String user, String pwd) {
		mUID = uid;
		mUser = user;
		mPwd = pwd;
	}

	@Override
	public boolean isClosed() throws Exception {
		return mAVIndex < 0;
	}

	@Override
	public int open() {
		int i;
		// Each attempt reinitialises both layers because a failed connect() deinitialises them; i
		// reaches 3 only when all three attempts fail, which makes open return -1.
		for (i = 0; i < 3; i++) {
			IOTCAPIs.IOTC_Initialize(0,
					"m1.iotcplatform.com", "m2.iotcplatform.com",
					"m4.iotcplatform.com", "m5.iotcplatform.com");
			AVAPIs.avInitialize(3); // max num of channels=3
			if (connect() >= 0)
				break;
		}
		return i == 3 ? -1 : 0;
	}

	private int connect() {
		int ret = 0;
		// The AV index returned below decides success; on failure the session and both layers are
		// released so the next attempt in open starts from scratch.
		mSID = IOTCAPIs.IOTC_Connect_ByUID(mUID);
		mAVIndex = AVAPIs.avClientStart(mSID, mUser, mPwd, 10,
				new int[1], 0);

		if (mAVIndex < 0) {
			AVAPIs.avDeInitialize();
			IOTCAPIs.IOTC_Session_Close(mSID);
			IOTCAPIs.IOTC_DeInitialize();
			ret=-1;
		}
		return ret;
	}

	@Override
	public void close() throws Exception {
		// Releases in reverse order of setup: AV channel, AV layer, session, then IOTC layer.
		AVAPIs.avClientStop(mAVIndex);
		AVAPIs.avDeInitialize();
		IOTCAPIs.IOTC_Session_Close(mSID);
		IOTCAPIs.IOTC_DeInitialize();
		mAVIndex = -1;
	}

	@Override
	public int Write(byte[] outBytes, int off, int len) throws Exception {
		// Builds an 8-byte header followed by the whole payload; bytes 4-7 hold the payload length
		// big-endian, e.g. a 300-byte payload gives 00 00 01 2C.
		byte[] dstSrc = new byte[outBytes.length + 8];
		dstSrc[0] = 13;
		dstSrc[1] = 0;
		dstSrc[2] = 0xf;
		dstSrc[3] = 1;
		dstSrc[7] = (byte) (outBytes.length & 0xff);
		dstSrc[6] = (byte) ((outBytes.length & 0xff00) >> 8);
		dstSrc[5] = (byte) ((outBytes.length & 0xff0000) >> 16);
		dstSrc[4] = (byte) ((outBytes.length & 0xff000000) >> 24);

		System.arraycopy(outBytes, 0, dstSrc, 8, outBytes.length);
		return AVAPIs.avSendIOCtrl(mAVIndex, 0xf002, dstSrc, dstSrc.length);
	}

	@Override
	public int Read(byte[] inBytes, int off, int len) throws Exception {
		// Waits up to 1000 ms for one IO control reply into inBytes; the reply's command type goes
		// into a throwaway array.
		return AVAPIs.avRecvIOCtrl(mAVIndex, new int[1], inBytes,
				len, 1000);
	}
	public boolean startVideo() throws Exception{
		int ret=-1;
		byte[] data = new byte[8];
		
		// Sends two commands in order; the second is tried only when the first returns
		// non-negative, and ret stays -1 otherwise.
		if (Write(0x00ff, new byte[2], 0, 2) >= 0)
			if (Write(0x01ff, data, 0, data.length) >= 0) 
				ret = 0;
		return ret >= 0;
	}
	public boolean stopVideo() throws Exception{
		byte[] data = new byte[8];
		return Write(0x02ff, data, 0, data.length)>=0;
	}
	public boolean stopAudio() throws Exception{
		byte[] data = new byte[8];
		return Write(0x0301, data, 0, data.length)>=0;
	}
	public boolean startAudio() throws Exception{
		byte[] data = new byte[8];
		return Write(0x0300, data, 0, data.length)>=0;
	}
	/**
	 * Unlike Write(byte[], ...), no header is added; cmd is passed as the IO control type.
	 */
	public int Write(int cmd,byte[] outBytes, int off, int len) throws Exception {
		return AVAPIs.avSendIOCtrl(mAVIndex, cmd, outBytes, len);
	}
	
	/**
	 * Passes straight through to the AV receive call on the current channel; return value and
	 * out-arrays come from the library.
	 */
	public int ReadVideo(byte[] videoBuffer, int len, byte[] frameInfo,
            int infoLen, int[] number){
		return AVAPIs.avRecvFrameData(mAVIndex, videoBuffer, len , frameInfo, infoLen, number);
	}
	public int ReadVideo2(byte[] buf, int inBufSize, int[] outBufSize, int[] outFrmSize,
            byte[] pFrmInfoBuf, int inFrmInfoBufSize,
            int[] outFrmInfoBufSize, int[] pFrmNo){
		return AVAPIs.avRecvFrameData2(mAVIndex, buf, inBufSize, outBufSize, outFrmSize, pFrmInfoBuf, inFrmInfoBufSize, outFrmInfoBufSize, pFrmNo);
	}
	public int ReadAudio(byte[] audioBuffer, int len, byte[] frameInfo,
            int infoLen, int[] number){
		return AVAPIs.avRecvAudioData(mAVIndex, audioBuffer, len , frameInfo, infoLen, number);
	}

}
