/*
 * Linear search for an equal string; a null element throws.
 */
package com.melredor.sdk.utils;

public class Arrays {
	public static boolean contain(String[] values, String value) {
		for (String item : values) {
			if (item.equals(value)) {
				return true;
			}
		}
		return false;
	}
}
