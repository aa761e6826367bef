package com.telbelix.base;

/**
 * Marker type that bounds BasePresenter's view parameter. It declares no methods.
 */
public interface IView {
}
