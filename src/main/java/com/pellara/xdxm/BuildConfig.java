package com.pellara.xdxm;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
