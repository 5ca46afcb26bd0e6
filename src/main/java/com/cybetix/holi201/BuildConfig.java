package com.cybetix.holi201;

public final class BuildConfig {
	public static final boolean DEBUG = false;
}
