package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.KeyboardArrowDownKt;
import androidx.compose.material3.DatePickerDefaults;
import androidx.compose.material3.SelectableDates;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.LayoutModifierKt;

import com.garlatec.bridgefare.engine.Airport;
import com.garlatec.bridgefare.engine.AirportsCatalog;
import com.garlatec.bridgefare.engine.BridgeHub;
import com.garlatec.bridgefare.engine.Currency;
import com.garlatec.bridgefare.engine.PricingSource;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

public abstract class UiComponents {
    /**
     * Passed as the content padding of the Add button in BridgeHubPicker; its four values
     * alternate 16 and 8.
     */
    public static final PaddingBox contentPadding = new PaddingBox(16.0F, 8.0F, 16.0F, 8.0F);
    /**
     * Set to 16 in the static block below. SectionCard uses it twice, once to build its
     * BleedLayout and once as padding on the scrolling row, so changing it moves both together.
     */
    public static final float defaultSpacing;
    public static final PaddingBox tightPadding = new PaddingBox(8.0F, 8.0F, 8.0F, 8.0F);
    /**
     * Rounded shape of radius 12 that clips TagChip and the collapsed card face of
     * SearchInputCard. Inside Bar, a float parameter with the same name hides this field, so Bar's
     * rounding never uses it.
     */
    public static final RoundedCornerShape cornerRadius = Shapes.rounded(12.0F);
    /**
     * Label block for the hub code text field in BridgeHubPicker. As a static final, the same
     * instance is handed over on every pass, so the field's label argument is identical from one
     * pass to the next.
     */
    private static final ComposableBlock hubCodeLabel = new ComposableBlock(-1525473937, false,
            new LabelFunctions("Hub code", (byte) 1));
    /**
     * Content block of the Add button in BridgeHubPicker, shared across passes in the same way as
     * hubCodeLabel.
     */
    private static final ComposableBlock addLabel = new ComposableBlock(1003618614, false,
            new LabelFunctions("Add", (byte) 1));

    static {
        defaultSpacing = 16.0F;
    }

    /**
     * Shows one airport as a TagChip whose body, ChipContent, is built from the raw code and the
     * Airport that AirportsCatalog.findAirport returns for it. Only code (flags 16/32) and
     * modifier (flags 1024/2048) are checked on the composer. Label and onSelect count only
     * through changed, so their lower flags must come from the caller for the call to skip.
     */
    public static final void AirportField(String label, String code, Action onSelect, Modifier modifier, UiComposer composer,
            int changed) {
        code.getClass();
        onSelect.getClass();
        composer.startRestartGroup(1009078687);
        int dirty = (composer.f(code) ? 32 : 16) | changed;
        // The modifier is checked only when the caller left its field, bits 0xc00, empty; a filled
        // field is used exactly as the caller sent it.
        if ((changed & 0xc00) == 0) {
            dirty |= composer.f(modifier) ? 2048 : 1024;
        }
        // 0x493 is bit 0 plus the lower flags 2, 16, 128 and 1024 of the four argument fields, and
        // 1170 is the same without bit 0. The call skips only when each of those lower flags is
        // set, bit 0 is clear and the composer reports it may skip.
        if ((dirty & 0x493) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The lookup runs on every pass that is not skipped, and its result goes straight into
            // the chip content without being stored.
            Airport airport = AirportsCatalog.INSTANCE.findAirport(code);
            // TagChip's changed value is built so that TagChip checks only the modifier. 0xd86
            // fills label with 6, onClick with 0x180 and content with 0xc00. dirty >> 6 & 0x70
            // moves this call's modifier field into TagChip's second field, so a modifier flagged
            // 2048 here arrives as 32. Because the other three fields already carry their lower
            // flags, TagChip's skip test then turns on the modifier field alone.
            TagChip(label, modifier, onSelect, UiSupport.composableLambda(-945511751, new ChipContent(code, airport, (byte) 0), composer),
                    composer, dirty >> 6 & 0x70 | 0xd86, 0);
        }
        // When endRestartGroup returns a scope, the restart object receives every argument and the
        // caller's original changed value, not dirty, so a rerun repeats the call as it was made.
        // The other composables here follow the same pattern.
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.d = new AirportFieldRestart(label, code, onSelect, modifier, changed);
        }
    }

    /**
     * Opens a modal bottom sheet for choosing an airport. A remembered query string drives a
     * catalog search capped at 40 results. The sheet content, SettingsScreenLambda, receives the
     * title, the typed code, the results, onPick, onDismiss and the query state. onDismiss is also
     * the sheet's own dismiss action.
     */
    public static final void AirportSearchField(String title, Action onDismiss, ValueHandler onPick, UiComposer composer,
            int changed) {
        onDismiss.getClass();
        onPick.getClass();
        composer.startRestartGroup(-574284405);
        // 0x93 is 147: bit 0 plus the lower flags 2, 16 and 128. Only the onPick field is
        // checked here; title and onDismiss come from changed.
        if (((changed | (composer.h(onPick) ? 256 : 128)) & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The query state is built only when the value read back equals the EMPTY marker,
            // which happens on the first pass. Later passes take the stored state instead of a new
            // one.
            Object cachedQuery = composer.G();
            Marker empty = ComposerConstants.EMPTY;
            if (cachedQuery == empty) {
                cachedQuery = States.mutableStateOf("", Marker.equality);
                composer.Z(cachedQuery);
            }
            MutableValue query = (MutableValue) cachedQuery;
            // The search is redone when composer.f reports a different query text or when no
            // result list was stored yet. An empty query goes to searchAirports like any other,
            // and whatever it returns is what the sheet first lists.
            boolean queryChanged = composer.f((String) query.getValue());
            Object cachedResults = composer.G();
            if (queryChanged || cachedResults == empty) {
                cachedResults = AirportsCatalog.INSTANCE.searchAirports((String) query.getValue(), 40);
                composer.Z(cachedResults);
            }
            List airports = (List) cachedResults;
            // Trimming and upper-casing with Locale.ROOT let lower-case or padded input match the
            // pattern below. For example, " abc " becomes "ABC" and is offered, while "ABCD" or
            // "A1C" leave typedCode null.
            String upperCase = StringsKt.trim((String) query.getValue()).toString().toUpperCase(Locale.ROOT);
            upperCase.getClass();
            // A typed three-letter code is offered even when the catalog has no match for it.
            String typedCode = Pattern.compile("^[A-Z]{3}$").matcher(upperCase).matches() ? upperCase : null;
            BottomSheets.modalSheet(onDismiss, null, null, 0.0F, null, 0L, 0L, 0L, null, null, null,
                    UiSupport.composableLambda(-1768706162, new SettingsScreenLambda(title, typedCode, airports, onPick, onDismiss, query),
                            composer),
                    composer, 6, 4094);
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            // The rerun uses PickerRestart with tag 0; DateField builds the same class with tag 1.
            scope.d = new PickerRestart(title, onDismiss, onPick, changed, (byte) 0);
        }
    }

    /**
     * Draws a skeleton list item: an outer column with a Divider above and below a padded inner
     * column. The inner column holds a header row of two bars, a wide bar, and a footer row of two
     * more bars. Every bar gets the same alpha, so a changing value such as the one from
     * pulseAlpha fades them together.
     */
    public static final void LoadingPlaceholder(float alpha, UiComposer composer, int changed) {
        composer.startRestartGroup(-1794513470);
        // Only alpha is checked. composer.c yields 4 for a differing float and 2 otherwise, and
        // the skip test (dirty & 3) == 2 needs that lower flag with bit 0 clear.
        int dirty = (composer.c(alpha) ? 4 : 2) | changed;
        if ((dirty & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Spacing outerSpacing = new Spacing(4.0F);
            HorizontalAlignment start = Alignments.horizontalStart;
            LayoutPolicy outerPolicy = ColumnLayout.measurePolicy(outerSpacing, start, composer, 6);
            // Every layout node in this class is opened with the same sequence. It reads
            // composer.P and the current local map, materializes the modifier, and calls
            // composer.T(). It then calls composer.l(factory) when composer.O is set, or
            // composer.c0() otherwise. Finally it sets measure policy, locals, key hash and
            // modifier in that order. applyKeyHash runs only when composer.O is set or the value
            // read back differs from the one read here.
            int outerHash = composer.P;
            LocalValuesMap outerLocals = composer.currentLocalMap();
            Modifier.Companion base = Modifier.Companion;
            Modifier outerModifier = Modifiers.materialize(composer, base);
            NodeFactory factory = UiNodeOps.constructor;
            composer.T();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.c0();
            }
            NodePropertySetter setMeasurePolicy = UiNodeOps.setMeasurePolicy;
            Updaters.set(composer, setMeasurePolicy, outerPolicy);
            NodePropertySetter setLocalMap = UiNodeOps.setLocalMap;
            Updaters.set(composer, setLocalMap, outerLocals);
            NodePropertySetter setKeyHash = UiNodeOps.setKeyHash;
            if (composer.O || !Equality.areEqual(composer.G(), outerHash)) {
                ComposeSupport.applyKeyHash(outerHash, composer, outerHash, setKeyHash);
            }
            NodePropertySetter setModifier = UiNodeOps.setModifier;
            Updaters.set(composer, setModifier, outerModifier);
            // This first Divider is the outer column's first child, above the padded inner column.
            // The second one, further down, follows the inner column after that column is closed.
            Divider(0, 1, composer, null);
            Modifier innerPadding = Modifiers.padding(base, 0.0F, 8.0F, 1);
            LayoutPolicy innerPolicy = ColumnLayout.measurePolicy(new Spacing(8.0F), start, composer, 6);
            int innerHash = composer.P;
            LocalValuesMap innerLocals = composer.currentLocalMap();
            Modifier innerModifier = Modifiers.materialize(composer, innerPadding);
            composer.T();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.c0();
            }
            Updaters.set(composer, setMeasurePolicy, innerPolicy);
            Updaters.set(composer, setLocalMap, innerLocals);
            if (composer.O || !Equality.areEqual(composer.G(), innerHash)) {
                ComposeSupport.applyKeyHash(innerHash, composer, innerHash, setKeyHash);
            }
            Updaters.set(composer, setModifier, innerModifier);
            // The header row fills the width and, using RowArrangements.spread with vertical
            // centring, holds a 170-wide bar of height 14 and a 68-wide bar of height 20.
            Modifier headerWidth = Modifiers.fillMaxWidth(base, 1.0F);
            VerticalAlignment headerAlignment = Alignments.verticalCenter;
            RowPolicy headerPolicy = RowLayout.measurePolicy(RowArrangements.spread, headerAlignment, composer, 54);
            int headerHash = composer.P;
            LocalValuesMap headerLocals = composer.currentLocalMap();
            Modifier headerModifier = Modifiers.materialize(composer, headerWidth);
            composer.T();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.c0();
            }
            Updaters.set(composer, setMeasurePolicy, headerPolicy);
            Updaters.set(composer, setLocalMap, headerLocals);
            if (composer.O || !Equality.areEqual(composer.G(), headerHash)) {
                ComposeSupport.applyKeyHash(headerHash, composer, headerHash, setKeyHash);
            }
            Updaters.set(composer, setModifier, headerModifier);
            Modifier titleWidth = Modifiers.width(170.0F);
            // barChanged keeps this call's alpha field (dirty & 0xe) and fills Bar's modifier and
            // height fields with 0x1b0; with defaults 8, Bar fills the radius field with 0xc00
            // itself. Worked through for an unchanged alpha: 2 | 432 = 434, Bar ORs in 3072 to get
            // 3506, and 3506 & 0x493 is 1170, so every bar can skip unless alpha changed.
            int barChanged = dirty & 0xe | 0x1b0;
            Bar(alpha, titleWidth, 14.0F, 0.0F, composer, barChanged, 8);
            Bar(alpha, Modifiers.width(68.0F), 20.0F, 0.0F, composer, barChanged, 8);
            // Closes the header row, so the 0.82-width bar below lands in the inner column rather
            // than beside the two header bars.
            composer.p(true);
            Bar(alpha, Modifiers.fillMaxWidth(base, 0.82F), 12.0F, 0.0F, composer, barChanged, 8);
            RowPolicy footerPolicy = RowLayout.measurePolicy(new Spacing(12.0F), Alignments.verticalTop, composer, 6);
            int footerHash = composer.P;
            LocalValuesMap footerLocals = composer.currentLocalMap();
            Modifier footerModifier = Modifiers.materialize(composer, base);
            composer.T();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.c0();
            }
            Updaters.set(composer, setMeasurePolicy, footerPolicy);
            Updaters.set(composer, setLocalMap, footerLocals);
            if (composer.O || !Equality.areEqual(composer.G(), footerHash)) {
                ComposeSupport.applyKeyHash(footerHash, composer, footerHash, setKeyHash);
            }
            Updaters.set(composer, setModifier, footerModifier);
            Bar(alpha, Modifiers.width(136.0F), 14.0F, 0.0F, composer, barChanged, 8);
            Bar(alpha, Modifiers.width(80.0F), 14.0F, 0.0F, composer, barChanged, 8);
            // The first of these two closings ends the footer row and the second ends the padded
            // inner column. The following Divider therefore belongs to the outer column, which the
            // last p(true) closes.
            composer.p(true);
            composer.p(true);
            Divider(0, 1, composer, null);
            composer.p(true);
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.d = new LoadingPlaceholderRestart(changed, alpha);
        }
    }

    /**
     * Date picker dialog. date is expected to start with an ISO yyyy-MM-dd value; onConfirm goes to
     * the confirm content.
     */
    public static final void DateField(String date, Action onDismiss, ValueHandler onConfirm, UiComposer composer, int changed) {
        date.getClass();
        onDismiss.getClass();
        onConfirm.getClass();
        composer.startRestartGroup(2034193082);
        // date uses 2/4 and onConfirm uses 128/256. The onDismiss field comes only from changed.
        int dirty = changed | (composer.f(date) ? 4 : 2) | (composer.h(onConfirm) ? 256 : 128);
        if ((dirty & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // dateChanged needs the date field to equal exactly 4. That happens when the caller
            // left the field empty and composer.f reported a new string, or when the caller passed
            // 4. A field that also has 2 set, such as 6, does not trigger a reparse.
            boolean dateChanged = (dirty & 0xe) == 4;
            Object cachedMillis = composer.G();
            Marker empty = ComposerConstants.EMPTY;
            // Parsing runs on the first pass and whenever dateChanged holds; otherwise the stored
            // millis are reused unchanged.
            if (dateChanged || cachedMillis == empty) {
                Object parsed;
                try {
                    // Only the first ten characters are parsed, so a value with a time part after
                    // the yyyy-MM-dd prefix still parses. The result is midnight UTC of that day
                    // in epoch milliseconds, whatever the device zone.
                    parsed = LocalDate.parse(StringUtils.takeChars(10, date)).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
                } catch (Throwable e) {
                    // Any Throwable from parsing becomes a Failure value instead of leaving the
                    // composable, so Results.exceptionOrNull can choose the fallback below.
                    parsed = new Failure(e);
                }
                // Falls back to the current time when the date can't be parsed.
                cachedMillis = ((Number) (Results.exceptionOrNull(parsed) != null ? Long.valueOf(Instant.now().toEpochMilli()) : parsed))
                        .longValue();
                composer.Z(cachedMillis);
            }
            // The same millis value is passed twice to DatePickerStateInit and checked twice in
            // stateChanged, so both uses always follow the parsed or fallback date.
            Long initialMillis = ((Number) cachedMillis).longValue();
            IntRange yearRange = DatePickerDefaults.INSTANCE.getYearRange();
            SelectableDates displayFormat = DatePickerDefaults.INSTANCE.getAllDates();
            Locale locale = Locales.current(composer);
            Object[] inputs = new Object[0];
            // The saver is built from the selectable dates and the locale. rememberSaved is called
            // with an empty inputs array, this saver and the stored init action.
            StateSaver saver = new StateSaver(DatePickerStateRestore.save, new DatePickerStateRestore(displayFormat, locale, (byte) 18));
            // The init action is rebuilt when the millis, year range, selectable dates or locale
            // report a change; composer.d(0) checks a constant 0 alongside them.
            boolean stateChanged = composer.f(initialMillis) | composer.f(initialMillis) | composer.h(yearRange)
                    | composer.d(0) | composer.f(displayFormat) | composer.h(locale);
            Object cachedInit = composer.G();
            if (stateChanged || cachedInit == empty) {
                DatePickerStateInit init = new DatePickerStateInit(initialMillis, initialMillis, yearRange, displayFormat, locale, (byte) 1);
                composer.Z(init);
                cachedInit = init;
            }
            DatePickerStateHolder pickerState = (DatePickerStateHolder) Saveables.rememberSaved(inputs, saver, (Action) cachedInit, composer, 0, 4);
            // The selectable dates are written into the state on every pass that is not skipped,
            // after the state has been obtained from rememberSaved.
            pickerState.selectableDates.setValue(displayFormat);
            // The dialog gets onDismiss as its dismiss action and three content lambdas. The
            // confirm content holds the picker state with onConfirm and onDismiss, the dismiss
            // content wraps onDismiss with tag 2, and the last lambda draws the picker from the
            // same state.
            DatePickers.dialog(onDismiss, UiSupport.composableLambda(-933873176, new ConfirmContent(pickerState, onConfirm, onDismiss), composer), null,
                    UiSupport.composableLambda(-515984474, new DismissContent(onDismiss, (byte) 2), composer), null, null, null,
                    UiSupport.composableLambda(-2145852815, new DatePickerContent(pickerState, (byte) 2), composer), composer, 100666422);
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.d = new PickerRestart(date, onDismiss, onConfirm, changed, (byte) 1);
        }
    }

    /**
     * Settings sheet; enums are tracked by ordinal, and the lambdas by the h check.
     */
    public static final void SettingsSheet(ThemeMode themeMode, Currency currency, String origin, String destination,
            List hubs, ValueHandler onThemeChange, ValueHandler onCurrencyChange, ValueHandler onHubToggle,
            ValueHandler onHubPreset, Action onClose, UiComposer composer, int changed) {
        // origin and destination are the only object arguments not null-checked here, and they are
        // handed on to the sheet content as received.
        themeMode.getClass();
        currency.getClass();
        hubs.getClass();
        onThemeChange.getClass();
        onCurrencyChange.getClass();
        onHubToggle.getClass();
        onHubPreset.getClass();
        onClose.getClass();
        composer.startRestartGroup(-554228486);
        // 0x12492493 covers bit 0 and the lower flag of nine fields, from themeMode at 2 to
        // onHubPreset at 33554432. 306783378 is that mask without bit 0. The onClose field
        // comes only from changed.
        if (((changed | (composer.d(themeMode.ordinal()) ? 4 : 2) | (composer.d(currency.ordinal()) ? 32 : 16)
                | (composer.f(origin) ? 256 : 128) | (composer.f(destination) ? 2048 : 1024)
                | (composer.h(hubs) ? 16384 : 8192) | (composer.h(onThemeChange) ? 131072 : 65536)
                | (composer.h(onCurrencyChange) ? 1048576 : 524288)
                | (composer.h(onHubToggle) ? 8388608 : 4194304)
                | (composer.h(onHubPreset) ? 67108864 : 33554432)) & 0x12492493) == 306783378 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Unlike AirportSearchField, this sheet receives a state from rememberSheetState. All
            // ten arguments go into TicketSearchPanel, and onClose is used both as the sheet's
            // dismiss action and inside that content.
            BottomSheets.modalSheet(onClose, null, BottomSheets.rememberSheetState(6, 2, composer), 0.0F, null, 0L, 0L, 0L, null, null, null,
                    UiSupport.composableLambda(-2002455337, new TicketSearchPanel(currency, onCurrencyChange, onClose, themeMode,
                            onThemeChange, hubs, origin, destination, onHubToggle, onHubPreset), composer),
                    composer, 6, 4090);
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.d = new SettingsSheetRestart(themeMode, currency, origin, destination, hubs, onThemeChange,
                    onCurrencyChange, onHubToggle, onHubPreset, onClose, changed);
        }
    }

    /**
     * Lets the user pick bridge hubs for a route. It shows a Presets heading, a flow row of preset
     * chips built from onPreset and the two route codes, a flow row of suggestion chips, and a row
     * with a hub code field and an Add button. Suggestions merge the catalog's default bridge hubs
     * with the current selection, minus the route's own airports. They are stored and rebuilt only
     * when the selection or a route code changes.
     */
    public static final void BridgeHubPicker(String originCode, String destinationCode, List selectedHubs,
            ValueHandler onToggle, ValueHandler onPreset, Modifier modifier, UiComposer composer, int changed) {
        selectedHubs.getClass();
        onToggle.getClass();
        onPreset.getClass();
        composer.startRestartGroup(-911171236);
        // 0x30000 fills the modifier field with both flags, so the modifier is never checked on
        // the composer. The other five arguments are always checked, at flags 2/4, 16/32, 128/256,
        // 1024/2048 and 8192/16384.
        int dirty = changed | (composer.f(originCode) ? 4 : 2) | (composer.f(destinationCode) ? 32 : 16)
                | (composer.h(selectedHubs) ? 256 : 128) | (composer.h(onToggle) ? 2048 : 1024)
                | (composer.h(onPreset) ? 16384 : 8192) | 0x30000;
        Modifier resolvedModifier;
        // 0x12493 holds bit 0 and the lower flag of all six fields; 74898 is the same without bit
        // 0.
        if ((0x12493 & dirty) == 74898 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            resolvedModifier = modifier;
        } else {
            // hubInput is built once as an empty string state and reused afterwards; it holds the
            // text of the hub code field.
            Object cachedInput = composer.G();
            Marker empty = ComposerConstants.EMPTY;
            if (cachedInput == empty) {
                cachedInput = States.mutableStateOf("", Marker.equality);
                composer.Z(cachedInput);
            }
            MutableValue hubInput = (MutableValue) cachedInput;
            boolean hubsChanged = composer.f(selectedHubs);
            // recompute is true when composer.f reports a different selection, or when the origin
            // field reads exactly 4 or the destination field exactly 32. Those are the values a
            // changed code produces when changed left its field empty.
            boolean recompute = hubsChanged | (dirty & 0xe) == 4 | (dirty & 0x70) == 32;
            Object cachedSuggestions = composer.G();
            if (recompute || cachedSuggestions == empty) {
                // Worked example with defaults X, Y, Z, selection Z, W and origin Y. combined is
                // X, Y, Z, Z, W. The loop drops Y, leaving X, Z, Z, W, and distinct keeps first
                // occurrences in order, giving X, Z, W.
                Iterable defaultHubs = AirportsCatalog.INSTANCE.getDEFAULT_BRIDGE_HUBS();
                ArrayList hubCodes = new ArrayList<>(CollectionHelpers.sizeOrDefault(defaultHubs));
                for (BridgeHub hub : (Iterable<BridgeHub>) defaultHubs) {
                    hubCodes.add(hub.getIata());
                }
                List combined = CollectionsKt.plus(hubCodes, selectedHubs);
                ArrayList available = new ArrayList<>();
                int size = combined.size();
                int index = 0;
                while (index < size) {
                    Object item = combined.get(index);
                    index++;
                    String hubCode = (String) item;
                    // Codes equal to the origin or the destination are dropped. A
                    // code found in both the defaults and the selection is not removed in this
                    // loop.
                    if (!Equality.areEqual(hubCode, originCode) && !Equality.areEqual(hubCode, destinationCode)) {
                        available.add(item);
                    }
                }
                // The deduplicated list is what gets stored, so later passes without a change
                // reuse it as is.
                cachedSuggestions = CollectionsKt.distinct(available);
                composer.Z(cachedSuggestions);
            }
            List suggestions = (List) cachedSuggestions;
            LayoutPolicy columnPolicy = ColumnLayout.measurePolicy(new Spacing(12.0F), Alignments.horizontalStart, composer, 6);
            int columnHash = composer.P;
            LocalValuesMap columnLocals = composer.currentLocalMap();
            Modifier.Companion base = Modifier.Companion;
            Modifier columnModifier = Modifiers.materialize(composer, base);
            NodeFactory factory = UiNodeOps.constructor;
            composer.T();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.c0();
            }
            NodePropertySetter setMeasurePolicy = UiNodeOps.setMeasurePolicy;
            Updaters.set(composer, setMeasurePolicy, columnPolicy);
            NodePropertySetter setLocalMap = UiNodeOps.setLocalMap;
            Updaters.set(composer, setLocalMap, columnLocals);
            NodePropertySetter setKeyHash = UiNodeOps.setKeyHash;
            if (composer.O || !Equality.areEqual(composer.G(), columnHash)) {
                ComposeSupport.applyKeyHash(columnHash, composer, columnHash, setKeyHash);
            }
            NodePropertySetter setModifier = UiNodeOps.setModifier;
            Updaters.set(composer, setModifier, columnModifier);
            TextStyling headingStyle = ((TypeScale) composer.consume(TypographyLocal.local)).badgeStyle;
            TextUi.text("Presets", null, ((Palette) composer.consume(PaletteLocal.local)).onSurfaceVariant, 0L, null, 0L, null, 0L, 0, false, 0, 0, headingStyle,
                    composer, 6, 0, 65530);
            // Preset chips receive onPreset and the route codes but not the selection. The
            // selection goes only to the suggestion row below, together with the stored
            // suggestions and onToggle.
            FlowLayouts.flowRow(null, new Spacing(4.0F), new Spacing(4.0F), 0, 0, null,
                    UiSupport.composableLambda(-1425700703, new PickerContent(onPreset, originCode, destinationCode), composer), composer,
                    1573296, 57);
            FlowLayouts.flowRow(null, new Spacing(8.0F), new Spacing(4.0F), 0, 0, null,
                    UiSupport.composableLambda(805904202, new PickerContent(suggestions, selectedHubs, onToggle, (byte) 3), composer), composer,
                    1573296, 57);
            RowPolicy rowPolicy = RowLayout.measurePolicy(new Spacing(8.0F), Alignments.verticalCenter, composer, 54);
            int rowHash = composer.P;
            LocalValuesMap rowLocals = composer.currentLocalMap();
            Modifier rowModifier = Modifiers.materialize(composer, base);
            composer.T();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.c0();
            }
            Updaters.set(composer, setMeasurePolicy, rowPolicy);
            Updaters.set(composer, setLocalMap, rowLocals);
            if (composer.O || !Equality.areEqual(composer.G(), rowHash)) {
                ComposeSupport.applyKeyHash(rowHash, composer, rowHash, setKeyHash);
            }
            Updaters.set(composer, setModifier, rowModifier);
            // The field shows hubInput's current text on each pass. Its change handler is a
            // TextValueSetter built once around that same state object and then reused.
            String inputValue = (String) hubInput.getValue();
            LayoutWeightElement weight = new LayoutWeightElement(1.0F, true);
            Object cachedUpdate = composer.G();
            if (cachedUpdate == empty) {
                cachedUpdate = new TextValueSetter(hubInput, (byte) 1);
                composer.Z(cachedUpdate);
            }
            Fn1 onValueChange = (Fn1) cachedUpdate;
            ComposableBlock inputLabel = hubCodeLabel;
            MutableValue inputState = hubInput;
            TextFields.outlinedField(inputValue, onValueChange, weight, false, null, inputLabel, null, null, null, null, true, 0, 0, null,
                    null, composer, 1572912, 8257464);
            // The Add button is enabled only at exactly three characters. The length test ignores
            // which characters they are, so it accepts more than the letters-only pattern of
            // AirportSearchField.
            boolean canAdd = ((String) inputState.getValue()).length() == 3;
            Modifier buttonModifier = Modifiers.padding(base, 0.0F, 8.0F, 0.0F, 0.0F, 13);
            // The add action is rebuilt only when the onToggle field reads 2048.
            boolean addChanged = (dirty & 0x1c00) == 2048;
            Object cachedAdd = composer.G();
            if (addChanged || cachedAdd == empty) {
                // SubmitHubAction receives onToggle and the input state object. When onToggle's
                // field does not read 2048, the action stored on an earlier pass is reused and
                // still holds the onToggle it was built with.
                cachedAdd = new SubmitHubAction(onToggle, inputState, (byte) 1);
                composer.Z(cachedAdd);
            }
            Action onAddClick = (Action) cachedAdd;
            ComposableBlock buttonLabel = addLabel;
            Buttons.filledButton(onAddClick, buttonModifier, canAdd, null, null, null, null, contentPadding, buttonLabel, composer,
                    817889328, 376);
            composer.p(true);
            composer.p(true);
            // On a drawn pass, resolvedModifier becomes Modifier.Companion and the restart object
            // stores that; on a skipped pass it keeps the caller's modifier.
            resolvedModifier = base;
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.d = new BridgeHubPickerRestart(originCode, destinationCode, selectedHubs, onToggle, onPreset,
                    resolvedModifier, changed);
        }
    }

    /**
     * Lays out content in a row spaced by 8 that is made scrollable with a remembered scroll
     * state. The row's modifier chains a BleedLayout built from defaultSpacing, the scroll, and
     * defaultSpacing as padding. The content is then invoked with RowItemScope.instance.
     */
    public static final void SectionCard(Modifier modifier, ComposableBlock content, UiComposer composer, int changed) {
        composer.startRestartGroup(581282372);
        // changed | 6 sets both flags of the modifier field, so only the content field's lower
        // flag (16) from changed and bit 0 decide skipping: 0x13 is 1 + 2 + 16, and 18 is 2 + 16.
        // content itself is never checked on the composer.
        if (((changed | 6) & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            BleedLayout bleed = new BleedLayout(defaultSpacing, (byte) 0);
            Modifier.Companion base = Modifier.Companion;
            Modifier laidOut = LayoutModifierKt.layout(base, bleed);
            ScrollPosition scrollState = ScrollSupport.rememberScroll(composer);
            // The chain runs in order: bleed layout, then scroll, then padding, so the padding
            // comes after the scroll in the chain.
            Modifier rowModifier = Modifiers.padding(
                    Modifiers.append(laidOut, Modifiers.scroll(scrollState, false)), defaultSpacing, 0.0F, 2);
            RowPolicy rowPolicy = RowLayout.measurePolicy(new Spacing(8.0F), Alignments.verticalTop, composer, 6);
            int rowHash = composer.P;
            LocalValuesMap rowLocals = composer.currentLocalMap();
            Modifier materialized = Modifiers.materialize(composer, rowModifier);
            NodeFactory factory = UiNodeOps.constructor;
            composer.T();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.c0();
            }
            Updaters.set(composer, UiNodeOps.setMeasurePolicy, rowPolicy);
            Updaters.set(composer, UiNodeOps.setLocalMap, rowLocals);
            NodePropertySetter setKeyHash = UiNodeOps.setKeyHash;
            if (composer.O || !Equality.areEqual(composer.G(), rowHash)) {
                ComposeSupport.applyKeyHash(rowHash, composer, rowHash, setKeyHash);
            }
            Updaters.set(composer, UiNodeOps.setModifier, materialized);
            // Content receives a fixed 54 as its changed value rather than bits from this call,
            // here as in SearchInputCard and ExpandableRow.
            Integer contentChanged = 54;
            content.invoke(RowItemScope.instance, composer, contentChanged);
            composer.p(true);
            // modifier is reassigned to Modifier.Companion on every drawn pass, so the restart
            // object holds Companion from then on.
            modifier = base;
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.d = new SectionRestart(modifier, content, changed);
        }
    }

    /**
     * Switches between two faces inside a full-width column carrying animateContentSize.
     * Collapsed, it shows a rounded card with the bold summary, the editSummary line, an Edit
     * label and a down arrow, and the whole card calls onToggle when clicked. Expanded, it shows
     * the caller's content in a column spaced by 12. 0x6000 fills the modifier field, so the
     * passed modifier is never checked.
     */
    public static final void SearchInputCard(boolean collapsed, String summary, String editSummary, Action onToggle,
            Modifier modifier, ComposableBlock content, UiComposer composer, int changed) {
        onToggle.getClass();
        composer.startRestartGroup(-1109122707);
        int dirty = changed | (composer.g(collapsed) ? 4 : 2) | (composer.f(summary) ? 32 : 16)
                | (composer.f(editSummary) ? 256 : 128) | (composer.h(onToggle) ? 2048 : 1024) | 0x6000;
        Modifier resolvedModifier;
        // 0x12493 includes the content field's lower flag 65536, which only changed can supply
        // because content is never checked on the composer.
        if ((0x12493 & dirty) == 74898 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            resolvedModifier = modifier;
        } else {
            Modifier.Companion base = Modifier.Companion;
            Modifier animated = Modifiers.animateContentSize(Modifiers.fillMaxWidth(base, 1.0F));
            HorizontalAlignment start = Alignments.horizontalStart;
            LayoutPolicy columnPolicy = ColumnLayout.measurePolicy(Arrangements.top, start, composer, 0);
            int columnHash = composer.P;
            LocalValuesMap columnLocals = composer.currentLocalMap();
            Modifier columnModifier = Modifiers.materialize(composer, animated);
            NodeFactory factory = UiNodeOps.constructor;
            composer.T();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.c0();
            }
            NodePropertySetter setMeasurePolicy = UiNodeOps.setMeasurePolicy;
            Updaters.set(composer, setMeasurePolicy, columnPolicy);
            NodePropertySetter setLocalMap = UiNodeOps.setLocalMap;
            Updaters.set(composer, setLocalMap, columnLocals);
            NodePropertySetter setKeyHash = UiNodeOps.setKeyHash;
            if (composer.O || !Equality.areEqual(composer.G(), columnHash)) {
                ComposeSupport.applyKeyHash(columnHash, composer, columnHash, setKeyHash);
            }
            NodePropertySetter setModifier = UiNodeOps.setModifier;
            Updaters.set(composer, setModifier, columnModifier);
            if (collapsed) {
                // The two branches open groups with different keys, 702264882 here and 704053892
                // below, and each is closed by p(false) after that branch's nodes.
                composer.Q(702264882);
                Modifier clipped = Modifiers.clip(Modifiers.fillMaxWidth(base, 1.0F), cornerRadius);
                LocalKey colorScheme = PaletteLocal.local;
                // The chain runs: full width, clip to cornerRadius, background, clickable with
                // onToggle, then padding of 12 and 10. Clipping before the background keeps the
                // fill inside the rounded shape.
                Modifier cardModifier = Modifiers.padding(Modifiers.clickable(
                        Modifiers.background(clipped, ((Palette) composer.consume(colorScheme)).surfaceContainerLow, RectangleShapeKt.getRectangleShape()), false, null,
                        onToggle, 7), 12.0F, 10.0F);
                VerticalAlignment centered = Alignments.verticalCenter;
                RowPolicy rowPolicy = RowLayout.measurePolicy(Arrangements.start, centered, composer, 48);
                int rowHash = composer.P;
                LocalValuesMap rowLocals = composer.currentLocalMap();
                Modifier rowModifier = Modifiers.materialize(composer, cardModifier);
                composer.T();
                if (composer.O) {
                    composer.l(factory);
                } else {
                    composer.c0();
                }
                Updaters.set(composer, setMeasurePolicy, rowPolicy);
                Updaters.set(composer, setLocalMap, rowLocals);
                if (composer.O || !Equality.areEqual(composer.G(), rowHash)) {
                    ComposeSupport.applyKeyHash(rowHash, composer, rowHash, setKeyHash);
                }
                Updaters.set(composer, setModifier, rowModifier);
                // The text column takes weight 1, so the Edit label and the icon keep their own
                // width and the texts share what is left.
                LayoutWeightElement weight = new LayoutWeightElement(1.0F, true);
                LayoutPolicy textPolicy = ColumnLayout.measurePolicy(new Spacing(2.0F), start, composer, 6);
                int textHash = composer.P;
                LocalValuesMap textLocals = composer.currentLocalMap();
                Modifier textModifier = Modifiers.materialize(composer, weight);
                composer.T();
                if (composer.O) {
                    composer.l(factory);
                } else {
                    composer.c0();
                }
                Updaters.set(composer, setMeasurePolicy, textPolicy);
                Updaters.set(composer, setLocalMap, textLocals);
                if (composer.O || !Equality.areEqual(composer.G(), textHash)) {
                    ComposeSupport.applyKeyHash(textHash, composer, textHash, setKeyHash);
                }
                Updaters.set(composer, setModifier, textModifier);
                LocalKey typography = TypographyLocal.local;
                TextStyling summaryStyle = ((TypeScale) composer.consume(typography)).titleStyle;
                // dirty >> 3 & 0xe moves the summary field into the text call's first field, so a
                // summary flagged 32 here arrives as 4.
                TextUi.text(summary, null, 0L, 0L, Weight.bold, 0L, null, 0L, 2, false, 1, 0, summaryStyle, composer,
                        dirty >> 3 & 0xe | 0x30000, 3120, 55262);
                TextStyling detailStyle = ((TypeScale) composer.consume(typography)).captionStyle;
                // dirty >> 6 & 0xe does the same for editSummary: 256 becomes 4, and 128 becomes
                // 2.
                TextUi.text(editSummary, null, ((Palette) composer.consume(colorScheme)).onSurfaceVariant, 0L, null, 0L, null, 0L, 2, false, 2, 0,
                        detailStyle, composer, dirty >> 6 & 0xe, 3120, 55290);
                composer.p(true);
                SpacerUi.spacer(composer, Modifiers.width(8.0F));
                TextStyling actionStyle = ((TypeScale) composer.consume(typography)).labelStyle;
                TextUi.text("Edit", null, ((Palette) composer.consume(colorScheme)).primary, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        actionStyle, composer, 6, 0, 65530);
                SpacerUi.spacer(composer, Modifiers.width(2.0F));
                ImageVector expandIcon = KeyboardArrowDownKt.getKeyboardArrowDown(Icons.Filled.INSTANCE);
                long iconTint = ((Palette) composer.consume(colorScheme)).primary;
                // This icon carries a content description, unlike the arrow in ExpandableRow,
                // which passes null.
                IconUi.icon(expandIcon, "Expand search inputs", Modifiers.size(base, 20.0F), iconTint,
                        composer, 432, 0);
                composer.p(true);
                composer.p(false);
            } else {
                composer.Q(704053892);
                Modifier fullWidth = Modifiers.fillMaxWidth(base, 1.0F);
                LayoutPolicy inputsPolicy = ColumnLayout.measurePolicy(new Spacing(12.0F), start, composer, 6);
                int inputsHash = composer.P;
                LocalValuesMap inputsLocals = composer.currentLocalMap();
                Modifier inputsModifier = Modifiers.materialize(composer, fullWidth);
                composer.T();
                if (composer.O) {
                    composer.l(factory);
                } else {
                    composer.c0();
                }
                Updaters.set(composer, setMeasurePolicy, inputsPolicy);
                Updaters.set(composer, setLocalMap, inputsLocals);
                if (composer.O || !Equality.areEqual(composer.G(), inputsHash)) {
                    ComposeSupport.applyKeyHash(inputsHash, composer, inputsHash, setKeyHash);
                }
                Updaters.set(composer, setModifier, inputsModifier);
                Integer contentChanged = 54;
                content.invoke(RowItemScope.instance, composer, contentChanged);
                composer.p(true);
                composer.p(false);
            }
            composer.p(true);
            resolvedModifier = base;
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.d = new SearchInputCardRestart(collapsed, summary, editSummary, onToggle, resolvedModifier, content,
                    changed);
        }
    }

    /**
     * Shows a TagChip with label and summary that opens a dropdown menu of options. A remembered
     * boolean state, starting false, holds whether the menu is open. The chip's click and the
     * menu's dismiss use two ExpandedStateAction objects with tags 4 and 5, both built once over
     * that state. The menu content receives the options, onSelect and the same state.
     */
    public static final void Dropdown(String label, String summary, List options, ValueHandler onSelect,
            Modifier modifier, UiComposer composer, int changed) {
        onSelect.getClass();
        composer.startRestartGroup(-1321603534);
        // label is never checked on the composer, so its lower flag must come from changed for a
        // skip. options is checked only when changed leaves bits 0x180 empty, and modifier only
        // when bits 0x6000 are empty. summary and onSelect are always checked.
        int dirty = (composer.f(summary) ? 32 : 16) | changed;
        int dirtyWithCallbacks = ((changed & 0x180) == 0 ? dirty | (composer.h(options) ? 256 : 128) : dirty)
                | (composer.h(onSelect) ? 2048 : 1024);
        // 0x2493 is bit 0 plus the lower flags of the five fields, and 9362 is the same without
        // bit 0.
        if ((((changed & 0x6000) == 0 ? dirtyWithCallbacks | (composer.f(modifier) ? 16384 : 8192)
                : dirtyWithCallbacks) & 0x2493) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Object cachedExpanded = composer.G();
            Marker empty = ComposerConstants.EMPTY;
            if (cachedExpanded == empty) {
                cachedExpanded = States.mutableStateOf(Boolean.FALSE, Marker.equality);
                composer.Z(cachedExpanded);
            }
            MutableValue expanded = (MutableValue) cachedExpanded;
            BoxPolicy boxPolicy = BoxLayout.measurePolicy(Alignment.Companion.getTopStart(), false);
            int boxHash = composer.P;
            LocalValuesMap boxLocals = composer.currentLocalMap();
            Modifier boxModifier = Modifiers.materialize(composer, modifier);
            NodeFactory factory = UiNodeOps.constructor;
            composer.T();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.c0();
            }
            Updaters.set(composer, UiNodeOps.setMeasurePolicy, boxPolicy);
            Updaters.set(composer, UiNodeOps.setLocalMap, boxLocals);
            NodePropertySetter setKeyHash = UiNodeOps.setKeyHash;
            if (composer.O || !Equality.areEqual(composer.G(), boxHash)) {
                ComposeSupport.applyKeyHash(boxHash, composer, boxHash, setKeyHash);
            }
            Updaters.set(composer, UiNodeOps.setModifier, boxModifier);
            Modifier fullWidth = Modifiers.fillMaxWidth(Modifier.Companion, 1.0F);
            Object cachedOpen = composer.G();
            if (cachedOpen == empty) {
                cachedOpen = new ExpandedStateAction(expanded, (byte) 4);
                composer.Z(cachedOpen);
            }
            // 3510 is 6 + 0x30 + 0x180 + 0xc00, which fills all four of TagChip's fields with both
            // flags. TagChip then checks none of them, and its skip depends only on bit 0 and the
            // composer.
            TagChip(label, fullWidth, (Action) cachedOpen,
                    UiSupport.composableLambda(-454927010, new PickerContent(summary, label, expanded, (byte) 0), composer), composer, 3510,
                    0);
            boolean isExpanded = (Boolean) expanded.getValue();
            Object cachedDismiss = composer.G();
            if (cachedDismiss == empty) {
                cachedDismiss = new ExpandedStateAction(expanded, (byte) 5);
                composer.Z(cachedDismiss);
            }
            Menus.dropdownMenu(isExpanded, (Action) cachedDismiss, null, 0L, null, null, null, 0L, 0.0F,
                    UiSupport.composableLambda(-1269260771, new PickerContent(options, onSelect, expanded, (byte) 1), composer), composer,
                    48);
            composer.p(true);
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.d = new DropdownRestart(label, summary, options, onSelect, modifier, changed);
        }
    }

    /**
     * Draws a header row and, only while expanded is true, a body column that invokes content. The
     * header shows editSummary when expanded and summary otherwise, next to an arrow rotated 180
     * degrees when expanded. When enabled, a click on the header calls onToggle. The outer column
     * carries animateContentSize, so adding or removing the body goes through that modifier.
     */
    public static final void ExpandableRow(boolean expanded, Action onToggle, String summary, String editSummary,
            Modifier modifier, boolean enabled, ComposableBlock content, UiComposer composer, int changed, int defaults) {
        onToggle.getClass();
        composer.startRestartGroup(410001171);
        // The fields are laid out as expanded 2/4, onToggle 16/32, summary 0x180, editSummary
        // 0xc00, modifier 0x6000, enabled 0x30000 and content 0x180000. summary, editSummary and
        // content are never checked on the composer, so they count only through changed.
        int dirty = changed | (composer.g(expanded) ? 4 : 2);
        if ((changed & 0x30) == 0) {
            dirty |= composer.h(onToggle) ? 32 : 16;
        }
        // 0x6000 fills the modifier field. When enabled is defaulted through bit 0x20 of defaults,
        // 0x36000 fills both the modifier and enabled fields. Otherwise enabled is checked only if
        // changed left its bits empty.
        int fullDirty = dirty | 0x6000;
        int enabledDefault = defaults & 0x20;
        if (enabledDefault != 0) {
            fullDirty = 0x36000 | dirty;
        } else if ((changed & 0x30000) == 0) {
            fullDirty |= composer.g(enabled) ? 131072 : 65536;
        }
        Modifier resolvedModifier;
        // 0x92493 is bit 0 and the lower flags 2, 16, 128, 1024, 8192, 65536 and 524288; 599186 is
        // the same without bit 0.
        if ((fullDirty & 0x92493) == 599186 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            resolvedModifier = modifier;
        } else {
            // The true default for enabled is applied only on a drawn pass, after the skip test,
            // and the restart object then stores true. On a skipped pass it keeps the passed
            // value.
            if (enabledDefault != 0) {
                enabled = true;
            }
            Modifier.Companion base = Modifier.Companion;
            Modifier animated = Modifiers.animateContentSize(base);
            HorizontalAlignment start = Alignments.horizontalStart;
            LayoutPolicy columnPolicy = ColumnLayout.measurePolicy(Arrangements.top, start, composer, 0);
            int columnHash = composer.P;
            LocalValuesMap columnLocals = composer.currentLocalMap();
            Modifier columnModifier = Modifiers.materialize(composer, animated);
            NodeFactory factory = UiNodeOps.constructor;
            composer.T();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.c0();
            }
            NodePropertySetter setMeasurePolicy = UiNodeOps.setMeasurePolicy;
            Updaters.set(composer, setMeasurePolicy, columnPolicy);
            NodePropertySetter setLocalMap = UiNodeOps.setLocalMap;
            Updaters.set(composer, setLocalMap, columnLocals);
            NodePropertySetter setKeyHash = UiNodeOps.setKeyHash;
            if (composer.O || !Equality.areEqual(composer.G(), columnHash)) {
                ComposeSupport.applyKeyHash(columnHash, composer, columnHash, setKeyHash);
            }
            NodePropertySetter setModifier = UiNodeOps.setModifier;
            Updaters.set(composer, setModifier, columnModifier);
            // The header is at least 40 high and clipped to a radius of 8 before the clickable, so
            // the drawn click feedback stays inside the rounded corners.
            Modifier clipped = Modifiers.clip(Modifiers.heightIn(base, 40.0F, 0.0F, 2), Shapes.rounded(8.0F));
            // A disabled row gets no clickable modifier at all, so onToggle cannot be reached from
            // the header.
            Modifier headerModifier = Modifiers.padding(enabled
                    ? Modifiers.clickable(clipped, false, null, onToggle, 7) : clipped, 4.0F, 0.0F, 2);
            VerticalAlignment centered = Alignments.verticalCenter;
            RowPolicy headerPolicy = RowLayout.measurePolicy(Arrangements.start, centered, composer, 48);
            int headerHash = composer.P;
            LocalValuesMap headerLocals = composer.currentLocalMap();
            Modifier headerMaterialized = Modifiers.materialize(composer, headerModifier);
            composer.T();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.c0();
            }
            Updaters.set(composer, setMeasurePolicy, headerPolicy);
            Updaters.set(composer, setLocalMap, headerLocals);
            if (composer.O || !Equality.areEqual(composer.G(), headerHash)) {
                ComposeSupport.applyKeyHash(headerHash, composer, headerHash, setKeyHash);
            }
            Updaters.set(composer, setModifier, headerMaterialized);
            String headerText = expanded ? editSummary : summary;
            TextStyling headerStyle = ((TypeScale) composer.consume(TypographyLocal.local)).labelStyle;
            LocalKey colorScheme = PaletteLocal.local;
            TextUi.text(headerText, null, ((Palette) composer.consume(colorScheme)).primary, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    headerStyle, composer, 0, 0, 65530);
            SpacerUi.spacer(composer, Modifiers.width(4.0F));
            ImageVector expandIcon = KeyboardArrowDownKt.getKeyboardArrowDown(Icons.Filled.INSTANCE);
            long iconTint = ((Palette) composer.consume(colorScheme)).primary;
            IconUi.icon(expandIcon, null, Modifiers.rotate(Modifiers.size(base, 20.0F), expanded ? 180.0F : 0.0F),
                    iconTint, composer, 48, 0);
            composer.p(true);
            // The body branch and the empty branch open groups with different keys, -297281202 and
            // -319598567, and both are closed by the p(false) that follows them.
            if (expanded) {
                composer.Q(-297281202);
                resolvedModifier = base;
                Modifier bodyPadding = Modifiers.padding(resolvedModifier, 0.0F, 4.0F, 0.0F, 0.0F, 13);
                LayoutPolicy bodyPolicy = ColumnLayout.measurePolicy(new Spacing(8.0F), start, composer, 6);
                int bodyHash = composer.P;
                LocalValuesMap bodyLocals = composer.currentLocalMap();
                Modifier bodyModifier = Modifiers.materialize(composer, bodyPadding);
                composer.T();
                if (composer.O) {
                    composer.l(factory);
                } else {
                    composer.c0();
                }
                Updaters.set(composer, setMeasurePolicy, bodyPolicy);
                Updaters.set(composer, setLocalMap, bodyLocals);
                if (composer.O || !Equality.areEqual(composer.G(), bodyHash)) {
                    ComposeSupport.applyKeyHash(bodyHash, composer, bodyHash, setKeyHash);
                }
                Updaters.set(composer, setModifier, bodyModifier);
                Integer contentChanged = 54;
                content.invoke(RowItemScope.instance, composer, contentChanged);
                composer.p(true);
            } else {
                resolvedModifier = base;
                composer.Q(-319598567);
            }
            composer.p(false);
            composer.p(true);
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.d = new ExpandableRowRestart(expanded, onToggle, summary, editSummary, resolvedModifier, enabled,
                    content, changed, defaults);
        }
    }

    /**
     * Draws a rounded chip: a column clipped to cornerRadius, filled with surfaceContainerLow and
     * padded 12 and 8. It holds the label in badgeStyle followed by content. The chip is clickable
     * only when an onClick is present, and bit 4 of defaults replaces onClick with null.
     */
    public static final void TagChip(String label, Modifier modifier, Action onClick, ComposableBlock content, UiComposer composer, int changed,
            int defaults) {
        composer.startRestartGroup(1949178905);
        int dirty;
        // Each argument is checked only when the caller left its field empty in changed. onClick
        // is also not checked when defaulted, and a filled field is taken as sent.
        if ((changed & 6) == 0) {
            dirty = (composer.f(label) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(modifier) ? 32 : 16;
        }
        // With onClick defaulted, 0x180 fills its field, so a default never blocks skipping.
        int onClickDefault = defaults & 4;
        Action clickAction = onClick;
        if (onClickDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composer.h(onClick) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.h(content) ? 2048 : 1024;
        }
        if ((dirty & 0x493) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The null default is applied only on a drawn pass. Because the restart object
            // receives clickAction, a drawn pass with the default leaves it holding null.
            if (onClickDefault != 0) {
                clickAction = null;
            }
            Modifier clipped = Modifiers.clip(modifier, cornerRadius);
            LocalKey colorScheme = PaletteLocal.local;
            Modifier filled = Modifiers.background(clipped, ((Palette) composer.consume(colorScheme)).surfaceContainerLow, RectangleShapeKt.getRectangleShape());
            Modifier chipModifier = Modifiers.padding(clickAction != null
                    ? Modifiers.clickable(filled, false, null, clickAction, 7) : filled, 12.0F, 8.0F);
            LayoutPolicy columnPolicy = ColumnLayout.measurePolicy(new Spacing(4.0F), Alignments.horizontalStart, composer, 6);
            int columnHash = composer.P;
            LocalValuesMap columnLocals = composer.currentLocalMap();
            Modifier columnModifier = Modifiers.materialize(composer, chipModifier);
            NodeFactory factory = UiNodeOps.constructor;
            composer.T();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.c0();
            }
            Updaters.set(composer, UiNodeOps.setMeasurePolicy, columnPolicy);
            Updaters.set(composer, UiNodeOps.setLocalMap, columnLocals);
            NodePropertySetter setKeyHash = UiNodeOps.setKeyHash;
            if (composer.O || !Equality.areEqual(composer.G(), columnHash)) {
                ComposeSupport.applyKeyHash(columnHash, composer, columnHash, setKeyHash);
            }
            Updaters.set(composer, UiNodeOps.setModifier, columnModifier);
            TextStyling labelStyle = ((TypeScale) composer.consume(TypographyLocal.local)).badgeStyle;
            // dirty & 0xe passes the label field on to the text call unchanged.
            TextUi.text(label, null, ((Palette) composer.consume(colorScheme)).onSurfaceVariant, 0L, null, 0L, null, 0L, 2, false, 1, 0, labelStyle,
                    composer, dirty & 0xe, 3120, 55290);
            // content receives 6 in its first field and this call's content field in its second:
            // dirty >> 6 & 0x70 turns 1024 into 16 and 2048 into 32.
            Integer contentChanged = 6 | dirty >> 6 & 0x70;
            content.invoke(RowItemScope.instance, composer, contentChanged);
            composer.p(true);
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.d = new TagChipRestart(label, modifier, clickAction, content, changed, defaults);
        }
    }

    /**
     * Lays out chips for historicalPrices in a flow row spaced by 4 both ways, with ChipContent
     * tag 1 building them from dayName and the list. dayName is checked only when changed leaves
     * bits 6 empty, while historicalPrices is always checked. 0x180 fills the modifier field, so
     * the modifier is never checked.
     */
    public static final void ItemList(DayName dayName, List historicalPrices, Modifier modifier, UiComposer composer,
            int changed) {
        historicalPrices.getClass();
        composer.startRestartGroup(1254670682);
        if (((((changed & 6) == 0 ? (composer.f(dayName) ? 4 : 2) | changed : changed)
                | (composer.h(historicalPrices) ? 32 : 16) | 0x180) & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Spacing horizontalSpacing = new Spacing(4.0F);
            Spacing verticalSpacing = new Spacing(4.0F);
            ComposableBlock items = UiSupport.composableLambda(1978580415, new ChipContent(dayName, historicalPrices, (byte) 1), composer);
            Modifier.Companion base = Modifier.Companion;
            // The flow row uses Modifier.Companion, and modifier is then set to it, so the restart
            // object stores Companion after a drawn pass.
            FlowLayouts.flowRow(base, horizontalSpacing, verticalSpacing, 0, 0, null, items, composer, 1573302, 56);
            modifier = base;
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.d = new ItemListRestart(dayName, historicalPrices, modifier, changed);
        }
    }

    /**
     * The modifier comes last. Callers pass null together with defaults 1, which makes the
     * modifier default to Modifier.Companion; a null modifier without that bit is drawn as given.
     */
    public static final void Divider(int changed, int defaults, UiComposer composer, Modifier modifier) {
        composer.startRestartGroup(-267734159);
        int modifierDefault = defaults & 1;
        int dirty;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (composer.f(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((dirty & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                modifier = Modifier.Companion;
            }
            // The divider is 0.5 thick in outlineVariant, and dirty & 0xe | 0x30 passes the
            // modifier field with the thickness field filled. Worked case from the placeholders,
            // Divider(0, 1, composer, null): dirty becomes 0 | 6 = 6, and 6 & 3 is 2, so it can
            // skip whenever the composer allows.
            Dividers.horizontalDivider(modifier, 0.5F, ((Palette) composer.consume(PaletteLocal.local)).outlineVariant, composer, dirty & 0xe | 0x30, 0);
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.d = new DividerRestart(modifier, changed, defaults);
        }
    }

    /**
     * Shows a fixed label as a StyledText pill in the surfaceVariant colour pair. Nothing is
     * checked on the composer, so only (changed & 3) == 2 from the caller permits a skip.
     */
    public static final void KiwiEstPreview(int changed, UiComposer composer) {
        composer.startRestartGroup(1214137364);
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            LocalKey colorScheme = PaletteLocal.local;
            StyledText("Kiwi Est.", ((Palette) composer.consume(colorScheme)).surfaceVariant, ((Palette) composer.consume(colorScheme)).onSurfaceVariant, composer, 6);
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.d = new PreviewRestart(changed, (byte) 2);
        }
    }

    /**
     * Works like the preceding preview but takes its colours from
     * AccentColorsKt.LocalAccentColors, and its restart uses PreviewRestart tag 1 instead of 2.
     */
    public static final void ZeroTransitPreview(int changed, UiComposer composer) {
        composer.startRestartGroup(1995777351);
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            AccentColors accent = (AccentColors) composer.consume(AccentColorsKt.LocalAccentColors);
            StyledText("Zero US Transit", accent.container, accent.content, composer, 6);
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.d = new PreviewRestart(changed, (byte) 1);
        }
    }

    /**
     * Draws a skeleton result card: a padded full-width column holding a header row and two more
     * bars beneath it, then a Divider after the column. The header holds a weighted title column
     * and an end-aligned price column. The title column has two bars and a row of chipCount pill
     * bars. The price column has one bar and tagCount smaller bars. All bars share alpha.
     */
    public static final void PriceSummary(float alpha, int chipCount, int tagCount, UiComposer composer, int changed,
            int defaults) {
        composer.startRestartGroup(-916982202);
        // alpha is always checked. chipCount is checked only when changed leaves bits 0x30 empty,
        // and tagCount only when it is not defaulted and bits 0x180 are empty.
        int dirty = (composer.c(alpha) ? 4 : 2) | changed;
        if ((changed & 0x30) == 0) {
            dirty |= composer.d(chipCount) ? 32 : 16;
        }
        int tagCountDefault = defaults & 4;
        if (tagCountDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composer.d(tagCount) ? 256 : 128;
        }
        // This is the same skip test as elsewhere, written inverted: the card is drawn unless the
        // mask equals 146 and composer.getSkipping() holds.
        if ((dirty & 0x93) != 146 || !composer.getSkipping()) {
            // A defaulted tagCount becomes 2 before drawing, and the restart object then stores 2.
            tagCount = tagCountDefault != 0 ? 2 : tagCount;
            Modifier.Companion base = Modifier.Companion;
            Modifier cardPadding = Modifiers.padding(Modifiers.fillMaxWidth(base, 1.0F),
                    0.0F, 10.0F, 1);
            Spacing cardSpacing = new Spacing(8.0F);
            HorizontalAlignment start = Alignments.horizontalStart;
            LayoutPolicy cardPolicy = ColumnLayout.measurePolicy(cardSpacing, start, composer, 6);
            int cardHash = composer.P;
            LocalValuesMap cardLocals = composer.currentLocalMap();
            Modifier cardModifier = Modifiers.materialize(composer, cardPadding);
            NodeFactory factory = UiNodeOps.constructor;
            composer.T();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.c0();
            }
            NodePropertySetter setMeasurePolicy = UiNodeOps.setMeasurePolicy;
            Updaters.set(composer, setMeasurePolicy, cardPolicy);
            NodePropertySetter setLocalMap = UiNodeOps.setLocalMap;
            Updaters.set(composer, setLocalMap, cardLocals);
            NodePropertySetter setKeyHash = UiNodeOps.setKeyHash;
            if (composer.O || !Equality.areEqual(composer.G(), cardHash)) {
                ComposeSupport.applyKeyHash(cardHash, composer, cardHash, setKeyHash);
            }
            NodePropertySetter setModifier = UiNodeOps.setModifier;
            Updaters.set(composer, setModifier, cardModifier);
            Modifier fullWidth = Modifiers.fillMaxWidth(base, 1.0F);
            VerticalAlignment top = Alignments.verticalTop;
            RowPolicy headerPolicy = RowLayout.measurePolicy(RowArrangements.spread, top, composer, 54);
            int headerHash = composer.P;
            LocalValuesMap headerLocals = composer.currentLocalMap();
            Modifier headerModifier = Modifiers.materialize(composer, fullWidth);
            composer.T();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.c0();
            }
            Updaters.set(composer, setMeasurePolicy, headerPolicy);
            Updaters.set(composer, setLocalMap, headerLocals);
            if (composer.O || !Equality.areEqual(composer.G(), headerHash)) {
                ComposeSupport.applyKeyHash(headerHash, composer, headerHash, setKeyHash);
            }
            Updaters.set(composer, setModifier, headerModifier);
            LayoutWeightElement weight = new LayoutWeightElement(1.0F, true);
            LayoutPolicy titlePolicy = ColumnLayout.measurePolicy(new Spacing(6.0F), start, composer, 6);
            int titleHash = composer.P;
            LocalValuesMap titleLocals = composer.currentLocalMap();
            Modifier titleModifier = Modifiers.materialize(composer, weight);
            composer.T();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.c0();
            }
            Updaters.set(composer, setMeasurePolicy, titlePolicy);
            Updaters.set(composer, setLocalMap, titleLocals);
            if (composer.O || !Equality.areEqual(composer.G(), titleHash)) {
                ComposeSupport.applyKeyHash(titleHash, composer, titleHash, setKeyHash);
            }
            Updaters.set(composer, setModifier, titleModifier);
            Modifier titleWidth = Modifiers.fillMaxWidth(base, 0.76F);
            int alphaChanged = dirty & 0xe;
            // barChanged follows the same scheme as in LoadingPlaceholder: this call's alpha
            // field, modifier and height filled, and the radius filled inside Bar through defaults
            // 8.
            int barChanged = alphaChanged | 0x1b0;
            Bar(alpha, titleWidth, 18.0F, 0.0F, composer, barChanged, 8);
            Bar(alpha, Modifiers.fillMaxWidth(base, 0.48F), 12.0F, 0.0F, composer, barChanged, 8);
            RowPolicy chipsPolicy = RowLayout.measurePolicy(new Spacing(6.0F), top, composer, 6);
            int chipsHash = composer.P;
            LocalValuesMap chipsLocals = composer.currentLocalMap();
            Modifier chipsModifier = Modifiers.materialize(composer, base);
            composer.T();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.c0();
            }
            Updaters.set(composer, setMeasurePolicy, chipsPolicy);
            Updaters.set(composer, setLocalMap, chipsLocals);
            if (composer.O || !Equality.areEqual(composer.G(), chipsHash)) {
                ComposeSupport.applyKeyHash(chipsHash, composer, chipsHash, setKeyHash);
            }
            Updaters.set(composer, setModifier, chipsModifier);
            // Each loop sits in its own group, keyed -1786294261 here and -56051338 for the tags,
            // and each is closed by p(false) right after its loop.
            composer.Q(-1786294261);
            // The first chip bar is 64 wide and each later one 104, all 20 high with radius 999,
            // so their ends are fully round. chipCount 3 gives 64, 104, 104, and zero or a
            // negative count draws none. They pass 0xd80 with defaults 0, which fills height and
            // radius, so Bar still checks each chip's modifier.
            int chipIndex = 0;
            while (true) {
                float chipWidth = 64.0F;
                if (chipIndex >= chipCount) {
                    break;
                }
                if (chipIndex != 0) {
                    chipWidth = 104.0F;
                }
                Bar(alpha, Modifiers.width(chipWidth), 20.0F, 999.0F, composer,
                        alphaChanged | 0xd80, 0);
                chipIndex++;
            }
            // p(false) ends the chip loop group, and the two p(true) calls close the chips row and
            // then the title column, so the spacer lands in the header row.
            composer.p(false);
            composer.p(true);
            composer.p(true);
            SpacerUi.spacer(composer, Modifiers.width(12.0F));
            HorizontalAlignment end = Alignments.horizontalEnd;
            LayoutPolicy pricePolicy = ColumnLayout.measurePolicy(new Spacing(5.0F), end, composer, 54);
            int priceHash = composer.P;
            LocalValuesMap priceLocals = composer.currentLocalMap();
            Modifier priceModifier = Modifiers.materialize(composer, base);
            NodeFactory priceFactory = UiNodeOps.constructor;
            composer.T();
            if (composer.O) {
                composer.l(priceFactory);
            } else {
                composer.c0();
            }
            Updaters.set(composer, UiNodeOps.setMeasurePolicy, pricePolicy);
            Updaters.set(composer, UiNodeOps.setLocalMap, priceLocals);
            NodePropertySetter setPriceKeyHash = UiNodeOps.setKeyHash;
            if (composer.O || !Equality.areEqual(composer.G(), priceHash)) {
                ComposeSupport.applyKeyHash(priceHash, composer, priceHash, setPriceKeyHash);
            }
            Updaters.set(composer, UiNodeOps.setModifier, priceModifier);
            Bar(alpha, Modifiers.width(72.0F), 22.0F, 0.0F, composer, barChanged, 8);
            composer.Q(-56051338);
            // The first tag bar is 64 wide and later ones 88, all 12 high, so the default count of
            // 2 gives 64 then 88. They pass alphaChanged | 0x180 with defaults 8, which leaves the
            // modifier to Bar's own check.
            for (int tagIndex = 0; tagIndex < tagCount; tagIndex++) {
                Bar(alpha, Modifiers.width(tagIndex == 0 ? 64.0F : 88.0F), 12.0F, 0.0F, composer,
                        alphaChanged | 0x180, 8);
            }
            composer.p(false);
            // Closes the price column and then the header row, so the two bars below sit under the
            // header inside the card column.
            composer.p(true);
            composer.p(true);
            Bar(alpha, Modifiers.fillMaxWidth(base, 0.88F), 12.0F, 0.0F, composer, barChanged, 8);
            Bar(alpha, Modifiers.width(128.0F), 12.0F, 0.0F, composer, barChanged, 8);
            composer.p(true);
            // The Divider comes after the card column is closed, so it is drawn below the card and
            // outside its padding.
            Divider(0, 1, composer, null);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.d = new PriceSummaryRestart(alpha, chipCount, tagCount, changed, defaults);
        }
    }

    /**
     * Shows a PricingSource as a StyledText badge carrying the source's own badge label. The
     * verified case uses the tertiary container pair, the partial case the accent colours, and the
     * unverified case the surfaceVariant pair. The source is checked through composer.d on its
     * ordinal.
     */
    public static final void SourceBadge(PricingSource source, UiComposer composer, int changed) {
        source.getClass();
        composer.startRestartGroup(-2125865446);
        if ((((composer.d(source.ordinal()) ? 4 : 2) | changed) & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Palette colors = (Palette) composer.consume(PaletteLocal.local);
            // Each case opens its own group key and closes it with p(false) right after its badge.
            switch (source) {
                case GF_VERIFIED:
                    composer.Q(1447744358);
                    StyledText(source.getBadgeLabel(), colors.tertiaryContainer, colors.onTertiaryContainer, composer, 0);
                    composer.p(false);
                    break;
                case GF_PARTIAL: {
                    composer.Q(1930516747);
                    AccentColors accent = (AccentColors) composer.consume(AccentColorsKt.LocalAccentColors);
                    StyledText(source.getBadgeLabel(), accent.container, accent.content, composer, 0);
                    composer.p(false);
                    break;
                }
                case KIWI_UNVERIFIED:
                    composer.Q(1447754336);
                    StyledText(source.getBadgeLabel(), colors.surfaceVariant, colors.onSurfaceVariant, composer, 0);
                    composer.p(false);
                    break;
                default:
                    composer.Q(1447743027);
                    composer.p(false);
                    Errors.noWhenBranchMatched();
                    return;
            }
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.d = new DismissContent(source, changed, (byte) 0);
        }
    }

    /**
     * Draws text in bold with titleStyle. changed | 0x30 fills the modifier field, so only the
     * text field from changed and bit 0 decide skipping, and text is never checked on the
     * composer. The text call receives Modifier.Companion, which is also what the restart object
     * stores after a drawn pass.
     */
    public static final void Title(String text, Modifier modifier, UiComposer composer, int changed) {
        composer.startRestartGroup(1636911541);
        Modifier resolvedModifier;
        if (((changed | 0x30) & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            resolvedModifier = modifier;
        } else {
            TextStyling titleStyle = ((TypeScale) composer.consume(TypographyLocal.local)).titleStyle;
            Weight fontWeight = Weight.bold;
            resolvedModifier = Modifier.Companion;
            TextUi.text(text, resolvedModifier, 0L, 0L, fontWeight, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer,
                    196662, 0, 65500);
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.d = new SectionRestart(text, resolvedModifier, changed);
        }
    }

    /**
     * Draws one skeleton bar: the modifier given a fixed height, clipped to a rounded shape of
     * cornerRadius and filled with surfaceContainerHighest at the given alpha. Each argument is
     * checked only when changed leaves its field empty, and a radius defaulted through bit 8 of
     * defaults becomes 6.
     */
    public static final void Bar(float alpha, Modifier modifier, float height, float cornerRadius, UiComposer composer,
            int changed, int defaults) {
        composer.startRestartGroup(287846444);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.c(alpha) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(modifier) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.c(height) ? 256 : 128;
        }
        int radiusDefault = defaults & 8;
        if (radiusDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composer.c(cornerRadius) ? 2048 : 1024;
        }
        if ((dirty & 0x493) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (radiusDefault != 0) {
                cornerRadius = 6.0F;
            }
            // Height comes first in the chain and the background last, so the colour is cut to the
            // rounded shape at the set height.
            BoxLayout.box(Modifiers.background(
                    Modifiers.clip(Modifiers.height(modifier, height), Shapes.rounded(cornerRadius)),
                    Colors.withAlpha(alpha, ((Palette) composer.consume(PaletteLocal.local)).surfaceContainerHighest), RectangleShapeKt.getRectangleShape()), composer, 0);
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.d = new BarRestart(alpha, modifier, height, cornerRadius, changed, defaults);
        }
    }

    /**
     * Draws text inside a pill: a surface shaped with radius 999 in the background colour, whose
     * content StyledTextContent draws the text in textColor. background and textColor are always
     * checked with composer.e, and text only when changed leaves bits 6 empty.
     */
    public static final void StyledText(String text, long background, long textColor, UiComposer composer, int changed) {
        text.getClass();
        composer.startRestartGroup(-1181383873);
        int dirty = ((changed & 6) == 0 ? changed | (composer.f(text) ? 4 : 2) : changed)
                | (composer.e(background) ? 32 : 16) | (composer.e(textColor) ? 256 : 128);
        if ((dirty & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // dirty << 3 & 0x380 moves the background field from bits 0x70 into bits 0x380, the
            // field of surface's third argument, which is the background: 32 becomes 256, and 16
            // becomes 128.
            Surfaces.surface(null, Shapes.rounded(999.0F), background, 0L, 0.0F, 0.0F,
                    UiSupport.composableLambda(1957514330, new StyledTextContent(text, textColor), composer), composer,
                    dirty << 3 & 0x380 | 0xc00000, 121);
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.d = new StyledTextRestart(text, background, textColor, changed);
        }
    }

    /**
     * Stepper chip: a value between a decrease and an increase action; compactValue defaults to null
     * when bit 0x20 of defaults is set.
     */
    public static final void Stepper(String label, String value, Action onDecrease, Action onIncrease,
            Modifier modifier, String compactValue, UiComposer composer, int changed, int defaults) {
        onDecrease.getClass();
        onIncrease.getClass();
        composer.startRestartGroup(-1561238358);
        // Every argument except label is checked on the composer whatever changed says. label is
        // checked only when changed leaves bits 6 empty.
        int dirty = ((changed & 6) == 0 ? changed | (composer.f(label) ? 4 : 2) : changed)
                | (composer.f(value) ? 32 : 16) | (composer.h(onDecrease) ? 256 : 128)
                | (composer.h(onIncrease) ? 2048 : 1024) | (composer.f(modifier) ? 16384 : 8192);
        int compactDefault = defaults & 0x20;
        int fullDirty;
        String resolvedCompactValue = compactValue;
        if (compactDefault != 0) {
            fullDirty = dirty | 0x30000;
        } else {
            fullDirty = dirty | (composer.f(compactValue) ? 131072 : 65536);
        }
        if ((0x12493 & fullDirty) == 74898 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (compactDefault != 0) {
                resolvedCompactValue = null;
            }
            boolean largeFont;
            if (resolvedCompactValue != null) {
                composer.Q(-1406468335);
                // largeFont is true only when a compact value is present and the value read from the
                // density reaches 1.25; without one it is always false.
                largeFont = ((androidx.compose.ui.unit.Density) composer.consume(PlatformLocals.density)).getFontScale() >= 1.25F;
                composer.p(false);
            } else {
                composer.Q(-650844188);
                composer.p(false);
                largeFont = false;
            }
            // TagChip gets a null onClick with defaults 4, so the chip itself is not clickable.
            // Its changed value passes the label field (fullDirty & 0xe) and fills content with
            // 0xc00. fullDirty >> 9 & 0x70 moves the modifier field down, turning 16384 into 32
            // and 8192 into 16.
            TagChip(label, modifier, null,
                    UiSupport.composableLambda(-1957561788, new StepperContent(label, onDecrease, largeFont, resolvedCompactValue, value,
                            onIncrease), composer),
                    composer, fullDirty & 0xe | 0xc00 | fullDirty >> 9 & 0x70, 4);
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.d = new StepperRestart(label, value, onDecrease, onIncrease, modifier, resolvedCompactValue,
                    changed, defaults);
        }
    }

    /**
     * Draws a 40-size circular button with a bold glyph centred in the primary colour, with
     * description passed to clickable alongside onClick. Only description and onClick are checked
     * on the composer, so glyph counts only through changed.
     */
    public static final void GlyphButton(String glyph, String description, Action onClick, UiComposer composer, int changed) {
        composer.startRestartGroup(1411098046);
        if (((changed | (composer.f(description) ? 32 : 16) | (composer.h(onClick) ? 256 : 128)) & 0x93) == 146
                && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier buttonModifier = Modifiers.clickable(
                    Modifiers.clip(Modifiers.size(Modifier.Companion, 40.0F), RoundedCornerShapeKt.getCircleShape()), false, description, onClick, 5);
            BoxPolicy boxPolicy = BoxLayout.measurePolicy(Alignment.Companion.getCenter(), false);
            int boxHash = composer.P;
            LocalValuesMap boxLocals = composer.currentLocalMap();
            Modifier boxModifier = Modifiers.materialize(composer, buttonModifier);
            NodeFactory factory = UiNodeOps.constructor;
            composer.T();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.c0();
            }
            Updaters.set(composer, UiNodeOps.setMeasurePolicy, boxPolicy);
            Updaters.set(composer, UiNodeOps.setLocalMap, boxLocals);
            NodePropertySetter setKeyHash = UiNodeOps.setKeyHash;
            if (composer.O || !Equality.areEqual(composer.G(), boxHash)) {
                ComposeSupport.applyKeyHash(boxHash, composer, boxHash, setKeyHash);
            }
            Updaters.set(composer, UiNodeOps.setModifier, boxModifier);
            TextStyling glyphStyle = ((TypeScale) composer.consume(TypographyLocal.local)).titleStyle;
            Weight fontWeight = Weight.bold;
            TextUi.text(glyph, null, ((Palette) composer.consume(PaletteLocal.local)).primary, 0L, fontWeight, 0L, null, 0L, 0, false, 0, 0, glyphStyle,
                    composer, 196614, 0, 65498);
            composer.p(true);
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart object is a ConfirmContent built from glyph, description and onClick
            // with tag 0; DateField builds ConfirmContent from other values for its confirm slot.
            scope.d = new ConfirmContent(glyph, description, onClick, changed, (byte) 0);
        }
    }

    /**
     * Shows label as a StyledText pill in the tertiary container pair, the same colours
     * SourceBadge gives its verified case. label is not checked here and reaches StyledText with
     * changed 6, so StyledText does not check it either.
     */
    public static final void VerifiedBadge(String label, UiComposer composer, int changed) {
        composer.startRestartGroup(-387392809);
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            LocalKey colorScheme = PaletteLocal.local;
            StyledText(label, ((Palette) composer.consume(colorScheme)).tertiaryContainer, ((Palette) composer.consume(colorScheme)).onTertiaryContainer, composer, 6);
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.d = new VerifiedBadgeRestart(label, changed);
        }
    }

    public static final void openUrl(Context context, String url) {
        context.getClass();
        url.getClass();
        // Only https links are handed to other apps.
        if (StringsKt.startsWith(url, "https://", false)) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which startActivity needs when
                // context is not an Activity.
                intent.addFlags(268435456);
                context.startActivity(intent);
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Returns the current value of a float that a remembered infinite transition animates between
     * 0.35 and 0.78 using an 850-millisecond tween. That range fits the alpha parameter shared by
     * Bar, LoadingPlaceholder and PriceSummary.
     */
    public static final float pulseAlpha(UiComposer composer) {
        return ((Number) Transitions.animateFloat(Transitions.rememberInfiniteTransition(0, composer), 0.35F, 0.78F,
                Transitions.infiniteRepeatable(Transitions.tween(850, 0, null, 6), 4), composer, 29112, 0).getValue())
                .floatValue();
    }
}
