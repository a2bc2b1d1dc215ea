/*
 * Gives int IDs to attribute resources, all in the 0x7f01 range, so code can refer to each
 * attribute by number. Unlike the other resource classes, the declaration order here does not
 * follow the numbering. Any lookup must therefore use the named constant and never a field's
 * position in the listing.
 */
package com.qualerel.pad;

public final class R$attr {
    /**
     * animDuration is declared first but holds 0x0004. The lowest value, 0x0000, belongs to
     * ringradius, which is declared several lines further down.
     */
    public static final int animDuration=0x7f010004;
    public static final int animAlphaStart=0x7f010005;
    public static final int collapseDrawable=0x7f010007;
    public static final int expandDrawable=0x7f010006;
    public static final int headerTextColor=0x7f01000a;
    public static final int ringWidth=0x7f010001;
    public static final int ringColor=0x7f010002;
    public static final int maxCollapsedLines=0x7f010003;
    public static final int ringradius=0x7f010000;
    public static final int adapterViewBackground=0x7f010008;
    public static final int pullheaderBackground=0x7f010009;
    public static final int pullmode=0x7f01000b;
    public static final int corner_radius=0x7f01000c;
    public static final int border_width=0x7f01000d;
    public static final int border_color=0x7f01000e;
    public static final int mutate_background=0x7f01000f;
    public static final int oval=0x7f010010;
    public static final int mode=0x7f010011;
    public static final int viewAbove=0x7f010012;
    public static final int viewBehind=0x7f010013;
    public static final int behindOffset=0x7f010014;
    public static final int behindWidth=0x7f010015;
    public static final int behindScrollScale=0x7f010016;
    public static final int touchModeAbove=0x7f010017;
    public static final int touchModeBehind=0x7f010018;
    public static final int shadowDrawable=0x7f010019;
    public static final int shadowWidth=0x7f01001a;
    public static final int fadeEnabled=0x7f01001b;
    public static final int fadeDegree=0x7f01001c;
    public static final int selectorEnabled=0x7f01001d;
    public static final int selectorDrawable=0x7f01001e;
    public static final int hasStickyHeaders=0x7f01001f;
    public static final int isDrawingListUnderStickyHeader=0x7f010020;
    public static final int stuckShadowHeight=0x7f010021;
    public static final int stuckShadowDrawable=0x7f010022;

    /**
     * The state_* group after the blank line carries on the same sequence. It starts at 0x0023,
     * one past stuckShadowDrawable's 0x0022, and ends at 0x0028 with shape.
     */
    public static final int state_selectable=0x7f010023;
    public static final int state_current_month=0x7f010024;
    public static final int state_today=0x7f010025;
    public static final int themeColor=0x7f010026;
    public static final int isOpen=0x7f010027;
    public static final int shape=0x7f010028;
}
