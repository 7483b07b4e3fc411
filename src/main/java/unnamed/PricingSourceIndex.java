/*
 * Builds a table indexed by PricingSource ordinal: the three constants named below get case
 * numbers 1, 2 and 3, and every other slot stays 0.
 */
package unnamed;

import com.garlatec.bridgefare.engine.PricingSource;

public abstract class PricingSourceIndex {
    public static final int[] $SwitchMap$com$garlatec$bridgefare$engine$PricingSource;

    static {
        int[] mapping = new int[PricingSource.values().length];

        // Each lookup has its own try, so a constant absent at run time raises NoSuchFieldError,
        // which is caught and leaves only that slot at 0.
        try {
            mapping[PricingSource.GF_VERIFIED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            mapping[PricingSource.GF_PARTIAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            mapping[PricingSource.KIWI_UNVERIFIED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        $SwitchMap$com$garlatec$bridgefare$engine$PricingSource = mapping;
    }
}
