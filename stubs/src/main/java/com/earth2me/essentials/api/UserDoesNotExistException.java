// Stand-in for the Essentials economy API, not the real one.
package com.earth2me.essentials.api;

public class UserDoesNotExistException extends Exception {

	public UserDoesNotExistException(String name) {
		super("No account for " + name);
	}
}
