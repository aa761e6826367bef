/*
 * Back takes and returns nothing; callers decide when to invoke it.
 */
package et.song.face;

/**
 * A screen that handles the back key itself.
 */
public interface IBack {
    void Back();
}
