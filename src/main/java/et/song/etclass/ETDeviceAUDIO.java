package et.song.etclass;

/**
 * Device on the 0x2900 code table; its keys come from the store.
 */
public class ETDeviceAUDIO extends ETDevice {
}
