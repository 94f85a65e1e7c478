/*
 * Declares no methods; statistics adapters receive one through their init call.
 */
package com.velsavex.sdk;

public interface ILoginListeners {
}
