/*
 * Holds int ids of XML resources for the Android Resources lookups.
 */
package com.dorderix.supads;

public final class R$xml {
    public static final int gdt_file_path = 0x7f130002;
    public static final int tt_file_paths = 0x7f130003;
}
