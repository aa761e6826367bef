/*
 * Empty marker interface that bounds the model type parameter of presenters.
 */
package com.telbelix.base;

public interface IModel {
}
