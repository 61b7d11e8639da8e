/*
 * Holds a Context, a cipher factory, and a storage cipher that stays null until it is assigned.
 */
package plugin;

import android.content.Context;

public class SecureStorage {
	public final Context context;
	public final StorageCipherFactory cipherFactory = new StorageCipherFactory();
	public StorageCipher storageCipher;

	public SecureStorage(Context context) {
		this.context = context;
	}
}
