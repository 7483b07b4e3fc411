/*
 * Renders one of several UI slots for a fare-search screen, choosing the slot by the variant byte
 * fixed at construction and reading everything it shows from the shared SearchUiState. Variants 0,
 * 1, 3 and 5 are button labels whose text changes while the matching running or loading flag is
 * set. Variants 2 and 6 show a date label, and 4 shows bridge hubs, stopover buffers and the
 * search window. Any other value builds a status column. Each branch first checks whether it may
 * skip, and each returns the unit value.
 */
package unnamed;

import java.util.List;

public final class ScanOptionsContent implements Lambda3 {
    /**
     * Selects the branch in invoke; any value outside 0 to 6 falls to the default status column.
     */
    public final byte variant;
    public final SearchUiState state;

    public ScanOptionsContent(SearchUiState searchUiState, byte variant) {
        this.variant = variant;
        this.state = searchUiState;
    }

    @Override
    public final Object invoke(Object receiver, Object composerObj, Object changedObj) {
        byte variant = this.variant;
        UnitValue unitValue = UnitValue.INSTANCE;
        ModifierCompanion companion = ModifierCompanion.INSTANCE;
        SearchUiState searchUiState = this.state;
        switch (variant) {
            case 0:
                ButtonScope OutlinedButton = (ButtonScope) receiver;
                UiComposer composer = (UiComposer) composerObj;
                int intValue = (Integer) changedObj;
                // When the masked flags equal 16 and the composer reports skipping, the group is
                // skipped and nothing is emitted again; otherwise the label is written.
                if ((intValue & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The label follows priceAlertRunning and reads as in progress while the
                    // check runs.
                    TextComposables.Text(searchUiState.priceAlertRunning ? "Checking Live Fares…" : "Check Watched Route Now", null, 0L, 0L, null, 0L, null, 0L, 0, false, 1, 0, null, composer, 0, 3072, 122878);
                }
                return unitValue;
            case 1:
                ButtonScope Button = (ButtonScope) receiver;
                UiComposer composer2 = (UiComposer) composerObj;
                int intValue2 = (Integer) changedObj;
                if ((intValue2 & 17) == 16 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // The label reads as a nonstop scan in progress while isDirectLoading is true.
                    TextComposables.Text(searchUiState.isDirectLoading ? "Scanning Nonstop Routes…" : "Find Cheapest Direct Flights", null, 0L, 0L, null, 0L, null, 0L, 0, false, 1, 0, null, composer2, 0, 3072, 122878);
                }
                return unitValue;
            case 2:
                ItemScope item = (ItemScope) receiver;
                UiComposer composer3 = (UiComposer) composerObj;
                int intValue3 = (Integer) changedObj;
                if ((intValue3 & 17) == 16 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    // Variant 2 shows directDate, while variant 6 shows date, both in the theme's
                    // label style with emphasis weight and padding.
                    String routeLabel = searchUiState.directDate;
                    TextStyleSpec labelStyle = ((ThemeValues) composer3.consume(LocalAppTheme.key)).labelStyle;
                    UiModifier paddedModifier = Modifiers.padding(companion, 0.0f, 8.0f, 1);
                    TextComposables.Text(routeLabel, paddedModifier, 0L, 0L, TextWeight.EMPHASIS, 0L, null, 0L, 2, false, 1, 0, labelStyle, composer3, 196656, 3120, 55260);
                }
                return unitValue;
            case 3:
                ButtonScope Button2 = (ButtonScope) receiver;
                UiComposer composer4 = (UiComposer) composerObj;
                int intValue4 = (Integer) changedObj;
                if ((intValue4 & 17) == 16 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    // The label switches to its in-progress text while scanningAllMonths is true.
                    TextComposables.Text(searchUiState.scanningAllMonths ? "Scanning All 6 Months…" : "Scan All 6 Months Live", null, 0L, 0L, null, 0L, null, 0L, 0, false, 1, 0, null, composer4, 0, 3072, 122878);
                }
                return unitValue;
            case 4:
                ItemScope item2 = (ItemScope) receiver;
                UiComposer composer5 = (UiComposer) composerObj;
                int intValue5 = (Integer) changedObj;
                if ((intValue5 & 17) == 16 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    // With bridgeHubs holding two entries X and Y, this builds "Bridge hubs (2):
                    // X, Y" from the list size and its comma-joined entries.
                    StringBuilder sb = new StringBuilder("Bridge hubs (");
                    sb.append(searchUiState.bridgeHubs.size());
                    sb.append("): ");
                    sb.append(CollectionHelpers.joinToString(searchUiState.bridgeHubs, ", ", null, null, null, 62));
                    String hubsText = sb.toString();
                    TextStyleSpec bodyStyle = ((ThemeValues) composer5.consume(LocalAppTheme.key)).bodyStyle;
                    long colorValue = ((ThemeColors) composer5.consume(LocalThemeColors.key)).primaryColor;
                    TextComposables.Text(hubsText, null, colorValue, 0L, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer5, 0, 0, 65530);
                    List outboundList = CollectionHelpers.toList((Iterable) searchUiState.outboundBuffers);
                    // When the composer hands back the EMPTY marker, a new transform is built and
                    // stored with updateRememberedValue; otherwise the stored one is reused, so
                    // recompositions create no new ItemTransform.
                    Object outboundTransform = composer5.rememberedValue();
                    EmptyMarker emptyMarker = UiComposerDefaults.EMPTY;
                    if (outboundTransform == emptyMarker) {
                        outboundTransform = new ItemTransform((byte) 12);
                        composer5.updateRememberedValue(outboundTransform);
                    }
                    String outboundText = CollectionHelpers.joinToString(outboundList, "/", null, null, (Lambda1) outboundTransform, 30);
                    List returnList = CollectionHelpers.toList((Iterable) searchUiState.returnBuffers);
                    Object returnTransform = composer5.rememberedValue();
                    // The return list gets its own remembered transform, built with a different
                    // variant byte, following the same EMPTY check.
                    if (returnTransform == emptyMarker) {
                        returnTransform = new ItemTransform((byte) 13);
                        composer5.updateRememberedValue(returnTransform);
                    }
                    // Produces text such as "Stopover buffers · outbound a/b · return c", with
                    // each list joined by "/" after its own transform.
                    StringBuilder sb3 = new StringBuilder("Stopover buffers · outbound ");
                    sb3.append(outboundText);
                    sb3.append(" · return ");
                    sb3.append(CollectionHelpers.joinToString(returnList, "/", null, null, (Lambda1) returnTransform, 30));
                    String buffersText = sb3.toString();
                    TextStyleSpec bodyStyle2 = ((ThemeValues) composer5.consume(LocalAppTheme.key)).bodyStyle;
                    long colorValue2 = ((ThemeColors) composer5.consume(LocalThemeColors.key)).primaryColor;
                    TextComposables.Text(buffersText, null, colorValue2, 0L, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle2, composer5, 0, 0, 65530);
                    // wholeMonth takes priority; otherwise flexDays 3 gives "±3 days around
                    // <date>", while 0 or a negative value gives "exact date <date>".
                    String windowText = "whole month";
                    if (!searchUiState.wholeMonth) {
                        int days = searchUiState.flexDays;
                        String date = searchUiState.date;
                        if (days > 0) {
                            windowText = "\u00b1" + days + " days around " + date;
                        } else {
                            windowText = "exact date " + date;
                        }
                    }
                    // The final line reads, for example, "Window · whole month".
                    String windowLabel = "Window · ".concat(windowText);
                    TextStyleSpec bodyStyle3 = ((ThemeValues) composer5.consume(LocalAppTheme.key)).bodyStyle;
                    long colorValue3 = ((ThemeColors) composer5.consume(LocalThemeColors.key)).primaryColor;
                    TextComposables.Text(windowLabel, null, colorValue3, 0L, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle3, composer5, 0, 0, 65530);
                }
                return unitValue;
            case 5:
                ButtonScope Button3 = (ButtonScope) receiver;
                UiComposer composer6 = (UiComposer) composerObj;
                int intValue6 = (Integer) changedObj;
                if ((intValue6 & 17) == 16 && composer6.getSkipping()) {
                    composer6.skipToGroupEnd();
                } else {
                    // isSplitLoading also drives the progress bar in the default branch, so this
                    // label and that bar change together.
                    TextComposables.Text(searchUiState.isSplitLoading ? "Scanning Live Fares…" : "Search Split Tickets", null, 0L, 0L, null, 0L, null, 0L, 0, false, 1, 0, null, composer6, 0, 3072, 122878);
                }
                return unitValue;
            case 6:
                ItemScope item3 = (ItemScope) receiver;
                UiComposer composer7 = (UiComposer) composerObj;
                int intValue7 = (Integer) changedObj;
                if ((intValue7 & 17) == 16 && composer7.getSkipping()) {
                    composer7.skipToGroupEnd();
                } else {
                    // The label uses two lines at most, in the theme's label style with emphasis
                    // weight.
                    String date = searchUiState.date;
                    TextStyleSpec labelStyle2 = ((ThemeValues) composer7.consume(LocalAppTheme.key)).labelStyle;
                    UiModifier paddedModifier2 = Modifiers.padding(companion, 0.0f, 8.0f, 1);
                    TextComposables.Text(date, paddedModifier2, 0L, 0L, TextWeight.EMPHASIS, 0L, null, 0L, 2, false, 1, 0, labelStyle2, composer7, 196656, 3120, 55260);
                }
                return unitValue;
            default:
                // Default slot: a column holding the scan status, an optional progress bar and an
                // optional detail line.
                UiComposer composer8 = (UiComposer) composerObj;
                int intValue8 = (Integer) changedObj;
                if ((intValue8 & 17) == 16 && composer8.getSkipping()) {
                    composer8.skipToGroupEnd();
                } else {
                    // The column gets top padding of 4, and its measure policy spaces the children
                    // 4 apart, aligned to the start.
                    UiModifier topPadding = Modifiers.padding(companion, 0.0f, 4.0f, 0.0f, 0.0f, 13);
                    ColumnMeasurePolicy measurePolicy = ColumnPolicies.measurePolicy(new SpacedArrangement(4.0f), Alignments.START, composer8, 6);
                    int currentKey = composer8.currentKey;
                    LocalValueMap currentCompositionLocalMap = composer8.currentCompositionLocalMap();
                    UiModifier materialize = ModifierMaterializer.materialize(composer8, topPadding);
                    NodeFactory constructor = UiNodeSetters.CONSTRUCTOR;
                    // A node is opened here: a new one is created while inserting and the existing
                    // one is reused otherwise, and the setters below then write onto that node.
                    composer8.startNode();
                    if (composer8.inserting) {
                        composer8.createNode(constructor);
                    } else {
                        composer8.useNode();
                    }
                    NodeUpdater.set(composer8, UiNodeSetters.SET_MEASURE_POLICY, measurePolicy);
                    NodeUpdater.set(composer8, UiNodeSetters.SET_LOCAL_MAP, currentCompositionLocalMap);
                    CompositeKeySetter keySetter = UiNodeSetters.SET_COMPOSITE_KEY;
                    // The composite key is written only on insert or when the remembered value no
                    // longer matches currentKey, which avoids a redundant write on each
                    // recomposition.
                    if (composer8.inserting || !Equality.areEqual(composer8.rememberedValue(), Integer.valueOf(currentKey))) {
                        NodeKeys.apply(currentKey, composer8, currentKey, keySetter);
                    }
                    NodeUpdater.set(composer8, UiNodeSetters.SET_MODIFIER, materialize);
                    // The status text is always shown, in the primary color.
                    String status = searchUiState.splitStatusText;
                    TextStyleSpec bodyStyle4 = ((ThemeValues) composer8.consume(LocalAppTheme.key)).bodyStyle;
                    long colorValue4 = ((ThemeColors) composer8.consume(LocalThemeColors.key)).primaryColor;
                    TextComposables.Text(status, null, colorValue4, 0L, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle4, composer8, 0, 0, 65530);
                    // Both branches open a replaceable group with a different key, so the composer
                    // can tell the shape with the bar from the one without it; the shared endGroup
                    // closes whichever was opened.
                    if (searchUiState.isSplitLoading) {
                        composer8.startReplaceableGroup(229207423);
                        ProgressIndicators.linearProgress(Modifiers.fillMaxWidth(companion, 1.0f), 0L, 0L, 0, 0.0f, composer8, 6);
                    } else {
                        composer8.startReplaceableGroup(216045474);
                    }
                    composer8.endGroup(false);
                    // A non-null splitError adds a detail line in the secondary color; null opens
                    // an empty group under its own key.
                    String detail = searchUiState.splitError;
                    if (detail == null) {
                        composer8.startReplaceableGroup(229341776);
                    } else {
                        composer8.startReplaceableGroup(229341777);
                        TextStyleSpec bodyStyle5 = ((ThemeValues) composer8.consume(LocalAppTheme.key)).bodyStyle;
                        long colorValue5 = ((ThemeColors) composer8.consume(LocalThemeColors.key)).secondaryColor;
                        TextComposables.Text(detail, null, colorValue5, 0L, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle5, composer8, 0, 0, 65530);
                    }
                    composer8.endGroup(false);
                    // Closes the node group opened by startNode, after both replaceable groups
                    // have been closed.
                    composer8.endGroup(true);
                }
                return unitValue;
        }
    }
}
