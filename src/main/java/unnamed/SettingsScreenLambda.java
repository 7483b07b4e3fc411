/*
 * Composable content selected by kind, with its captured values held in generic fields. Kind 0
 * draws an airport picker: a title, a text field bound to state, an optional button for a selected
 * code, and a lazy list of airports wired to onSelect and onDismiss. Kind 1 summarises the search
 * settings. It matches the search state against fixed date-flexibility and buffer presets to build
 * labels, then shows an expandable section with the route, a summary line and a panel built from
 * the view model and states.
 */
package unnamed;


import com.garlatec.bridgefare.engine.Airport;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class SettingsScreenLambda implements Fn3 {
   /**
    * Fixed by the constructor: 0 for the picker and 1 for the summary. call treats any nonzero
    * value as the summary.
    */
   public final byte kind;
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;
   public final Object fifth;
   public final MutableValue state;

   /**
    * Summary form: first is the search state and second the view model. state and the three other
    * MutableValues are handed to the panel.
    */
   public SettingsScreenLambda(SearchUiState first, FlightSearchViewModel second, MutableValue state, MutableValue third, MutableValue fourth, MutableValue fifth) {
      this.kind = 1;
      this.first = first;
      this.second = second;
      this.state = state;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
   }

   /**
    * Picker form: title, selected code (may be null), airport list, select handler, dismiss
    * callback and the text field's state.
    */
   public SettingsScreenLambda(String first, String second, List third, ValueHandler fourth, Fn0 fifth, MutableValue state) {
      this.kind = 0;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
      this.state = state;
   }

   @Override
   public final Object call(Object obj, Object obj2, Object obj3) {
      byte kind = this.kind;
      UnitValue unit = UnitValue.INSTANCE;
      EmptyMarker empty = ComposerConstants.EMPTY;
      Object fifth = this.fifth;
      Object fourth = this.fourth;
      Object third = this.third;
      Object second = this.second;
      Object first = this.first;
      switch (kind) {
         case 0: {
            String title = (String) first;
            String selectedCode = (String) second;
            List airports = (List) third;
            ValueHandler onSelect = (ValueHandler) fourth;
            Fn0 onDismiss = (Fn0) fifth;
            UiComposer composer = (UiComposer) obj2;
            int changed = (Integer) obj3;
            // The group is skipped when the changed flags report no change and the composer allows
            // skipping. Otherwise every child is emitted again.
            if ((changed & 0x11) == 16 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               EmptyModifier modifier = EmptyModifier.INSTANCE;
               ModifierChain columnModifier = Modifiers.padding(Modifiers.padding(Modifiers.fillMaxWidth(modifier,
                     1.0F), 16.0F, 0.0F, 2), 0.0F, 0.0F, 0.0F, 24.0F, 7);
               VerticalPolicy policy = ColumnPolicies.columnMeasurePolicy(new SpacingArrangement(8.0F), AlignmentValues.START, composer, 6);
               int keyHash = composer.compoundKeyHash;
               LocalValuesMap localMap = composer.currentLocalMap();
               ModifierChain materialized = ModifierMaterializer.materialize(composer, columnModifier);
               NodeFactory constructor = UiNodeSetters.CONSTRUCTOR;
               // The column node is created on first insertion and reused on recomposition. Its
               // measure policy, locals, key hash and modifier are then applied.
               composer.startReusableNode();
               if (composer.inserting) {
                  composer.createNode(constructor);
               } else {
                  composer.useNode();
               }

               NodeUpdater.set(composer, UiNodeSetters.SET_MEASURE_POLICY, policy);
               NodeUpdater.set(composer, UiNodeSetters.SET_LOCAL_MAP, localMap);
               KeyHashSetter setKeyHash = UiNodeSetters.SET_KEY_HASH;
               // The key hash is written only on insert or when it differs from the remembered
               // value.
               if (composer.inserting || !CoreUtils.areEqual(composer.rememberedValue(), keyHash)) {
                  MiscUtils.applyKeyHash(keyHash, composer, keyHash, setKeyHash);
               }

               NodeUpdater.set(composer, UiNodeSetters.SET_MODIFIER, materialized);
               TextStyleSpec titleStyle = ((TypographySet) composer.consume(TypographyLocals.LOCAL_TYPOGRAPHY)).titleStyle;
               TextComposable.text(title, null, 0L, 0L, FontWeights.EMPHASIS, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 196608, 0, 65502);
               MutableValue textState = this.state;
               String value = (String) textState.getValue();
               ModifierChain fieldModifier = Modifiers.fillMaxWidth(modifier, 1.0F);
               // The setter is remembered once. TextValueSetter mode 0 writes the typed text into
               // state unchanged.
               Object setter = composer.rememberedValue();
               if (setter == empty) {
                  setter = new TextValueSetter(textState, (byte) 0);
                  composer.updateRememberedValue(setter);
               }

               TextFields.outlinedField(value, (Fn1) setter, fieldModifier, false, null, null, ComposeUtils.fieldLabel, null, null, null, true, 0, 0, null,
                     null, composer, 12583344, 8257400);
               listed:
               {
                  if (selectedCode != null) {
                     // the selected code gets its own button only when no listed airport has it
                     missing:
                     {
                        // An empty list skips the search and goes straight to the button.
                        // Otherwise the loop stops at the first airport whose code equals
                        // selectedCode.
                        if (airports == null || !airports.isEmpty()) {
                           Iterator iterator = airports.iterator();
                           do {
                              if (!iterator.hasNext()) {
                                 break missing;
                              }
                           } while (!CoreUtils.areEqual(((Airport) iterator.next()).getCode(), selectedCode));
                           // Both paths open a replace group, with different keys for the button
                           // and no-button cases. The single endGroup below closes whichever one
                           // was opened.
                           composer.startReplaceGroup(-80829218);
                           break listed;
                        }
                     }

                     composer.startReplaceGroup(-56111337);
                     // The click action is rebuilt only when onSelect, the selected code or onDismiss
                     // changes.
                     boolean inputsChanged = composer.changed(onSelect) | composer.changed(selectedCode) | composer.changed(onDismiss);
                     Object action = composer.rememberedValue();
                     if (inputsChanged || action == empty) {
                        action = new SelectionFunctions(onSelect, selectedCode, onDismiss, (byte) 0);
                        composer.updateRememberedValue(action);
                     }

                     Buttons.outlinedButton((Fn0) action, Modifiers.fillMaxWidth(modifier, 1.0F), false, null, null,
                           SettingsComponents.contentPadding, LazyScopeSupport.rememberComposableLambda(-1893019172, new LabelFunctions(selectedCode, (byte) 0), composer), composer, 817889328, 380);
                  } else {
                     composer.startReplaceGroup(-80829218);
                  }
               }

               composer.endGroup(false);
               ModifierChain listModifier = Modifiers.heightIn(modifier, 0.0F, 360.0F, 1);
               // The list content is rebuilt only when the airports instance, onSelect or
               // onDismiss changes.
               boolean listChanged = composer.changedInstance(airports) | composer.changed(onSelect) | composer.changed(onDismiss);
               Object listContent = composer.rememberedValue();
               if (listChanged || listContent == empty) {
                  listContent = new ListContentFunctions(airports, onSelect, onDismiss, (byte) 1);
                  composer.updateRememberedValue(listContent);
               }

               LazyLists.lazyColumn(listModifier, null, null, null, null, null, false, (Fn1) listContent, composer, 6, 254);
               // Closes the column node started with startReusableNode.
               composer.endGroup(true);
            }

            return unit;
         }
         default: {
            SearchUiState config = (SearchUiState) first;
            FlightSearchViewModel callbacks = (FlightSearchViewModel) second;
            MutableValue thirdState = (MutableValue) third;
            MutableValue fourthState = (MutableValue) fourth;
            MutableValue fifthState = (MutableValue) fifth;
            UiComposer composer = (UiComposer) obj2;
            int changed = (Integer) obj3;
            Integer three = 3;
            Integer two = 2;
            Integer one = 1;
            Integer zero = 0;
            // Same skip rule as the picker: the summary is built only when the group is not
            // skipped.
            if ((changed & 0x11) != 16 || !composer.getSkipping()) {
               // Each preset is (days, whole-month flag, label). The first preset's label is also
               // the fallback when nothing matches.
               TripleValue[] flexOptions = new TripleValue[4];
               String flexLabel = "Exact";
               Boolean no;
               flexOptions[0] = new TripleValue(zero, no = Boolean.FALSE, "Exact");
               flexOptions[1] = new TripleValue(two, no, "\u00b12d");
               flexOptions[2] = new TripleValue(5, no, "\u00b15d");
               flexOptions[3] = new TripleValue(zero, Boolean.TRUE, "Whole Month");
               List flexList = KtHelpers.listOf(flexOptions);
               Iterator iterator = flexList.iterator();
               String bufferLabel;
               Object foundFlex;
               TripleValue option;
               int days;
               do {
                  boolean hasNext = iterator.hasNext();
                  // Reset on every pass so bufferLabel stays null unless a buffer preset matches
                  // below.
                  bufferLabel = null;
                  if (!hasNext) {
                     foundFlex = null;
                     break;
                  }

                  foundFlex = iterator.next();
                  option = (TripleValue) foundFlex;
                  days = ((Number) option.first).intValue();
               } while (((Boolean) option.second).booleanValue() ? !config.wholeMonth : config.wholeMonth || config.flexDays != days);
               TripleValue flexMatch = (TripleValue) foundFlex;
               if (flexMatch != null) {
                  flexLabel = (String) flexMatch.third;
               }

               // Each buffer preset pairs a set of night counts with its label.
               ValuePair[] bufferOptions = new ValuePair[3];
               Set set = SetUtils.setOf(new Integer[]{one, two, three});
               bufferOptions[0] = new ValuePair(set, "1\u20133n Buffer");
               Set set1 = SetUtils.setOf(new Integer[]{one, two});
               bufferOptions[1] = new ValuePair(set1, "1\u20132n Buffer");
               Set set2 = SetUtils.setOf(new Integer[]{zero, one, two, three});
               bufferOptions[2] = new ValuePair(set2, "0\u20133n (Inc. Same-Day)");
               List bufferList = KtHelpers.listOf(bufferOptions);
               Iterator iterator1 = bufferList.iterator();
               Object foundBuffer;
               Set daySet;
               do {
                  if (!iterator1.hasNext()) {
                     foundBuffer = null;
                     break;
                  }

                  foundBuffer = iterator1.next();
                  daySet = (Set) ((ValuePair) foundBuffer).first;
               } while (!config.outboundBuffers.equals(daySet) || !config.returnBuffers.equals(daySet));
               ValuePair bufferMatch = (ValuePair) foundBuffer;
               if (bufferMatch != null) {
                  bufferLabel = (String) bufferMatch.second;
               }

               // With no match, the label lists the sorted outbound buffers joined by "/" through
               // a remembered formatter; return buffers are not shown. Distinct group keys for the
               // two branches keep the slot layout stable when the branch changes.
               if (bufferLabel == null) {
                  composer.startReplaceGroup(-1242185218);
                  List sortedDays = IterableUtils.sorted((Iterable) config.outboundBuffers);
                  Object formatter = composer.rememberedValue();
                  if (formatter == empty) {
                     formatter = new SimpleFunctions((byte) 11);
                     composer.updateRememberedValue(formatter);
                  }

                  bufferLabel = "Custom (" + IterableUtils.joinToString(sortedDays, "/", null, null, (Fn1) formatter, 30) + ")";
                  composer.endGroup(false);
               } else {
                  composer.startReplaceGroup(-1242189899);
                  composer.endGroup(false);
               }

               boolean collapsed = config.inputsCollapsed;
               String route = MiscUtils.concat3(config.origin, " \u2194 ", config.destination);
               String dateLabel = config.date;
               int nights = config.stayNights;
               // The summary joins the date, the nights with an n suffix, the flex label and the
               // buffer label, separated by middle dots. A 7-night stay shows as "7n" between the
               // date and the flex label.
               String summary = MiscUtils.appendAndBuild(new StringBuilder().append(dateLabel).append(" \u00b7 ").append(nights)
                     .append("n \u00b7 ").append(flexLabel), " \u00b7 ", bufferLabel);
               // The toggle callback is rebuilt only when the view model instance changes.
               boolean callbacksChanged = composer.changedInstance(callbacks);
               Object toggle = composer.rememberedValue();
               if (callbacksChanged || toggle == empty) {
                  toggle = new CallbackFunctions(callbacks, (byte) 8);
                  composer.updateRememberedValue(toggle);
               }

               // The expanded panel receives the computed labels and the same preset lists, so it
               // offers the options this summary matched against.
               SettingsComponents.expandableSection(collapsed, route, summary, (Fn0) toggle, null,
                     LazyScopeSupport.rememberComposableLambda(1283169768, new TicketSearchPanel(config, callbacks, this.state, thirdState, fourthState, flexLabel, flexList, bufferLabel, bufferList, fifthState), composer), composer,
                     196608);
               return unit;
            }

            composer.skipToGroupEnd();
            return unit;
         }
      }
   }
}
