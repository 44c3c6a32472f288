/*
 * Empty result type handed to MelreDorListener.onInitResult; it carries no fields.
 */
package com.melredor.sdk;

public class MLInitResult {
}
