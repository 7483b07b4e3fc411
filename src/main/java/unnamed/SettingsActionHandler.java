/*
 * Applies one settings or search action, chosen by kind, to the view model and always returns the
 * unit result. Most kinds rewrite uiState by copying the current SearchUiState with one or a few
 * fields changed. Kinds 8 and 9 write a preference before that copy, and the rest call view model
 * methods. The input type depends on kind and is mostly a String; an input of the wrong type fails
 * its cast.
 */
package unnamed;

import com.garlatec.bridgefare.engine.AirportsCatalog;
import com.garlatec.bridgefare.engine.Currency;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SettingsActionHandler implements ConfigTransform {
    /**
     * Fixed per instance, so one instance serves one action; any value other than 0 to 15 falls to
     * the default branch, which sets a text field.
     */
    public final byte kind;
    public final FlightSearchViewModel viewModel;

    public SettingsActionHandler(FlightSearchViewModel viewModel, byte kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object accept(Object input) {
        byte kind = this.kind;
        UnitResult done = UnitResult.INSTANCE;
        FlightSearchViewModel viewModel = this.viewModel;
        // Every state update below retries until compareAndSet succeeds
        switch (kind) {
            case 0:
                {
                    String code = (String) input;
                    // Kinds 0 and 1 differ only in the byte given to PriceAlertRequest; the code
                    // string is passed through unchanged.
                    viewModel.updatePriceAlert(new PriceAlertRequest(code, (byte) 1));
                    return done;
                }
            case 1:
                {
                    String code = (String) input;
                    viewModel.updatePriceAlert(new PriceAlertRequest(code, (byte) 0));
                    return done;
                }
            case 2:
                {
                    String text = (String) input;
                    MutableStateFlow state = viewModel.uiState;
                    Object value;
                    // The copy is built from the value read in the same iteration, and
                    // compareAndSet compares against that value, so a different value stored
                    // meanwhile by another writer makes the swap fail instead of being
                    // overwritten. The two trailing ints are the masks copy$default reads to
                    // decide which arguments replace fields. The other nulls, zeros and falses are
                    // placeholders for fields that keep their current values, so here only the
                    // field receiving text changes.
                    while (!state.compareAndSet(value = state.getValue(),
                            SearchUiState.copy$default((SearchUiState) value, null, null, null, null, null, null, null, 0, false, 0, null, null, null,
                            false, false, null, null, null, null, false, null, null, null, null, null, null, null, 0,
                            false, 0, null, null, null, false, false, text, null, null, null, null, false, -1, 1007))) {}
                    return done;
                }
            case 3:
                {
                    String text = (String) input;
                    MutableStateFlow state = viewModel.uiState;
                    Object value;
                    // Follows the same pattern as kind 2, with the text going to a different field
                    // and its own pair of masks; kinds 4, 5 and 7 and the default branch work the
                    // same way.
                    while (!state.compareAndSet(value = state.getValue(),
                            SearchUiState.copy$default((SearchUiState) value, null, null, null, null, null, null, null, 0, false, 0, null, null, null,
                            false, false, null, null, null, null, false, text, null, null, null, null, null, null, 0,
                            false, 0, null, null, null, false, false, null, null, null, null, null, false, -1048577,
                            1023))) {}
                    return done;
                }
            case 4:
                {
                    String text = (String) input;
                    MutableStateFlow state = viewModel.uiState;
                    Object value;
                    while (!state.compareAndSet(value = state.getValue(),
                            SearchUiState.copy$default((SearchUiState) value, null, null, null, null, null, null, null, 0, false, 0, null, null, null,
                            false, false, text, null, null, null, false, null, null, null, null, null, null, null, 0,
                            false, 0, null, null, null, false, false, null, null, null, null, null, false, -32769, 1023))) {}
                    return done;
                }
            case 5:
                {
                    String text = (String) input;
                    MutableStateFlow state = viewModel.uiState;
                    Object value;
                    while (!state.compareAndSet(value = state.getValue(),
                            SearchUiState.copy$default((SearchUiState) value, null, null, null, null, null, null, null, 0, false, 0, null, null, null,
                            false, false, null, null, null, null, false, null, null, null, null, null, null, null, 0,
                            false, 0, null, null, text, false, false, null, null, null, null, null, false, -1, 1022))) {}
                    return done;
                }
            case 6:
                {
                    String code = (String) input;
                    viewModel.setDirectOrigin(code);
                    return done;
                }
            case 7:
                {
                    String text = (String) input;
                    MutableStateFlow state = viewModel.uiState;
                    Object value;
                    while (!state.compareAndSet(value = state.getValue(),
                            SearchUiState.copy$default((SearchUiState) value, null, null, null, null, null, null, null, 0, false, 0, null, null, null,
                            false, false, null, null, null, null, false, null, null, null, null, null, null, text, 0,
                            false, 0, null, null, null, false, false, null, null, null, null, null, false, -67108865,
                            1023))) {}
                    return done;
                }
            case 8:
                {
                    ThemeMode mode = (ThemeMode) input;
                    // The preference is written before the state update, under "theme_mode" as the
                    // enum constant's name, so renaming a constant changes the stored string.
                    viewModel.prefs.edit().putString("theme_mode", mode.name()).apply();
                    MutableStateFlow state = viewModel.uiState;
                    Object value;
                    while (!state.compareAndSet(value = state.getValue(),
                            SearchUiState.copy$default((SearchUiState) value, null, mode, null, null, null, null, null, 0, false, 0, null, null, null,
                            false, false, null, null, null, null, false, null, null, null, null, null, null, null, 0,
                            false, 0, null, null, null, false, false, null, null, null, null, null, false, -3, 1023))) {}
                    return done;
                }
            case 9:
                {
                    Currency currency = (Currency) input;
                    // Uses the same order as kind 8: the currency name is stored under "currency"
                    // and then placed in the state.
                    viewModel.prefs.edit().putString("currency", currency.name()).apply();
                    MutableStateFlow state = viewModel.uiState;
                    Object value;
                    while (!state.compareAndSet(value = state.getValue(),
                            SearchUiState.copy$default((SearchUiState) value, null, null, currency, null, null, null, null, 0, false, 0, null, null,
                            null, false, false, null, null, null, null, false, null, null, null, null, null, null, null,
                            0, false, 0, null, null, null, false, false, null, null, null, null, null, false, -5, 1023))) {}
                    return done;
                }
            case 10:
                {
                    String text = (String) input;
                    // Trimmed and uppercased with Locale.ROOT so the result does not depend on the
                    // device locale, for example " jfk " becomes "JFK". Anything that is not
                    // exactly three characters long afterwards is ignored and leaves the state
                    // unchanged.
                    String iata = StringsKt.trim((CharSequence) text).toString().toUpperCase(Locale.ROOT);
                    if (iata.length() == 3) {
                        MutableStateFlow state = viewModel.uiState;
                        Object current;
                        SearchUiState uiState;
                        ArrayList hubs;
                        // Besides the new hub list, this update passes an empty string to one
                        // text field, so that field is cleared in the same step.
                        do {
                            Object value;
                            current = value = state.getValue();
                            uiState = (SearchUiState) value;
                            List currentHubs = uiState.bridgeHubs;
                            // The copy is made inside the loop so each retry starts from the
                            // latest hubs.
                            hubs = new ArrayList<>(currentHubs);
                            // Toggle rule: a code that is present is removed unless it is the only
                            // one, so this path never leaves the list empty. A new code is
                            // appended, and when the list already holds MAX_ACTIVE_HUBS entries
                            // the oldest one at index 0 is dropped first. With a limit of 3, [A,
                            // B, C] plus D gives [B, C, D], and [A] toggled with A stays [A].
                            if (hubs.contains(iata)) {
                                if (hubs.size() > 1) {
                                    hubs.remove(iata);
                                }
                            } else {
                                if (hubs.size() >= AirportsCatalog.MAX_ACTIVE_HUBS) {
                                    hubs.remove(0);
                                }
                                hubs.add(iata);
                            }
                        } while (!state.compareAndSet(current,
                                SearchUiState.copy$default(uiState, null, null, null, null, null, null, null, 0, false, 0, null, null, hubs,
                                false, false, null, null, null, null, false, null, null, "", null, null, null, null, 0,
                                false, 0, null, null, null, false, false, null, null, null, null, null, false, -4198401,
                                1023)));
                    }
                    return done;
                }
            case 11:
                {
                    Iterable airports = (List) input;
                    MutableStateFlow state = viewModel.uiState;
                    Object current;
                    SearchUiState uiState;
                    ArrayList list;
                    do {
                        Object value;
                        // Replaces the hub list with the input minus the current origin and
                        // destination, then drops duplicates keeping first occurrences in order
                        // and cuts the result to MAX_ACTIVE_HUBS. As in kind 10, the same text
                        // field is emptied. Filtering runs inside the loop, so a retry checks
                        // against the latest origin and destination. With [X, O, X, Y] where O is
                        // the origin, the result is [X, Y]. An empty input clears the list, unlike
                        // kind 10.
                        current = value = state.getValue();
                        uiState = (SearchUiState) value;
                        list = new ArrayList<>();
                        for (Object item : airports) {
                            String code = (String) item;
                            if (!RuntimeHelpers.areEqual(code, uiState.origin) && !RuntimeHelpers.areEqual(code, uiState.destination)) {
                                list.add(item);
                            }
                        }
                    } while (!state.compareAndSet(current,
                            SearchUiState.copy$default(uiState, null, null, null, null, null, null, null, 0, false, 0, null, null,
                            CollectionsKt.take(CollectionsKt.distinct(list), AirportsCatalog.MAX_ACTIVE_HUBS), false, false, null, null, null, null, false, null, null, "", null,
                            null, null, null, 0, false, 0, null, null, null, false, false, null, null, null, null, null,
                            false, -4198401, 1023)));
                    return done;
                }
            case 12:
                {
                    String fromCode = (String) input;
                    // Kind 12 passes only an origin code and kind 15 only a destination; the other
                    // side goes in as null together with a default mask.
                    FlightSearchViewModel.updateRoute$default(viewModel, fromCode, null, 2);
                    return done;
                }
            case 13:
                {
                    ValuePair selected = (ValuePair) input;
                    // The number and the flag land in two fields in a single copy, so observers
                    // never see one updated without the other.
                    int intValue = ((Number) selected.first).intValue();
                    boolean booleanValue = (Boolean) selected.second;
                    MutableStateFlow state = viewModel.uiState;
                    Object value;
                    while (!state.compareAndSet(value = state.getValue(),
                            SearchUiState.copy$default((SearchUiState) value, null, null, null, null, null, null, null, intValue, booleanValue, 0, null,
                            null, null, false, false, null, null, null, null, false, null, null, null, null, null, null,
                            null, 0, false, 0, null, null, null, false, false, null, null, null, null, null, false,
                            -385, 1023))) {}
                    return done;
                }
            case 14:
                {
                    Set buffers = (Set) input;
                    // The same set is applied twice, once with true and once with false, so both
                    // variants that setBuffers distinguishes receive it.
                    viewModel.setBuffers(buffers, true);
                    viewModel.setBuffers(buffers, false);
                    return done;
                }
            case 15:
                {
                    String toCode = (String) input;
                    FlightSearchViewModel.updateRoute$default(viewModel, null, toCode, 1);
                    return done;
                }
            default:
                {
                    // Any kind not listed above sets yet another text field through the same retry
                    // pattern.
                    String text = (String) input;
                    MutableStateFlow state = viewModel.uiState;
                    Object value;
                    while (!state.compareAndSet(value = state.getValue(),
                            SearchUiState.copy$default((SearchUiState) value, null, null, null, null, null, null, text, 0, false, 0, null, null, null,
                            false, false, null, null, null, null, false, null, null, null, null, null, null, null, 0,
                            false, 0, null, null, null, false, false, null, null, null, null, null, false, -65, 1023))) {}
                    return done;
                }
        }
    }
}
