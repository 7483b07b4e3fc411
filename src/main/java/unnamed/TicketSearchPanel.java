/*
 * Emits one of two panels through a composer, chosen by the mode byte that the constructor sets: a
 * settings sheet or a nested split-ticket search form. invoke receives a content scope, a composer
 * and boxed int flags, and returns the unit value. Each layout node is started, then created or
 * reused, then given its policy, locals, key and modifier before its children are emitted. Click
 * handlers are kept in the composer's remembered slots and are rebuilt only when a captured value
 * changes or the slot is empty. Both constructors fill the same untyped fields with differently
 * typed values, and invoke casts them back according to mode.
 */
package unnamed;


import com.garlatec.bridgefare.engine.Currency;
import com.garlatec.bridgefare.engine.SplitSearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * A ContentLambda whose ten value fields are untyped and final; what each holds depends on which
 * constructor ran.
 */
public final class TicketSearchPanel implements ContentLambda {
   // 0 renders the settings content, 1 renders the nested split-ticket search content
   public final byte mode;
   /**
    * Mode 0: the selected Currency, shown as the dropdown's current text. Mode 1: the
    * SearchUiState, read for codes, nights, split result and loading flag.
    */
   public final Object primary;
   /**
    * Mode 0: the handler passed to the currency dropdown. Mode 1: the view model captured by the
    * clear, swap, stay, dropdown and search handlers and checked with changedInstance.
    */
   public final Object secondary;
   /**
    * Mode 0: the action of the title row's close button. Mode 1: the option list handed unchanged
    * to the Buffer dropdown.
    */
   public final Object selected;
   /**
    * Mode 0: the current ThemeMode, compared by identity with each entry. Mode 1: a MutableValue
    * whose value is cast to Boolean as the details section's expanded state.
    */
   public final Object selection;
   /**
    * Mode 0: the handler captured with each ThemeMode in the chip click actions. Mode 1: the
    * MutableValue captured by the origin input's change handler.
    */
   public final Object onEvent;
   /**
    * Mode 0: the hub list, whose size appears in the heading and which is passed whole to the hub
    * list component. Mode 1: date window triples of a day count, a Boolean flag and a label.
    */
   public final List hubs;
   /**
    * Mode 0: the origin code used in the hub heading and hub list. Mode 1: the text shown as the
    * current Date Window choice.
    */
   public final String origin;
   /**
    * Mode 0: the destination code placed after the origin. Mode 1: the text shown as the current
    * Buffer choice.
    */
   public final String destination;
   /**
    * Mode 0: the change handler passed to the hub list. Mode 1: the MutableValue captured by the
    * destination input's change handler.
    */
   public final Object onChange;
   /**
    * Mode 0: the dismiss handler passed to the hub list. Mode 1: the MutableValue captured by the
    * departure date input's click handler.
    */
   public final Object onDismiss;

   /**
    * Settings variant: each parameter lands in the field of the same name, so the casts in case 0
    * recover exactly these types.
    */
   public TicketSearchPanel(Currency primary, ValueHandler secondary, Action selected, ThemeMode selection, ValueHandler onEvent, List hubs, String origin, String destination, ValueHandler onChange, ValueHandler onDismiss) {
      this.mode = 0;
      this.primary = primary;
      this.secondary = secondary;
      this.selected = selected;
      this.selection = selection;
      this.onEvent = onEvent;
      this.hubs = hubs;
      this.origin = origin;
      this.destination = destination;
      this.onChange = onChange;
      this.onDismiss = onDismiss;
   }

    /**
     * Search variant: parameters fill fields whose mode 0 meaning differs. The buffer options go
     * into selected, the date window triples into hubs, and the two dropdown labels into origin
     * and destination.
     */
    public TicketSearchPanel(
         SearchUiState primary,
         FlightSearchViewModel secondary,
         MutableValue onEvent,
         MutableValue onChange,
         MutableValue onDismiss,
         String origin,
         List hubs,
         String destination,
         List selected,
         MutableValue selection
     ) {
        this.mode = 1;
        this.primary = primary;
        this.secondary = secondary;
        this.onEvent = onEvent;
        this.onChange = onChange;
        this.onDismiss = onDismiss;
        this.origin = origin;
        this.hubs = hubs;
        this.destination = destination;
        this.selected = selected;
        this.selection = selection;
    }

   @Override
   public final Object invoke(Object scopeArg, Object composerArg, Object flagsArg) {
      HorizontalArrangement spread = RowArrangements.spread;
      // Whenever rememberedValue returns this marker, the handler at that spot is built and saved
      // with updateRememberedValue.
      EmptyMarker empty = ComposerConstants.empty;
      // Base modifier from which every modifier chain and fill below starts.
      EmptyModifier root = EmptyModifier.instance;
      switch (this.mode) {
         case 0: {
            Currency currency = (Currency) this.primary;
            ValueHandler onCurrencyChange = (ValueHandler) this.secondary;
            Action onClose = (Action) this.selected;
            ThemeMode appearance = (ThemeMode) this.selection;
            ValueHandler onAppearanceChange = (ValueHandler) this.onEvent;
            ValueHandler onHubChange = (ValueHandler) this.onChange;
            ValueHandler onHubDismiss = (ValueHandler) this.onDismiss;
            ContentScope scope = (ContentScope) scopeArg;
            UiComposer composer = (UiComposer) composerArg;
            // A composer of another type makes the cast throw ClassCastException, and null flags
            // make the unboxing throw NullPointerException.
            int flags = (Integer) flagsArg;
            HorizontalAlign columnAlign = Alignments.horizontalDefault;
            // Acts only as a null check: getClass throws NullPointerException for a null scope,
            // which this branch otherwise never uses.
            scope.getClass();
            // Skips only when bit 4 of flags is set, bit 0 is clear and the composer can skip. For
            // example, 16 & 0x11 = 16 may skip, while 17 gives 17 and 0 gives 0, so both render.
            if ((flags & 0x11) == 16 && composer.isSkipping()) {
               composer.skipToEnd();
            } else {
               // Built from the inside out: full width, then navigation-bar insets, then scrolling
               // with a scroll state remembered in the composer, then two padding steps with 16
               // and 24.
               UiModifier outerModifier = Modifiers.padding(Modifiers.padding(ScrollSupport.scrollable(ModifierOps.applyInsets(Modifiers.fillMaxWidth(root,
                     1.0F), new NavigationBarsPadding(3, (byte) 7)), ScrollSupport.rememberScroll(composer)), 16.0F, 0.0F, 2), 0.0F, 0.0F, 0.0F, 24.0F, 7);
               // The outer column puts 16 spacing between children and uses the default horizontal
               // alignment that the nested columns reuse.
               ColumnPolicy columnPolicy = Columns.columnPolicy(new Spacing(16.0F), columnAlign, composer, 6);
               // Compound key, locals and materialized modifier are captured before startNode and
               // written into the node right after it is created or reused.
               int key = composer.compoundKey;
               LocalsMap locals = composer.currentLocals();
               UiModifier modifier = ModifierOps.materialize(composer, outerModifier);
               NodeConstructor factory = NodeSetters.factory;
               // Every layout node here follows the same steps: startNode, then createNode with
               // the factory while inserting or reuseNode otherwise, then policy, locals, key and
               // modifier.
               composer.startNode();
               if (composer.inserting) {
                  composer.createNode(factory);
               } else {
                  composer.reuseNode();
               }

               NodeSetter setPolicy = NodeSetters.setPolicy;
               NodeUpdater.set(composer, setPolicy, columnPolicy);
               NodeSetter setLocals = NodeSetters.setLocals;
               NodeUpdater.set(composer, setLocals, locals);
               NodeSetter setKey = NodeSetters.setKey;
               // The key setter runs only for a new node or when the remembered key differs from
               // the current compound key, so an unchanged key makes no setter call.
               if (composer.inserting || !Checks.equalsValue(composer.rememberedValue(), key)) {
                  Helpers.applyKey(key, composer, key, setKey);
               }

               NodeSetter setModifier = NodeSetters.setModifier;
               NodeUpdater.set(composer, setModifier, modifier);
               UiModifier titleRowModifier = Modifiers.fillMaxWidth(root, 1.0F);
               // The title row is full width and uses the shared spread arrangement with vertical
               // centering.
               RowPolicy titleRowPolicy = Rows.rowPolicy(spread, Alignments.verticalCenter, composer, 54);
               int titleRowKey = composer.compoundKey;
               LocalsMap titleRowLocals = composer.currentLocals();
               UiModifier titleRowMaterialized = ModifierOps.materialize(composer, titleRowModifier);
               composer.startNode();
               if (composer.inserting) {
                  composer.createNode(factory);
               } else {
                  composer.reuseNode();
               }

               NodeUpdater.set(composer, setPolicy, titleRowPolicy);
               NodeUpdater.set(composer, setLocals, titleRowLocals);
               if (composer.inserting || !Checks.equalsValue(composer.rememberedValue(), titleRowKey)) {
                  Helpers.applyKey(titleRowKey, composer, titleRowKey, setKey);
               }

               NodeUpdater.set(composer, setModifier, titleRowMaterialized);
               // Title text and close button are the row's only children, and the endGroup(true)
               // after them closes the row node.
               Components.sectionTitle("Settings", null, composer, 6);
               Buttons.textButton(onClose, null, false, null, null, null, ButtonContents.closeContent, composer, 805306368, 510);
               composer.endGroup(true);
               // Appearance section: a column with 8 spacing holding the label text and then a row
               // of chips.
               ColumnPolicy appearancePolicy = Columns.columnPolicy(new Spacing(8.0F), columnAlign, composer, 6);
               int appearanceKey = composer.compoundKey;
               LocalsMap appearanceLocals = composer.currentLocals();
               UiModifier appearanceModifier = ModifierOps.materialize(composer, root);
               composer.startNode();
               if (composer.inserting) {
                  composer.createNode(factory);
               } else {
                  composer.reuseNode();
               }

               NodeUpdater.set(composer, setPolicy, appearancePolicy);
               NodeUpdater.set(composer, setLocals, appearanceLocals);
               if (composer.inserting || !Checks.equalsValue(composer.rememberedValue(), appearanceKey)) {
                  Helpers.applyKey(appearanceKey, composer, appearanceKey, setKey);
               }

               NodeUpdater.set(composer, setModifier, appearanceModifier);
               // Style and color are read from the typography and palette locals current at this
               // point, not from fixed values.
               TextStyling appearanceTitleStyle = ((TypographySet) composer.consume(TypographyLocal.key)).titleStyle;
               Texts.text("Appearance", null, ((Palette) composer.consume(ColorLocal.key)).labelColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, appearanceTitleStyle, composer,
                     6, 0, 65530);
               UiModifier optionRowModifier = Modifiers.fillMaxWidth(root, 1.0F);
               RowPolicy optionRowPolicy = Rows.rowPolicy(new Spacing(8.0F), Alignments.verticalDefault, composer, 6);
               int optionRowKey = composer.compoundKey;
               LocalsMap optionRowLocals = composer.currentLocals();
               UiModifier optionRowMaterialized = ModifierOps.materialize(composer, optionRowModifier);
               composer.startNode();
               if (composer.inserting) {
                  composer.createNode(factory);
               } else {
                  composer.reuseNode();
               }

               NodeUpdater.set(composer, setPolicy, optionRowPolicy);
               NodeUpdater.set(composer, setLocals, optionRowLocals);
               if (composer.inserting || !Checks.equalsValue(composer.rememberedValue(), optionRowKey)) {
                  Helpers.applyKey(optionRowKey, composer, optionRowKey, setKey);
               }

               NodeUpdater.set(composer, setModifier, optionRowMaterialized);
               // A group with a constant key wraps the chip loop and is closed by endGroup(false)
               // once every ThemeMode entry has emitted its chip.
               composer.startGroup(-890938547);
               // One chip per ThemeMode entry, in entry order, and only the entry identical to
               // appearance is marked selected.
               for (ThemeMode option : (Iterable<ThemeMode>) ThemeMode.entries) {
                  boolean isSelected = appearance == option;
                  // The non-short-circuit | makes both change checks run on every pass. The click
                  // action is rebuilt if the handler or the option's ordinal changed, and
                  // otherwise the stored one is reused.
                  boolean invalid = composer.changed(onAppearanceChange) | composer.changedInt(option.ordinal());
                  Object onClick = composer.rememberedValue();
                  if (invalid || onClick == empty) {
                     onClick = new OptionAction(onAppearanceChange, option, (byte) 2);
                     composer.updateRememberedValue(onClick);
                  }
                  // The chip label is a composable lambda with a fixed key that renders the option
                  // through ThemeModeLabel.
                  Chips.chip(isSelected, (Action) onClick, Lambdas.composable(-1056830000, new ThemeModeLabel(option, (byte) 1), composer), null, false, null, null,
                        null, null, composer, 384);
               }

               // Closes the loop group, then the option row, then the appearance column, in the
               // reverse of the order they were opened.
               composer.endGroup(false);
               composer.endGroup(true);
               composer.endGroup(true);
               Components.separator(0, 1, composer, null);
               // The current text uses the same code-and-symbol format as the options; for
               // example, code USD with symbol $ gives USD ($).
               String currentCurrency = currency.getCode() + " (" + currency.getSymbol() + ")";
               Iterable entries = Currency.getEntries();
               ArrayList currencyOptions = new ArrayList<>(CollectionUtils.initialCapacity(entries));
               // Each option pairs the Currency with its label, in the order Currency.getEntries()
               // returns them.
               for (Currency entry : (Iterable<Currency>) entries) {
                  String label = entry.getCode() + " (" + entry.getSymbol() + ")";
                  currencyOptions.add(new ValuePair(entry, label));
               }

               Components.dropdown("Currency", currentCurrency, currencyOptions, onCurrencyChange, Modifiers.fillMaxWidth(root, 1.0F), composer, 24582);
               Components.separator(0, 1, composer, null);
               // Hub section: a column with 8 spacing holding the heading text and the hub list.
               ColumnPolicy hubPolicy = Columns.columnPolicy(new Spacing(8.0F), columnAlign, composer, 6);
               int hubKey = composer.compoundKey;
               LocalsMap hubLocals = composer.currentLocals();
               UiModifier hubModifier = ModifierOps.materialize(composer, root);
               NodeConstructor hubFactory = NodeSetters.factory;
               composer.startNode();
               if (composer.inserting) {
                  composer.createNode(hubFactory);
               } else {
                  composer.reuseNode();
               }

               NodeUpdater.set(composer, NodeSetters.setPolicy, hubPolicy);
               NodeUpdater.set(composer, NodeSetters.setLocals, hubLocals);
               NodeSetter hubSetKey = NodeSetters.setKey;
               if (composer.inserting || !Checks.equalsValue(composer.rememberedValue(), hubKey)) {
                  Helpers.applyKey(hubKey, composer, hubKey, hubSetKey);
               }

               NodeUpdater.set(composer, NodeSetters.setModifier, hubModifier);
               List hubList = this.hubs;
               int size = hubList.size();
               // With three hubs the heading begins Bridge Hubs (3/8 Active · . The 8 is fixed
               // text, and the count comes straight from size() without being checked against it.
               StringBuilder builder = new StringBuilder("Bridge Hubs (").append(size)
                     .append("/8 Active \u00b7 ");
               String originText = this.origin;
               StringBuilder routeBuilder = builder.append(originText).append(" \u2194 ");
               String destinationText = this.destination;
               // appendClosing receives the builder, which already holds the origin and a double
               // arrow, plus the destination and the closing parenthesis; for example, with LON
               // and NYC the builder holds ... LON ↔ before that call.
               String heading = Helpers.appendClosing(routeBuilder, destinationText, ")");
               TextStyling hubTitleStyle = ((TypographySet) composer.consume(TypographyLocal.key)).titleStyle;
               Texts.text(heading, null, ((Palette) composer.consume(ColorLocal.key)).labelColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, hubTitleStyle, composer, 0, 0,
                     65530);
               // Codes, the whole hub list and both handlers are passed on, and the list items are
               // rendered by Components.hubList, not here.
               Components.hubList(originText, destinationText, hubList, onHubChange, onHubDismiss, null, composer, 0);
               // Closes the hub column, then the outer column opened at the start of this branch.
               composer.endGroup(true);
               composer.endGroup(true);
            }

            return UnitValue.instance;
         }
         default: {
            // These casts mirror the mode 1 constructor, and a field holding another type makes
            // them throw.
            SearchUiState state = (SearchUiState) this.primary;
            FlightSearchViewModel viewModel = (FlightSearchViewModel) this.secondary;
            MutableValue originState = (MutableValue) this.onEvent;
            MutableValue destinationState = (MutableValue) this.onChange;
            MutableValue dateState = (MutableValue) this.onDismiss;
            List bufferOptions = (List) this.selected;
            MutableValue detailsExpanded = (MutableValue) this.selection;
            ContentScope scope = (ContentScope) scopeArg;
            UiComposer composer = (UiComposer) composerArg;
            int flags = (Integer) flagsArg;
            scope.getClass();
            if ((flags & 0x11) == 16 && composer.isSkipping()) {
               composer.skipToEnd();
            } else {
               // The outer column has 4 spacing and holds only the title row and caption. It
               // closes right after the caption, so the rows that follow are emitted beside it,
               // not inside it.
               ColumnPolicy columnPolicy = Columns.columnPolicy(new Spacing(4.0F), Alignments.horizontalDefault, composer, 6);
               int key = composer.compoundKey;
               LocalsMap locals = composer.currentLocals();
               UiModifier modifier = ModifierOps.materialize(composer, root);
               NodeConstructor factory = NodeSetters.factory;
               composer.startNode();
               if (composer.inserting) {
                  composer.createNode(factory);
               } else {
                  composer.reuseNode();
               }

               NodeSetter setPolicy = NodeSetters.setPolicy;
               NodeUpdater.set(composer, setPolicy, columnPolicy);
               NodeSetter setLocals = NodeSetters.setLocals;
               NodeUpdater.set(composer, setLocals, locals);
               NodeSetter setKey = NodeSetters.setKey;
               if (composer.inserting || !Checks.equalsValue(composer.rememberedValue(), key)) {
                  Helpers.applyKey(key, composer, key, setKey);
               }

               NodeSetter setModifier = NodeSetters.setModifier;
               NodeUpdater.set(composer, setModifier, modifier);
               UiModifier titleRowModifier = Modifiers.fillMaxWidth(root, 1.0F);
               VerticalAlign center = Alignments.verticalCenter;
               RowPolicy titleRowPolicy = Rows.rowPolicy(spread, center, composer, 54);
               int titleRowKey = composer.compoundKey;
               LocalsMap titleRowLocals = composer.currentLocals();
               UiModifier titleRowMaterialized = ModifierOps.materialize(composer, titleRowModifier);
               composer.startNode();
               if (composer.inserting) {
                  composer.createNode(factory);
               } else {
                  composer.reuseNode();
               }

               NodeUpdater.set(composer, setPolicy, titleRowPolicy);
               NodeUpdater.set(composer, setLocals, titleRowLocals);
               if (composer.inserting || !Checks.equalsValue(composer.rememberedValue(), titleRowKey)) {
                  Helpers.applyKey(titleRowKey, composer, titleRowKey, setKey);
               }

               NodeUpdater.set(composer, setModifier, titleRowMaterialized);
               Components.sectionTitle("Nested Split-Ticket Search", null, composer, 6);
               // Result, destination code and nights are read once per pass and feed the clear
               // button, stay label and stepper.
               SplitSearchResult result = state.splitResult;
               String destinationCode = state.destination;
               int nights = state.stayNights;
               // The clear button appears only when a split result exists. Each branch opens a
               // group under its own constant key, and the single endGroup(false) after them
               // closes whichever one was opened.
               if (result != null) {
                  composer.startGroup(-1806118624);
                  // The clear action is rebuilt only when the view model instance changes or the
                  // slot is empty, and otherwise the same object is reused.
                  boolean clearInvalid = composer.changedInstance(viewModel);
                  Object onClear = composer.rememberedValue();
                  if (clearInvalid || onClear == empty) {
                     onClear = new SplitPanelAction(viewModel, (byte) 9);
                     composer.updateRememberedValue(onClear);
                  }

                  Buttons.textButton((Action) onClear, null, false, null, null, Components.tightPadding, SearchContents.clearContent, composer, 817889280, 382);
               } else {
                  composer.startGroup(-1812529920);
               }

               composer.endGroup(false);
               composer.endGroup(true);
               TextStyling captionStyle = ((TypographySet) composer.consume(TypographyLocal.key)).captionStyle;
               // The 0–3 night range in the caption is fixed text, not read from state.
               Texts.text("Two nested tickets via a bridge hub \u00b7 0\u20133 night buffers", null,
                     ((Palette) composer.consume(ColorLocal.key)).labelColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, captionStyle, composer, 6, 0, 65530);
               composer.endGroup(true);
               // Route row: origin input, swap button and destination input, spaced by 8 and
               // vertically centered.
               UiModifier routeRowModifier = Modifiers.fillMaxWidth(root, 1.0F);
               RowPolicy routeRowPolicy = Rows.rowPolicy(new Spacing(8.0F), center, composer, 54);
               int routeRowKey = composer.compoundKey;
               LocalsMap routeRowLocals = composer.currentLocals();
               UiModifier routeRowMaterialized = ModifierOps.materialize(composer, routeRowModifier);
               composer.startNode();
               if (composer.inserting) {
                  composer.createNode(factory);
               } else {
                  composer.reuseNode();
               }

               NodeUpdater.set(composer, setPolicy, routeRowPolicy);
               NodeUpdater.set(composer, setLocals, routeRowLocals);
               if (composer.inserting || !Checks.equalsValue(composer.rememberedValue(), routeRowKey)) {
                  Helpers.applyKey(routeRowKey, composer, routeRowKey, setKey);
               }

               NodeUpdater.set(composer, setModifier, routeRowMaterialized);
               String originCode = state.origin;
               // There is no change check on originState, so this handler is built only while the
               // slot holds the empty marker and is reused on every later pass.
               Object onOriginChange = composer.rememberedValue();
               if (onOriginChange == empty) {
                  onOriginChange = new ToggleLambda(originState, (byte) 14);
                  composer.updateRememberedValue(onOriginChange);
               }

               Action originAction = (Action) onOriginChange;
               RowItemScope rowScope = RowItemScope.instance;
               // Both text inputs use rowScope.fill(root), while the swap button between them has
               // a fixed size of 40.
               Components.textInput("Origin", originCode, originAction, rowScope.fill(root), composer, 390);
               // The swap action captures the view model and is rebuilt when its instance changes.
               boolean swapInvalid = composer.changedInstance(viewModel);
               Object onSwap = composer.rememberedValue();
               if (swapInvalid || onSwap == empty) {
                  onSwap = new SplitPanelAction(viewModel, (byte) 11);
                  composer.updateRememberedValue(onSwap);
               }

               IconButtons.iconButton((Action) onSwap, Modifiers.size(root, 40.0F), false, null, SearchContents.swapIcon, composer,
                     196656, 28);
               Object onDestinationChange = composer.rememberedValue();
               if (onDestinationChange == empty) {
                  onDestinationChange = new ToggleLambda(destinationState, (byte) 16);
                  composer.updateRememberedValue(onDestinationChange);
               }

               Components.textInput("Destination", destinationCode, (Action) onDestinationChange, rowScope.fill(root), composer, 390);
               composer.endGroup(true);
               // Date row: departure date input and stay stepper, spaced by 8 and aligned to the
               // default vertical position.
               UiModifier dateRowModifier = Modifiers.fillMaxWidth(root, 1.0F);
               Spacing dateRowSpacing = new Spacing(8.0F);
               VerticalAlign top = Alignments.verticalDefault;
               RowPolicy dateRowPolicy = Rows.rowPolicy(dateRowSpacing, top, composer, 6);
               int dateRowKey = composer.compoundKey;
               LocalsMap dateRowLocals = composer.currentLocals();
               UiModifier dateRowMaterialized = ModifierOps.materialize(composer, dateRowModifier);
               composer.startNode();
               if (composer.inserting) {
                  composer.createNode(factory);
               } else {
                  composer.reuseNode();
               }

               NodeUpdater.set(composer, setPolicy, dateRowPolicy);
               NodeUpdater.set(composer, setLocals, dateRowLocals);
               if (composer.inserting || !Checks.equalsValue(composer.rememberedValue(), dateRowKey)) {
                  Helpers.applyKey(dateRowKey, composer, dateRowKey, setKey);
               }

               NodeUpdater.set(composer, setModifier, dateRowMaterialized);
               UiModifier dateModifier = rowScope.fill(root);
               // Like the route handlers, the date click action captures only dateState and is
               // created once while the slot is empty.
               Object onDateClick = composer.rememberedValue();
               if (onDateClick == empty) {
                  onDateClick = new ToggleLambda(dateState, (byte) 17);
                  composer.updateRememberedValue(onDateClick);
               }

               // The date input's content is a composable lambda with a fixed key that renders
               // from the current state.
               Components.dateInput("Departure Date", dateModifier, (Action) onDateClick, Lambdas.composable(190654761, new ScanOptionsContent(state, (byte) 6), composer), composer, 3462,
                     0);
               // For destination BCN and 2 nights these give Stay in BCN, 2 nights and 2n.
               String stayLabel = "Stay in ".concat(destinationCode);
               String nightsText = nights + " nights";
               String nightsShort = nights + "n";
               UiModifier stayModifier = rowScope.fill(root);
               // Decrease and increase capture both state and viewModel, so a new instance of
               // either rebuilds them. They differ only in the code 2 or 3 passed to
               // StayStepAction.
               boolean decreaseInvalid = composer.changedInstance(viewModel) | composer.changedInstance(state);
               Object onDecrease = composer.rememberedValue();
               if (decreaseInvalid || onDecrease == empty) {
                  onDecrease = new StayStepAction((byte) 2, state, viewModel);
                  composer.updateRememberedValue(onDecrease);
               }

               Action decreaseAction = (Action) onDecrease;
               boolean increaseInvalid = composer.changedInstance(viewModel) | composer.changedInstance(state);
               Object onIncrease = composer.rememberedValue();
               if (increaseInvalid || onIncrease == empty) {
                  onIncrease = new StayStepAction((byte) 3, state, viewModel);
                  composer.updateRememberedValue(onIncrease);
               }

               Components.stepper(stayLabel, nightsText, decreaseAction, (Action) onIncrease, stayModifier, nightsShort, composer, 0, 0);
               composer.endGroup(true);
               // Window row: the Date Window and Buffer dropdowns side by side, each filling its
               // share through rowScope.fill.
               UiModifier windowRowModifier = Modifiers.fillMaxWidth(root, 1.0F);
               RowPolicy windowRowPolicy = Rows.rowPolicy(new Spacing(8.0F), top, composer, 6);
               int windowRowKey = composer.compoundKey;
               LocalsMap windowRowLocals = composer.currentLocals();
               UiModifier windowRowMaterialized = ModifierOps.materialize(composer, windowRowModifier);
               composer.startNode();
               if (composer.inserting) {
                  composer.createNode(factory);
               } else {
                  composer.reuseNode();
               }

               NodeUpdater.set(composer, setPolicy, windowRowPolicy);
               NodeUpdater.set(composer, setLocals, windowRowLocals);
               if (composer.inserting || !Checks.equalsValue(composer.rememberedValue(), windowRowKey)) {
                  Helpers.applyKey(windowRowKey, composer, windowRowKey, setKey);
               }

               NodeUpdater.set(composer, setModifier, windowRowMaterialized);
               Iterable windows = this.hubs;
               ArrayList windowOptions = new ArrayList<>(CollectionUtils.initialCapacity(windows));
               // Each triple must hold a Number, a Boolean and a String in that order, or the
               // casts throw. For example, (3, true, label) becomes the option ((3, true), label),
               // so each value pairs the day count with the flag.
               for (ValueTriple window : (Iterable<ValueTriple>) windows) {
                  int days = ((Number) window.first).intValue();
                  Boolean flag = (Boolean) window.second;
                  String label = (String) window.third;
                  Integer boxedDays = days;
                  ValuePair optionKey = new ValuePair(boxedDays, flag);
                  windowOptions.add(new ValuePair(optionKey, label));
               }

               // The Date Window and Buffer handlers both wrap the view model, with codes 13 and
               // 14, and are rebuilt when its instance changes.
               boolean windowInvalid = composer.changedInstance(viewModel);
               Object onWindowSelect = composer.rememberedValue();
               if (windowInvalid || onWindowSelect == empty) {
                  onWindowSelect = new SettingsActionHandler(viewModel, (byte) 13);
                  composer.updateRememberedValue(onWindowSelect);
               }

               ValueHandler windowHandler = (ValueHandler) onWindowSelect;
               UiModifier windowModifier = rowScope.fill(root);
               // The current text is this.origin, and the choices are the converted window
               // options.
               Components.dropdown("Date Window", this.origin, windowOptions, windowHandler, windowModifier, composer, 6);
               boolean bufferInvalid = composer.changedInstance(viewModel);
               Object onBufferSelect = composer.rememberedValue();
               if (bufferInvalid || onBufferSelect == empty) {
                  onBufferSelect = new SettingsActionHandler(viewModel, (byte) 14);
                  composer.updateRememberedValue(onBufferSelect);
               }

               ValueHandler bufferHandler = (ValueHandler) onBufferSelect;
               UiModifier bufferModifier = rowScope.fill(root);
               // Buffer options are passed exactly as stored in selected, with this.destination as
               // the current text.
               Components.dropdown("Buffer", this.destination, bufferOptions, bufferHandler, bufferModifier, composer, 390);
               // Closes the window row, so the details section and search button that follow sit
               // outside every row.
               composer.endGroup(true);
               // The expanded flag is read from the MutableValue on each pass, and a non-Boolean
               // value makes the cast throw. The toggle handler captures only that MutableValue
               // and is created once.
               boolean expanded = (Boolean) detailsExpanded.getValue();
               Object onToggle = composer.rememberedValue();
               if (onToggle == empty) {
                  onToggle = new ToggleLambda(detailsExpanded, (byte) 13);
                  composer.updateRememberedValue(onToggle);
               }

               // The section body is a composable lambda with a fixed key that renders from the
               // current state.
               Components.expandableSection(expanded, (Action) onToggle, "Show search details", "Hide search details", null, false,
                     Lambdas.composable(1177808568, new ScanOptionsContent(state, (byte) 4), composer), composer, 1576368, 48);
               // The search button is disabled while state.isSplitLoading is true, so no new search
               // starts from here during a load.
               boolean enabled = !state.isSplitLoading;
               UiModifier searchModifier = Modifiers.fillMaxWidth(root, 1.0F);
               // The search action captures the view model and is rebuilt when its instance
               // changes. The button content is another composable lambda over state.
               boolean searchInvalid = composer.changedInstance(viewModel);
               Object onSearch = composer.rememberedValue();
               if (searchInvalid || onSearch == empty) {
                  onSearch = new SplitPanelAction(viewModel, (byte) 10);
                  composer.updateRememberedValue(onSearch);
               }

               Buttons.filledButton((Action) onSearch, searchModifier, enabled, null, null, null, null, null,
                     Lambdas.composable(1514626520, new ScanOptionsContent(state, (byte) 5), composer), composer, 805306416, 504);
            }

            return UnitValue.instance;
         }
      }
   }
}
