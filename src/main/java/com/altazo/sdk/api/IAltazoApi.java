/*
 * Declares an empty interface, so implementing it adds a shared type and requires no methods.
 */
package com.altazo.sdk.api;

public interface IAltazoApi {

}
