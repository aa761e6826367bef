/*
 * Static helpers for the clock and for hex. BytesToHexString and HexStringToBytes undo each other
 * for even-length hex in either case.
 */
package et.song.tool;

/**
 * Clock and hex helpers.
 */
public class ETTool {

    /** Milliseconds of the system clock. */
    public static long now() {
        return System.currentTimeMillis();
    }

    public static byte[] HexStringToBytes(String hex) {
        // An odd length drops the last digit: "0A1" gives one byte, 0x0A. A non-hex pair throws
        // NumberFormatException.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    public static String BytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xFF keeps a byte such as -1 as "FF" instead of a sign-extended value.
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /** Hex with a space after each byte, for logs. */
    public static String byte2HexStr(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X ", b & 0xFF));
        }
        return sb.toString().trim();
    }
}
