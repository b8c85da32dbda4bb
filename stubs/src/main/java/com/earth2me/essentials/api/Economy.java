// Stand-in for the Essentials economy API, not the real one: the accounts are held here and set by the host's money line.
package com.earth2me.essentials.api;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class Economy {

	private static final Map<String, BigDecimal> accounts = new HashMap<>();

	public static BigDecimal getMoneyExact(String name) throws UserDoesNotExistException {
		BigDecimal money = accounts.get(name);
		if (money == null) {
			throw new UserDoesNotExistException(name);
		}
		return money;
	}

	public static void setMoney(String name, BigDecimal money) {
		accounts.put(name, money);
	}
}
