/*
 * Reads openApi.uri from the classpath bundle openApi on every call; a missing bundle or key
 * throws MissingResourceException.
 */
package org.midarex.utils;

import java.util.ResourceBundle;

public class PropertiesUtil {

	/**
	 * 分配给调用者的apiuri（网关地址），见classpath上的openApi.properties
	 */
	public static String getApiUri(){
		return ResourceBundle.getBundle("openApi").getString("openApi.uri");
	}
}
