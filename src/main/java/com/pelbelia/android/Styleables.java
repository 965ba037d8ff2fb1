/*
 * Holds six fixed arrays of integer attribute identifiers as public constants, for code that needs
 * these attribute sets. Several identifiers appear in more than one array, so each array is its
 * own list with its own element order.
 */
package com.pelbelia.android;

public final class Styleables {

    /**
     * Final fixes only the reference; any caller can still change the array elements.
     */
    public static final int[] orientationAttrs = {
            0x010100c4, 0x7f01000c, 0x7f01000e, 0x7f010010,
            0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014
    };
    public static final int[] sixAttrs = {
            0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f,
            0x7f010015, 0x7f010016
    };
    public static final int[] sevenAttrs = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006
    };
    public static final int[] textAttrs = {
            0x01010095, 0x01010098, 0x7f01000d, 0x7f010017,
            0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b,
            0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f,
            0x7f010020
    };
    public static final int[] fourAttrs = {
            0x7f01000d, 0x7f010021, 0x7f010022, 0x7f010023
    };
    public static final int[] fiveAttrs = {
            0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a,
            0x7f01000b
    };

}
