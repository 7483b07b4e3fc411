package unnamed;

import com.garlatec.bridgefare.engine.PriceAlertConfig;

/** Sets the watched route's origin (kind 0) or destination (kind 1) to code. */
public final class PriceAlertRequest implements ConfigTransform {
    public final String code;
    public final byte kind;

    public PriceAlertRequest(String code, byte kind) {
        this.code = code;
        this.kind = kind;
    }

    @Override
    public final Object accept(Object input) {
        PriceAlertConfig config = (PriceAlertConfig) input;
        switch (kind) {
            case 0:
                return new PriceAlertConfig(config.getEnabled(), code, config.getDest(), config.getDestNights(), config.getMaxPriceEur(),
                        config.getHubs(), config.getLastCheckedUtc(), config.getLastBestEur(), config.getLastBestSummary());
            default:
                return new PriceAlertConfig(config.getEnabled(), config.getOrigin(), code, config.getDestNights(), config.getMaxPriceEur(),
                        config.getHubs(), config.getLastCheckedUtc(), config.getLastBestEur(), config.getLastBestSummary());
        }
    }
}
