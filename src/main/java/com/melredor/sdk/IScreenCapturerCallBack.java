/*
 * Empty type passed to MelreDorListener.onScreenCapturer; it declares no methods.
 */
package com.melredor.sdk;

public interface IScreenCapturerCallBack {
}
