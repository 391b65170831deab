/*
 * Decides consent for vendor 31 from parsed consent fields. Range mode is checked before bitfield
 * mode, and when neither flag is set consent is denied.
 */
package d.c.a.B.consent;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class VendorConsentData extends ConsentData {
	// Vendor id whose consent is checked
	private static final int VENDOR_ID = 31;

	public boolean usesBitfield;
	public int maxVendorId = 0;
	public Set<Integer> allowedVendorIds = new HashSet<Integer>();
	public boolean usesRanges;
	public Boolean defaultConsent = null;
	public Set<VendorRange> vendorRanges = new HashSet<VendorRange>();

	@Override
	public final boolean isAllowed() {
		if (this.usesRanges) {
			// A matching range inverts the default consent
			Iterator iterator1 = this.vendorRanges.iterator();
			while (iterator1.hasNext()) {
				VendorRange vendorRange = (VendorRange)iterator1.next();
				// Both ends of a range are inclusive, so a range from 31 to 31 matches.
				if (vendorRange.startVendorId <= VENDOR_ID && vendorRange.endVendorId >= VENDOR_ID) {
					// defaultConsent must be set whenever usesRanges is true, because unboxing a
					// null Boolean here or below throws NullPointerException.
					return !this.defaultConsent;
				}
			}
			return this.defaultConsent;
		} else if (this.usesBitfield) {
			return this.allowedVendorIds.contains(VENDOR_ID);
		}
		return false;
	}

	public static final class VendorRange {
		public int startVendorId;
		public int endVendorId;

		public VendorRange(int startVendorId, int endVendorId) {
			// Equal start and end ids are accepted and give a single-vendor range.
			if (startVendorId > endVendorId) {
				throw new IllegalStateException("startVendorId must be lower than endVendorId.");
			} else {
				this.startVendorId = startVendorId;
				this.endVendorId = endVendorId;
			}
		}
	}
}
