/*
 * Reads the consent string bit by bit with BitReader. It checks the version, skips the fixed
 * header and then fills a VendorConsentData from either a bitfield or a list of ranges.
 */
package d.c.a.B.consent;

import android.util.Base64;

/**
 * Decodes an IAB consent string (version 1: a web-safe base64 bit string) into the vendor consents
 * it holds. One that does not decode gives a plain ConsentData, which denies.
 */
public final class VendorConsentDecoder {
	// Created and last updated (36 bits each), CMP id and version (12 each), consent screen (6),
	// consent language (12), vendor list version (12), purposes allowed (24)
	private static final int SKIPPED_HEADER_BITS = 36 + 36 + 12 + 12 + 6 + 12 + 12 + 24;

	public static ConsentData decode(String consentString) {
		try {
			BitReader reader = new BitReader(Base64.decode(consentString, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP));
			if (reader.readInt(6) != 1) {
				return new ConsentData();
			}
			// Skips 150 bits, so the vendor fields start at bit 156, right after the 6-bit
			// version.
			reader.bitPosition += SKIPPED_HEADER_BITS;
			VendorConsentData data = new VendorConsentData();
			data.maxVendorId = reader.readInt(16);
			// The encoding bit: 0 means one bit per vendor up to maxVendorId, and 1 means ranges
			// with a default consent.
			if (reader.readBit() == 0) {
				data.usesBitfield = true;
				data.allowedVendorIds = VendorBitfieldParser.readVendorIds(reader, data.maxVendorId);
				return data;
			}
			data.usesRanges = true;
			data.defaultConsent = reader.readBit() == 1;
			for (int entries = reader.readInt(12); entries > 0; entries--) {
				boolean range = reader.readBit() == 1;
				int start = reader.readInt(16);
				// A single-vendor entry reads no end, so it becomes a range from start to start;
				// each entry takes 17 or 33 bits.
				data.vendorRanges.add(new VendorConsentData.VendorRange(start, range ? reader.readInt(16) : start));
			}
			return data;
		} catch (IllegalArgumentException | IndexOutOfBoundsException | IllegalStateException e) {
			// Not base64, cut short, or a range ending before it starts
			return new ConsentData();
		}
	}
}
