/*
 * Wraps a Context for package lookups. getPackageInfo takes flags and then name, and passes them
 * to PackageManager in name-then-flags order. It throws NameNotFoundException for an unknown
 * package.
 */
package wrappers;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageWrapper {
	public final Context context;

	public PackageWrapper(Context context) {
		this.context = context;
	}

	public static PackageWrapper of(Context context) {
		return new PackageWrapper(context);
	}

	public PackageInfo getPackageInfo(int flags, String name) throws PackageManager.NameNotFoundException {
		return this.context.getPackageManager().getPackageInfo(name, flags);
	}
}
