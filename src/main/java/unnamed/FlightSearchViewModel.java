/*
 * Backs the flight search screen. The constructor builds three engines that share one Kiwi client
 * and one Google Flights verifier, and restores theme, currency and price-alert settings. It seeds
 * exchange rates from built-in defaults, then starts a startup load and a first search. Setters
 * rebuild the state through the positional copy$default with a bit mask. Route and stay-length
 * changes also reset dependent fields such as bridge hubs or the stored search key. search,
 * launchScan, trackSearch and checkPriceAlerts each start a coroutine in the view model scope with
 * the state as it was read at launch.
 */
package unnamed;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;

import com.garlatec.bridgefare.alerts.PriceAlertPrefs;
import com.garlatec.bridgefare.alerts.PriceAlertWorker;
import com.garlatec.bridgefare.engine.AirportsCatalog;
import com.garlatec.bridgefare.engine.Currency;
import com.garlatec.bridgefare.engine.DateUtils;
import com.garlatec.bridgefare.engine.DirectFlightsDiscovery;
import com.garlatec.bridgefare.engine.DirectSortBy;
import com.garlatec.bridgefare.engine.DirectTripType;
import com.garlatec.bridgefare.engine.EcbFxClient;
import com.garlatec.bridgefare.engine.FxRatesSnapshot;
import com.garlatec.bridgefare.engine.GoogleFlightsVerifier;
import com.garlatec.bridgefare.engine.KiwiMcpClient;
import com.garlatec.bridgefare.engine.PriceAlertConfig;
import com.garlatec.bridgefare.engine.RollingSixMonthScanner;
import com.garlatec.bridgefare.engine.SplitTicketSolver;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Holds the whole search screen state in one MutableStateFlow. Every setter below uses a
 * compare-and-set retry loop, so an update made on another thread between the read and the write
 * is never overwritten.
 */
public final class FlightSearchViewModel extends AndroidViewModel {
    public final KiwiMcpClient kiwiClient;
    public final GoogleFlightsVerifier googleFlightsVerifier;
    public final EcbFxClient ecbFxClient;
    public final SplitTicketSolver splitTicketSolver;
    public final RollingSixMonthScanner rollingScanner;
    public final DirectFlightsDiscovery directFlightsDiscovery;
    public final PriceAlertPrefs priceAlertPrefs;
    public final MutableStateFlow<SearchUiState> uiState;
    /**
     * Read-only view of uiState for observers, so only this class can write the state.
     */
    public final StateFlow<SearchUiState> derivedState;
    /**
     * Mode 0 is Context.MODE_PRIVATE; the theme and currency choices are stored here by enum name.
     */
    public final SharedPreferences prefs;

    public FlightSearchViewModel(Application application) {
        super(application);
        this.kiwiClient = new KiwiMcpClient();
        this.googleFlightsVerifier = new GoogleFlightsVerifier();
        this.ecbFxClient = new EcbFxClient();
        // All three engines get the client and verifier instances built just above, so those must
        // be created first.
        this.splitTicketSolver = new SplitTicketSolver(kiwiClient, googleFlightsVerifier);
        this.rollingScanner = new RollingSixMonthScanner(kiwiClient, googleFlightsVerifier);
        this.directFlightsDiscovery = new DirectFlightsDiscovery(kiwiClient, googleFlightsVerifier);
        this.priceAlertPrefs = new PriceAlertPrefs(application);
        this.prefs = application.getSharedPreferences("bridgefare_ui_prefs", 0);

        ThemeMode restoredTheme = ThemeMode.LIGHT;
        try {
            String themeName = prefs.getString("theme_mode", "LIGHT");
            // valueOf throws for a stored name that matches no constant; the catch then keeps
            // LIGHT, so a bad preference does not stop construction.
            restoredTheme = ThemeMode.valueOf(themeName != null ? themeName : "LIGHT");
        } catch (Throwable unused) {}

        Currency saved = Currency.EUR;
        try {
            String code = prefs.getString("currency", "EUR");
            // Same fallback as the theme: an unknown code leaves EUR.
            saved = Currency.valueOf(code != null ? code : "EUR");
        } catch (Throwable unused) {}

        PriceAlertConfig initialAlertConfig = priceAlertPrefs.load();

        Iterable<Currency> entries = Currency.getEntries();
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(entries, 10));
        // Sized from the currency count, with a floor of 16 buckets.
        Map<String, Double> initialRates = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        Iterator<Currency> it = entries.iterator();
        while (it.hasNext()) {
            Currency currency = it.next();
            // Each currency code gets its built-in rate per EUR, so formatPrice finds an entry for
            // every code from the start.
            initialRates.put(currency.getCode(), currency.getDefaultRatePerEur());
        }
        FxRatesSnapshot fxSnapshot = new FxRatesSnapshot(initialRates, DateUtils.INSTANCE.todayIso(), false);

        // Arguments are positional. Position 9 is stayNights (10), positions 10 and 11 are the two
        // buffer sets {1, 2, 3}, position 12 holds the hubs recommended for DUB to GDL, and
        // position 39 holds the loaded alert config.
        SearchUiState initialState = new SearchUiState(
            ScanMode.SPLIT_SOLVER,
            restoredTheme,
            saved,
            fxSnapshot,
            "DUB",
            "GDL",
            DateUtils.INSTANCE.defaultDepartureIso(),
            0,
            false,
            10,
            SetsKt.setOf(new Integer[]{1, 2, 3}),
            SetsKt.setOf(new Integer[]{1, 2, 3}),
            AirportsCatalog.INSTANCE.recommendCorridorHubs("DUB", "GDL"),
            false, false,
            "Ready", null, null, RouteDefaults.DEFAULT, false,
            "Tap Scan All 6 Months for live Google Flights prices",
            null, "", null,
            "DUB", DirectTripType.ROUND_TRIP,
            DateUtils.INSTANCE.defaultDepartureIso(),
            3, false, 7,
            "all", DirectSortBy.PRICE_ASC,
            "", false, false,
            "Ready", null, null, RouteDefaults.DEFAULT,
            initialAlertConfig, false
        );
        this.uiState = StateFlowKt.MutableStateFlow(initialState);
        this.derivedState = FlowKt.asStateFlow(uiState);

        // Launched only after uiState is set, because the coroutine is handed this view model.
        SharedUtils.launch(ViewModelKt.getViewModelScope(this), null, null, new StartupLoad(this, null, (byte) 0), 3);
        // The default route DUB to GDL has two different codes, so this first search launches a
        // SearchRun instead of storing the error.
        search(false, false);
    }

    /** Cache key from origin, destination, window length and up to four hubs. */
    public static String buildSearchKey(SearchUiState searchUiState) {
        String origin = searchUiState.origin;
        String destination = searchUiState.destination;
        int windowDays = searchUiState.stayNights;
        // At most the first four hubs, joined by commas; with a limit of -1, joinToString itself
        // truncates nothing.
        String hubs = CollectionsKt.joinToString(CollectionsKt.take(searchUiState.bridgeHubs, 4), ",", "", "", -1, "...", null);
        // Example: DUB, GDL, 10 nights and hubs MAD and CUN give "DUB|GDL|10|MAD,CUN".
        return new StringBuilder(origin).append("|").append(destination).append("|").append(windowDays).append("|").append(hubs).toString();
    }

    /** Converts a EUR amount into the given currency; non-finite amounts render as a dash. */
    public static String formatPrice(double amountEur, Currency currency, FxRatesSnapshot snapshot) {
        // False only for NaN and the infinities, which take the dash branch.
        if (Math.abs(amountEur) <= Double.MAX_VALUE) {
            Double rate = (Double) snapshot.getRatesPerEur().get(currency.getCode());
            // A code missing from the snapshot falls back to the currency's built-in rate.
            double ratePerEur = rate != null ? rate.doubleValue() : currency.getDefaultRatePerEur();
            Object[] formatArgs = new Object[1];
            // Math.rint rounds halves to even: 1234.5 becomes 1234 and 1235.5 becomes 1236.
            long rounded = (long) Math.rint(amountEur * ratePerEur);
            // %,d inserts the default locale's grouping separator, e.g. 12345 prints as the symbol
            // followed by 12,345 in an English locale.
            String pattern = currency.getSymbol() + "%,d";
            formatArgs[0] = rounded;
            return String.format(pattern, Arrays.copyOf(formatArgs, 1));
        }
        return "\u2014";
    }

    public static void launchScan(FlightSearchViewModel flightSearchViewModel, boolean z) {
        SearchUiState currentState = (SearchUiState) flightSearchViewModel.uiState.getValue();
        // The state is captured once before launch, so edits made during the run do not change its
        // inputs; the second SearchRun argument is fixed at false and the byte tag is 0, while
        // search passes 1.
        SharedUtils.launch(ViewModelKt.getViewModelScope(flightSearchViewModel), null, null, new SearchRun(flightSearchViewModel, false, currentState, z, null, (byte) 0), 3);
    }

    /**
     * Bit 1 of i drops str and bit 2 drops str2; a dropped or null code keeps the current value.
     */
    public static void updateRoute$default(FlightSearchViewModel flightSearchViewModel, String str, String str2, int i) {
        if ((i & 1) != 0) { str = null; }
        if ((i & 2) != 0) { str2 = null; }
        MutableStateFlow mutableUiState = flightSearchViewModel.uiState;
        while (true) {
            Object oldValue = mutableUiState.getValue();
            SearchUiState currentState = (SearchUiState) oldValue;
            // Example: " dub " is stored as "DUB".
            String uppercaseOrigin = str != null ? StringsKt.trim((CharSequence) str).toString().toUpperCase(Locale.ROOT) : currentState.origin;
            String uppercaseDestination = str2 != null ? StringsKt.trim((CharSequence) str2).toString().toUpperCase(Locale.ROOT) : currentState.destination;
            // Hubs are recomputed from the catalog only when either code changed; the empty string
            // at position 22 resets the stored search key, as setStayNights does.
            if (mutableUiState.compareAndSet(oldValue, SearchUiState.copy$default(currentState, null, null, null, null, uppercaseOrigin, uppercaseDestination, null, 0, false, 0, null, null, uppercaseOrigin.equals(currentState.origin) && uppercaseDestination.equals(currentState.destination) ? currentState.bridgeHubs : AirportsCatalog.INSTANCE.recommendCorridorHubs(uppercaseOrigin, uppercaseDestination), false, false, null, null, null, null, false, null, null, "", null, null, null, null, 0, false, 0, null, null, null, false, false, null, null, null, null, null, false, -6295601, 1023))) {
                return;
            }
        }
    }

    public final void checkPriceAlerts() {
        PriceAlertConfig config = ((SearchUiState) uiState.getValue()).priceAlertConfig;
        // No new check starts while one is marked running; config came from an earlier getValue,
        // so the two reads may see different states.
        if (!((SearchUiState) uiState.getValue()).priceAlertRunning) {
            SharedUtils.launch(ViewModelKt.getViewModelScope(this), null, null, new PriceAlertCheck(this, config, null), 3);
        }
    }

    public final void trackSearch(boolean z) {
        SearchUiState searchUiState = (SearchUiState) uiState.getValue();
        // The key and the state come from the same snapshot, so the key always matches the state
        // passed to TrackSearchRun.
        String searchKey = buildSearchKey(searchUiState);
        SharedUtils.launch(ViewModelKt.getViewModelScope(this), null, null, new TrackSearchRun(this, searchUiState, z, searchKey, null), 3);
    }

    public final void search(boolean z, boolean z2) {
        MutableStateFlow mutableUiState = uiState;
        SearchUiState currentState = (SearchUiState) mutableUiState.getValue();
        // Case-sensitive comparison; a route with the same code at both ends stops here and
        // launches nothing.
        if (currentState.origin.equals(currentState.destination)) {
            while (true) {
                Object oldValue = mutableUiState.getValue();
                // -139265 clears bits 13 and 17: position 17 takes the message, and position 13
                // (the field setInputsCollapsed writes) is set to false.
                if (mutableUiState.compareAndSet(oldValue, SearchUiState.copy$default((SearchUiState) oldValue, null, null, null, null, null, null, null, 0, false, 0, null, null, null, false, false, null, null, "Origin and destination must differ.", null, false, null, null, null, null, null, null, null, 0, false, 0, null, null, null, false, false, null, null, null, null, null, false, -139265, 1023))) {
                    return;
                }
            }
        } else {
            // z2 fills the slot that launchScan fixes at false.
            SharedUtils.launch(ViewModelKt.getViewModelScope(this), null, null, new SearchRun(this, z2, currentState, z, null, (byte) 1), 3);
        }
    }

    public final void setDirectInputsCollapsed(boolean collapsed) {
        MutableStateFlow mutableUiState = uiState;
        while (true) {
            Object oldValue = mutableUiState.getValue();
            if (mutableUiState.compareAndSet(oldValue, SearchUiState.copy$default((SearchUiState) oldValue, null, null, null, null, null, null, null, 0, false, 0, null, null, null, false, false, null, null, null, null, false, null, null, null, null, null, null, null, 0, false, 0, null, null, null, collapsed, false, null, null, null, null, null, false, -1, 1019))) {
                return;
            }
        }
    }

    /**
     * outbound picks which of the two buffer sets is replaced, and the other is kept. In
     * copy$default's mask, the cleared bit marks the argument actually used.
     */
    public final void setBuffers(Set buffers, boolean outbound) {
        MutableStateFlow mutableUiState = uiState;
        while (true) {
            Object oldValue = mutableUiState.getValue();
            SearchUiState currentState = (SearchUiState) oldValue;
            // -1025 is ~(1 << 10) and -2049 is ~(1 << 11), which selects position 10 or 11.
            if (mutableUiState.compareAndSet(oldValue, SearchUiState.copy$default(currentState, null, null, null, null, null, null, null, 0, false, 0, outbound ? buffers : null, outbound ? null : buffers, null, false, false, null, null, null, null, false, null, null, null, null, null, null, null, 0, false, 0, null, null, null, false, false, null, null, null, null, null, false, outbound ? -1025 : -2049, 1023))) {
                return;
            }
        }
    }

    public final void setInputsCollapsed(boolean collapsed) {
        MutableStateFlow mutableUiState = uiState;
        while (true) {
            Object oldValue = mutableUiState.getValue();
            // -8193 is ~(1 << 13), so only position 13 changes.
            if (mutableUiState.compareAndSet(oldValue, SearchUiState.copy$default((SearchUiState) oldValue, null, null, null, null, null, null, null, 0, false, 0, null, null, null, collapsed, false, null, null, null, null, false, null, null, null, null, null, null, null, 0, false, 0, null, null, null, false, false, null, null, null, null, null, false, -8193, 1023))) {
                return;
            }
        }
    }

    public final void updatePriceAlert(ConfigTransform configTransform) {
        MutableStateFlow mutableUiState = uiState;
        while (true) {
            Object oldValue = mutableUiState.getValue();
            SearchUiState currentState = (SearchUiState) oldValue;
            // The transform runs again on the fresh config whenever compareAndSet loses a race, so
            // it must tolerate repeated calls.
            PriceAlertConfig config = (PriceAlertConfig) configTransform.apply(currentState.priceAlertConfig);
            // Saving and scheduling come before the compareAndSet, so a lost race repeats both
            // with the recomputed config.
            priceAlertPrefs.save(config);
            // The periodic worker is scheduled according to the new config's enabled flag.
            PriceAlertWorker.Companion.schedulePeriodic(getApplication(), config.getEnabled());
            if (mutableUiState.compareAndSet(oldValue, SearchUiState.copy$default(currentState, null, null, null, null, null, null, null, 0, false, 0, null, null, null, false, false, null, null, null, null, false, null, null, null, null, null, null, null, 0, false, 0, null, null, null, false, false, null, null, null, null, config, false, -1, 767))) {
                return;
            }
        }
    }

    public final void setDirectOrigin(String code) {
        MutableStateFlow mutableUiState = uiState;
        while (true) {
            Object oldValue = mutableUiState.getValue();
            // The code is stored trimmed and upper-cased but is not checked against the catalog here.
            if (mutableUiState.compareAndSet(oldValue, SearchUiState.copy$default((SearchUiState) oldValue, null, null, null, null, null, null, null, 0, false, 0, null, null, null, false, false, null, null, null, null, false, null, null, null, null, StringsKt.trim((CharSequence) code).toString().toUpperCase(Locale.ROOT), null, null, 0, false, 0, null, null, null, false, false, null, null, null, null, null, false, -16777217, 1023))) {
                return;
            }
        }
    }

    public final void setDirectStayNights(int nights) {
        // Clamped to 1..60, so 90 becomes 60 and 0 becomes 1; the mask clears only bit 29, so
        // unlike setStayNights this resets no result.
        int coerceIn = RangesKt.coerceIn(nights, 1, 60);
        MutableStateFlow mutableUiState = uiState;
        while (true) {
            Object oldValue = mutableUiState.getValue();
            if (mutableUiState.compareAndSet(oldValue, SearchUiState.copy$default((SearchUiState) oldValue, null, null, null, null, null, null, null, 0, false, 0, null, null, null, false, false, null, null, null, null, false, null, null, null, null, null, null, null, 0, false, coerceIn, null, null, null, false, false, null, null, null, null, null, false, -536870913, 1023))) {
                return;
            }
        }
    }

    public final void setTripType(DirectTripType directTripType) {
        MutableStateFlow mutableUiState = uiState;
        while (true) {
            Object oldValue = mutableUiState.getValue();
            if (mutableUiState.compareAndSet(oldValue, SearchUiState.copy$default((SearchUiState) oldValue, null, null, null, null, null, null, null, 0, false, 0, null, null, null, false, false, null, null, null, null, false, null, null, null, null, null, directTripType, null, 0, false, 0, null, null, null, false, false, null, null, null, null, null, false, -33554433, 1023))) {
                // Runs only after the new trip type is stored, so the scan reads it; a lost race
                // retries only the write.
                launchScan(this, false);
                return;
            }
        }
    }

    public final void setStayNights(int nights) {
        // Values are clamped to 1..45. Like a route change, this also clears the six-month result
        // and its search key.
        int coerceIn = RangesKt.coerceIn(nights, 1, 45);
        MutableStateFlow mutableUiState = uiState;
        while (true) {
            Object oldValue = mutableUiState.getValue();
            // -6291969 clears bits 9, 21 and 22: the clamped nights, a null at 21 and the empty
            // key at 22; for example, 50 is stored as 45.
            if (mutableUiState.compareAndSet(oldValue, SearchUiState.copy$default((SearchUiState) oldValue, null, null, null, null, null, null, null, 0, false, coerceIn, null, null, null, false, false, null, null, null, null, false, null, null, "", null, null, null, null, 0, false, 0, null, null, null, false, false, null, null, null, null, null, false, -6291969, 1023))) {
                return;
            }
        }
    }
}
