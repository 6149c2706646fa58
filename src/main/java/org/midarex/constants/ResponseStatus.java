/*
 * String codes set as the status of an ApiResponse by the service.
 */
package org.midarex.constants;

public class ResponseStatus {

	public static final String SUCCESS = "200";
	public static final String ERROR = "500";
	public static final String VALIDATE_ERROR = "999";
	
}
