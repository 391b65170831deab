/*
 * Reads one presence bit for each vendor id from 1 to maxVendorId and collects the ids whose bit
 * is 1.
 */
package d.c.a.B.consent;

import java.util.HashSet;
import java.util.Set;

public final class VendorBitfieldParser {
	public static Set<Integer> readVendorIds(BitReader br, int maxVendorId) {
		Set<Integer> vendorSet = new HashSet<Integer>();

		// If maxVendorId is zero or negative, no bits are read and the set is empty.
		for(int i = 1; i <= maxVendorId; ++i) {
			int vendorPresence = br.readBit();
			if (vendorPresence == 1) {
				vendorSet.add(i);
			}
		}

		return vendorSet;
	}
}
