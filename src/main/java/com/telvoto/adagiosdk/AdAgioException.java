/*
 * An exception that carries only a message.
 */
package com.telvoto.adagiosdk;

/**
 * Exception class
 */

public class AdAgioException extends Exception {
	public AdAgioException(String message) {
		super(message);
	}
}
