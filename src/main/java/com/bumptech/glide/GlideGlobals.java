package com.bumptech.glide;

/** Not Glide: the base URL the transfer requests store before building their client. */
public final class GlideGlobals {
    public static String languageCode;

    private GlideGlobals() {
    }
}
