/*
 * Generic envelope for call outcomes: a status string compared with ResponseStatus constants, a
 * message explaining errors, and a typed result, each set by plain setters.
 */
package org.midarex.response;

public class ApiResponse<T> {

	/**
	 * 见ResponseStatus
	 */
	private String status;

	private String message;

	private T result;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public T getResult() {
		return result;
	}

	public void setResult(T result) {
		this.result = result;
	}
}
