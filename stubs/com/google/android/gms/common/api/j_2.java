// Stand-in for a Play services options value of four fields.
package com.google.android.gms.common.api;

public class j_2 {
	public final int first;
	public final int second;
	public final int third;
	public final boolean flag;

	public j_2(int first, int second, int third, boolean flag) {
		this.first = first;
		this.second = second;
		this.third = third;
		this.flag = flag;
	}
}
