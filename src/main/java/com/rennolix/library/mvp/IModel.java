/*
 * Marker interface with no methods, used as the bound for BasePresenter's model type.
 */
package com.rennolix.library.mvp;

public interface IModel {
}
