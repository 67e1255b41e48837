/*
 * Maps each BytesAdPlacement ordinal to a switch case number, giving BOTTOM 1 and CARD 2 while
 * every other constant keeps the array default of 0.
 */
package net.almenex.bytessdk.adsource.medianet.internal;

import net.almenex.bytessdk.ads.BytesAdPlacement;

public abstract class PlacementSwitchMap {
    public static final int[] $SwitchMap$net$media$bytessdk$ads$BytesAdPlacement;

    static {
        int[] map = new int[BytesAdPlacement.values().length];
        // Constants missing at runtime are skipped.
        try {
            map[BytesAdPlacement.BOTTOM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[BytesAdPlacement.CARD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$net$media$bytessdk$ads$BytesAdPlacement = map;
    }
}
