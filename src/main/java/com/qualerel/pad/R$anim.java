/*
 * Holds int IDs that name animation resources. Each value has the form 0x7f04NNNN: the top byte
 * marks the app's own package, the second byte marks the animation type, and the low half is the
 * entry index.
 */
package com.qualerel.pad;

public final class R$anim {
    public static final int anim_train_sort_in=0x7f040000;
    public static final int anim_train_sort_out=0x7f040001;
    public static final int common_pop_in=0x7f040002;
    public static final int common_pop_out=0x7f040003;
    public static final int credit_card_close=0x7f040004;
    public static final int credit_card_show=0x7f040005;
    public static final int flight_triangle_rotate=0x7f040006;
    public static final int pop_in=0x7f040007;
    public static final int pop_out=0x7f040008;
    public static final int scale_dialog_close=0x7f040009;
    public static final int scale_dialog_show=0x7f04000a;
}
