/*
 * A ConfigTransform that returns a new PriceAlertConfig built from the input's getters, replacing
 * the one field that kind chooses and copying the other eight. The string constructor serves kinds
 * 0 and 1 and the int constructor serves kinds 2 and 3, each leaving its unused field as null or
 * 0.
 */
package unnamed;

import com.garlatec.bridgefare.engine.PriceAlertConfig;

/**
 * Sets the watched route's origin (kind 0) or destination (kind 1) to code, its limit to amount euros (kind 2), or
 * turns the watch on (kind 3, amount 1) or off (amount 0).
 */
public final class PriceAlertRequest implements ConfigTransform {
    public final String code;
    public final int amount;
    public final byte kind;

    /**
     * amount is 0 here, so a kind 3 request built this way turns the watch off.
     */
    public PriceAlertRequest(String code, byte kind) {
        this.code = code;
        this.amount = 0;
        this.kind = kind;
    }

    public PriceAlertRequest(int amount, byte kind) {
        this.code = null;
        this.amount = amount;
        this.kind = kind;
    }

    @Override
    public final Object accept(Object input) {
        PriceAlertConfig config = (PriceAlertConfig) input;
        switch (kind) {
            case 0:
                return new PriceAlertConfig(config.getEnabled(), code, config.getDest(), config.getDestNights(), config.getMaxPriceEur(),
                        config.getHubs(), config.getLastCheckedUtc(), config.getLastBestEur(), config.getLastBestSummary());
            case 1:
                return new PriceAlertConfig(config.getEnabled(), config.getOrigin(), code, config.getDestNights(), config.getMaxPriceEur(),
                        config.getHubs(), config.getLastCheckedUtc(), config.getLastBestEur(), config.getLastBestSummary());
            case 2:
                // Example: amount 150 makes maxPriceEur 150, and enabled, origin, dest and the
                // rest are copied as they are.
                return new PriceAlertConfig(config.getEnabled(), config.getOrigin(), config.getDest(), config.getDestNights(), amount,
                        config.getHubs(), config.getLastCheckedUtc(), config.getLastBestEur(), config.getLastBestSummary());
            // Every kind other than 0, 1 and 2 lands here. Any non-zero amount, for example 5 or
            // -1, enables the watch.
            default:
                return new PriceAlertConfig(amount != 0, config.getOrigin(), config.getDest(), config.getDestNights(), config.getMaxPriceEur(),
                        config.getHubs(), config.getLastCheckedUtc(), config.getLastBestEur(), config.getLastBestSummary());
        }
    }
}
