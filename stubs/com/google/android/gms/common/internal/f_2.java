// Stand-in for the Play services client base: holds a Context and the connected service object.
package com.google.android.gms.common.internal;

import android.content.Context;

public class f_2 {
	private final Context context;
	private final Object service;

	public f_2(Context context, Object service) {
		this.context = context;
		this.service = service;
	}

	public Object getService() {
		return this.service;
	}

	public Context getContext() {
		return this.context;
	}
}
