/*
 * Reads big-endian bit fields from a byte array. A cursor moves forward one bit per read, and
 * readLong and readInt build their values from repeated readBit calls, so fields are consumed in
 * call order.
 */
package d.c.a.B.consent;

public final class BitReader {
	public byte[] data;
	public int bitPosition = 0;

	public BitReader(byte[] data) {
		this.data = data;
	}

	// Reads the next bit, most significant bit of each byte first
	public final int readBit() {
		if (this.bitPosition >= 8 * this.data.length) {
			throw new IndexOutOfBoundsException();
		} else {
			int bytePosition = this.bitPosition / 8;
			int bitShiftHelper = 7 - this.bitPosition % 8;
			++this.bitPosition;
			// The shift and mask drop the sign extension of the signed byte, so the result is 0 or
			// 1. For example, bitPosition 10 reads byte 1 with a shift of 5.
			return this.data[bytePosition] >> bitShiftHelper & 1;
		}
	}

	public final int readInt(int nbBits) {
		if (nbBits >= 32) {
			throw new IllegalArgumentException("nbBits must not exceed 32 to be compatible for the return type.");
		} else {
			return (int)this.readLong(nbBits);
		}
	}

	public final long readLong(int nbBits) {
		long retValue = 0L;

		for(int i = 0; i < nbBits; ++i) {
			// Each new bit enters as the lowest bit, so reading 1, 0, 1 yields 5.
			retValue = retValue << 1 | (long)this.readBit();
		}

		return retValue;
	}
}
