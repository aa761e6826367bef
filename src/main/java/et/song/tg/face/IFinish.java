/*
 * Callback with a single method for the result of opening a transmitter.
 */
package et.song.tg.face;

/**
 * Told when a transmitter has opened: 0 on success, below 0 on failure.
 */
public interface IFinish {
    void OpenCallbk(int status);
}
