package com.melredor.sdk;

/**
 * Has no fields; onPayResult receives it with nothing to read.
 */
public class MLPayResult {
}
