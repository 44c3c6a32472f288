/*
 * Carries no fields; it only gives onInitResult a type.
 */
package com.lorrato.sdk;

public class SLInitResult {
}
