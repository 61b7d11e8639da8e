/*
 * Keeps the given Cipher as it is and adds no other state or operations.
 */
package plugin;

import javax.crypto.Cipher;

// The storage's cipher, built around a cipher that authentication unlocked.
public class StorageCipher {
	public final Cipher cipher;

	public StorageCipher(Cipher cipher) {
		this.cipher = cipher;
	}
}
