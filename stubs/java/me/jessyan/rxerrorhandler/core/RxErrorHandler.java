// Stand-in for RxErrorHandler (library not served here): only the members this app calls.
package me.jessyan.rxerrorhandler.core;

/** Passed around as a type only. */
public class RxErrorHandler {
}
