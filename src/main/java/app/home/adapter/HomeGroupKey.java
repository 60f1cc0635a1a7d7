package app.home.adapter;

import i2.t_2;

/**
 * Key object handed to the differ in HomeGroupAdapter, which always builds it with mode 0.
 */
public final class HomeGroupKey extends t_2 {
	public final int mode;

	public HomeGroupKey(int mode) {
		this.mode = mode;
	}
}
