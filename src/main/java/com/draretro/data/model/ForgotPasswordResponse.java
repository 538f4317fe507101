package com.draretro.data.model;

import com.google.gson.annotations.SerializedName;

public class ForgotPasswordResponse {

	/**
	 * Typed Object, so Gson returns whatever shape arrives: a map, list, string, number or
	 * boolean. It is null when "errors" is absent.
	 */
	@SerializedName("errors")
	private Object errors;

	/**
	 * @return The errors
	 */
	public Object getErrors() {
		return errors;
	}

	/**
	 * @param errors The errors
	 */
	public void setErrors(Object errors) {
		this.errors = errors;
	}

}
