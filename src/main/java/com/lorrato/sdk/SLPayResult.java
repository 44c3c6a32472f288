/*
 * Carries no fields; it only gives onPayResult a type.
 */
package com.lorrato.sdk;

public class SLPayResult {
}
