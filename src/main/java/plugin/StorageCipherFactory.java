/*
 * Wraps a Cipher in a new StorageCipher on each call to create.
 */
package plugin;

import android.content.Context;
import javax.crypto.Cipher;

public class StorageCipherFactory {
	public StorageCipher create(Context context, Cipher cipher) {
		return new StorageCipher(cipher);
	}
}
