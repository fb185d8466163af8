/*
 * Stand-in for a payment SDK, which is not served: it takes no money and answers unpaid, unless a
 * test's own call to setPaid(true) says a payment went through.
 */
package billing;

public class Billing {
	private static boolean paid;

	public static void setPaid(boolean value) {
		paid = value;
	}

	/** Whether the user paid the amount (in yuan). */
	public static boolean pay(String userId, int amount) {
		return paid;
	}
}
