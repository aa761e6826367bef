package et.song.etclass;

/**
 * Device on the 0x2700 code table; its keys come from the store.
 */
public class ETDeviceAP extends ETDevice {
}
