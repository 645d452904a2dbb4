/*
 * Marker interface with no methods; implementing it adds no behavior.
 */
package com.altazo.sdk.interfaces;

public interface IResponseInterface {}
