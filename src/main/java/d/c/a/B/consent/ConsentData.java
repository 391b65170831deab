/*
 * Base consent check that denies by default; subclasses override isAllowed.
 */
package d.c.a.B.consent;

public class ConsentData {

	public boolean isAllowed() {
		return false;
	}

}
