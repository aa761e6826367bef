package et.song.etclass;

/**
 * An entry under a Wi-Fi module (ETWifi2285.mWifiSubList).
 */
public class ETWifiSub {
}
