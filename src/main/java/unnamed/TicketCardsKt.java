/*
 * Builds Compose-style UI for fare search results and holds a few small runtime helpers used
 * alongside it. renderTicketSummary, renderSplitOption and renderTicketRow each emit nested column
 * and row nodes through the same composer protocol: a restart group, a node opened with
 * startReusableNode and closed with end(true), and a restart lambda stored so the card can be
 * redrawn with the same arguments. renderAirportSearch keeps dialog flags in remembered state and
 * feeds them, together with the view model, into a lazy column. findModifierNode and
 * focusTargetFor walk a layout node's modifier chain depth-first for a semantics entry. The
 * remaining static helpers format durations, pack floats into longs, log queue tasks, remember
 * saved scroll state and start a coroutine block undispatched.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.compose.foundation.layout.LayoutWeightElement;

import com.garlatec.bridgefare.engine.PricingSource;
import com.garlatec.bridgefare.engine.SplitOption;
import com.garlatec.bridgefare.engine.TicketSummary;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;

public abstract class TicketCardsKt {
   /**
    * Draws a summary card for one ticket inside an outer column: a divider, then a padded inner
    * column holding a header row, a caption line and a link row, then a second divider. fareLabel
    * is shown as given, and the two callbacks are attached to the two links without being wrapped.
    */
   public static final void renderTicketSummary(TicketSummary summary, String fareLabel, Callback0 onGoogleFlights, Callback0 onKayak, UiComposer composer, int $changed) {
      composer.startRestartGroup(-604321506);
      // Each parameter adds its own change flag: an unchanged one adds 2, 16, 128 or 1024 and a
      // changed one adds 4, 32, 256 or 2048, on top of whatever bits the caller passed in
      // $changed.
      int dirty = $changed
         | (composer.changedInstance(summary) ? 4 : 2)
         | (composer.changed(fareLabel) ? 32 : 16)
         | (composer.changedInstance(onGoogleFlights) ? 256 : 128)
         | (composer.changedInstance(onKayak) ? 2048 : 1024);
      // Skips the body when no parameter changed and the composer allows skipping.
      if ((dirty & 1171) != 1170 || !composer.isSkipping()) {
         SpacedArrangement spacing = new SpacedArrangement(4.0F);
         HorizontalAlignment start = Alignments.horizontalStart;
         ColumnPolicy columnPolicy = ColumnLayout.measurePolicy(spacing, start, composer, 6);
         int keyHash = composer.compoundKeyHash;
         LocalValueMap localMap = composer.currentLocalMap();
         ModifierRoot modifier = ModifierRoot.INSTANCE;
         UiModifier materialized = Modifiers.materialize(composer, modifier);
         NodeFactory factory = UiNodeOps.constructor;
         // Every node follows the same sequence. Open a reusable node, create it on first
         // composition or reuse the existing one, set the measure policy, the local map and the
         // key hash, then set the modifier. The matching composer.end(true) further down closes
         // it, so opens and closes must stay paired.
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(factory);
         } else {
            composer.useNode();
         }

         NodeSetter setPolicy = UiNodeOps.setMeasurePolicy;
         Updaters.set(composer, setPolicy, columnPolicy);
         NodeSetter setLocalMap = UiNodeOps.setLocalMap;
         Updaters.set(composer, setLocalMap, localMap);
         NodeSetter setKeyHash = UiNodeOps.setKeyHash;
         // The key hash is written only on insertion or when the remembered value differs, which
         // avoids rewriting it on every recomposition.
         if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), keyHash)) {
            ComposeSupport.applyKeyHash(keyHash, composer, keyHash, setKeyHash);
         }

         NodeSetter setModifier = UiNodeOps.setModifier;
         Updaters.set(composer, setModifier, materialized);
         // This divider sits inside the outer column but before the inner column, so the card gets
         // one rule above it and one below (the second is emitted after the inner column closes).
         CommonUi.divider(0, 1, composer, null);
         UiModifier paddedModifier = Modifiers.padding(modifier, 0.0F, 8.0F, 1);
         ColumnPolicy innerPolicy = ColumnLayout.measurePolicy(new SpacedArrangement(4.0F), start, composer, 6);
         int innerKeyHash = composer.compoundKeyHash;
         LocalValueMap innerLocalMap = composer.currentLocalMap();
         UiModifier innerMaterialized = Modifiers.materialize(composer, paddedModifier);
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(factory);
         } else {
            composer.useNode();
         }

         Updaters.set(composer, setPolicy, innerPolicy);
         Updaters.set(composer, setLocalMap, innerLocalMap);
         if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), innerKeyHash)) {
            ComposeSupport.applyKeyHash(innerKeyHash, composer, innerKeyHash, setKeyHash);
         }

         Updaters.set(composer, setModifier, innerMaterialized);
         // The header row spans the full width and centers its children vertically.
         UiModifier fullWidth = Modifiers.fillMaxWidth(modifier, 1.0F);
         VerticalAlignment centerVertically = Alignments.verticalCenter;
         RowPolicy rowPolicy = RowLayout.measurePolicy(Arrangements.start, centerVertically, composer, 48);
         int rowKeyHash = composer.compoundKeyHash;
         LocalValueMap rowLocalMap = composer.currentLocalMap();
         UiModifier rowMaterialized = Modifiers.materialize(composer, fullWidth);
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(factory);
         } else {
            composer.useNode();
         }

         Updaters.set(composer, setPolicy, rowPolicy);
         Updaters.set(composer, setLocalMap, rowLocalMap);
         if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), rowKeyHash)) {
            ComposeSupport.applyKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash);
         }

         Updaters.set(composer, setModifier, rowMaterialized);
         String header;
         // The header text depends only on getGfVerified(). The fare shown beside it is fareLabel
         // in both cases.
         if (summary.getGfVerified()) {
            header = "1-Ticket Baseline · GF Live";
         } else {
            header = "1-Ticket Baseline · Kiwi Est.";
         }

         LocalKey typographyKey = TypographyLocal.local;
         TextSpec labelStyle = ((TypeScale)composer.consume(typographyKey)).labelStyle;
         long mutedColor = ((Palette)composer.consume(PaletteLocal.local)).muted;
         // A weight of 1 with fill gives the header all the width that remains after the spacer
         // and fare text, which pushes fareLabel to the end of the row.
         TextUi.text(header, new LayoutWeightElement(1.0F, true), mutedColor, 0L, null, 0L, null, 0L, 0, false, 2, 0, labelStyle, composer, 0, 3072, 57336);
         SpacerUi.spacer(composer, Modifiers.width(8.0F));
         TextSpec titleStyle = ((TypeScale)composer.consume(typographyKey)).titleStyle;
         // dirty >> 3 & 14 moves fareLabel's flags (16, 32 or 64) into the first-parameter slot of
         // the text call. For example, a changed label contributes 32, and 32 >> 3 = 4.
         TextUi.text(fareLabel, null, 0L, 0L, Weight.bold, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, dirty >> 3 & 14 | 196608, 0, 65502);
         // This closes the header row. The caption and links that follow are children of the inner
         // column.
         composer.end(true);
         String carriersLabel = summary.getCarriersLabel();
         String depDate = summary.getDepDate();
         String retDate = summary.getRetDate();
         String routeChain = summary.getRouteChain();
         TextSpec captionStyle = ((TypeScale)composer.consume(typographyKey)).captionStyle;
         // The caption reads carriers · departure date → return date · route chain, joined with
         // fixed separators.
         TextUi.text(ComposeSupport.appendAndFinish(new StringBuilder().append(carriersLabel).append(" · ").append(depDate).append(" → ").append(retDate), " · ", routeChain), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, captionStyle, composer, 0, 0, 65534);
         String googleLabel;
         // When getGfVerified() is true the first link label repeats fareLabel in parentheses.
         // Otherwise it carries no price.
         if (summary.getGfVerified()) {
            googleLabel = ComposeSupport.concat("Google Flights (", fareLabel, ") ↗");
         } else {
            googleLabel = "Google Flights ↗";
         }

         // The link row keeps the order of this list: onGoogleFlights first, onKayak second.
         CommonUi.linkRow(null, ListUtils.listOf(new ValuePair[]{new ValuePair(googleLabel, onGoogleFlights), new ValuePair("Kayak IE ↗", onKayak)}), null, composer, 6);
         // The inner column closes first, then the closing divider is drawn, then the outer column
         // closes.
         composer.end(true);
         CommonUi.divider(0, 1, composer, null);
         composer.end(true);
      } else {
         // When nothing changed, the body is skipped and the nodes from the previous composition
         // stay as they were.
         composer.skipToGroupEnd();
      }

      // A non-null scope gets an invoker holding the same arguments, so the runtime can rerun just
      // this card. The original $changed is passed along, not dirty.
      ScopeUpdate scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateBlock = new TicketSummaryInvoker(summary, fareLabel, onGoogleFlights, onKayak, $changed);
      }
   }

   // Finds the first semantics node in the modifier chain that merges its descendants.
   public static final SemanticsEntry findModifierNode(TreeNode layoutNode) {
      // Walks the chain from its head through child links. For each entry whose kindMask has bit
      // 8, it searches depth-first through nested delegates and returns the first SemanticsEntry
      // whose mergesDescendants() is true.
      NodeEntry entry = (NodeEntry)layoutNode.nodes.head;
      int aggregate = entry.aggregateMask & 8;
      NodeEntry found = null;
      // The head's aggregateMask says whether any entry in the chain has bit 8. If none does, the
      // method returns null without looping.
      if (aggregate != 0) {
         search:
         for (; entry != null; entry = entry.child) {
            if ((entry.kindMask & 8) != 0) {
               NodeEntry current = entry;
               NodeVector stack = null;

               // current follows a single path, and stack holds branches still pending. The loop
               // ends once current is null after a pop.
               while (current != null) {
                  if (current instanceof SemanticsEntry) {
                     if (((SemanticsEntry)current).mergesDescendants()) {
                        found = current;
                        break search;
                     }
                  } else if ((current.kindMask & 8) != 0 && current instanceof DelegatingEntry) {
                     NodeEntry delegate = ((DelegatingEntry)current).firstDelegate;
                     int count = 0;

                     for (; delegate != null; delegate = delegate.child) {
                        if ((delegate.kindMask & 8) != 0) {
                           // The first matching delegate becomes current directly, so a chain with
                           // a single delegate needs no stack. From the second match on, both the
                           // held delegate and each new one go onto a 16-slot stack created on
                           // first use.
                           if (++count == 1) {
                              current = delegate;
                           } else {
                              if (stack == null) {
                                 stack = new NodeVector(new NodeEntry[16]);
                              }

                              // current is pushed once and then nulled, so the first delegate is
                              // not pushed again for the third and later matches.
                              if (current != null) {
                                 stack.add(current);
                                 current = null;
                              }

                              stack.add(delegate);
                           }
                        }
                     }

                     // With exactly one match the walk descends into it at once. With zero or
                     // several, the next entry comes off the stack.
                     if (count == 1) {
                        continue;
                     }
                  }

                  current = RuntimeSupport.popNode(stack);
               }
            }

            // Once the remaining chain's aggregateMask lacks bit 8, no later entry can match, so
            // the outer loop stops early.
            if ((entry.aggregateMask & 8) == 0) {
               break;
            }
         }
      }

      // found is still null when no entry matched.
      return (SemanticsEntry)found;
   }

   /**
    * Starts from view, follows parents through parentOf, maps each view with ownerOf, drops null
    * results and returns the first owner found, or null if none is found. The getClass() call
    * rejects a null view with NullPointerException.
    */
   public static final ViewTreeOwner findViewOwner(View view) {
      view.getClass();
      return (ViewTreeOwner)Sequences.firstOrNull(Sequences.mapNotNull(Sequences.generate(view, ViewLambdas.parentOf), ViewLambdas.ownerOf));
   }

   // Builds the node for the first semantics entry in the modifier chain.
   public static final AccessibilityNode focusTargetFor(TreeNode layoutNode, boolean mergingEnabled) {
      // Performs the same depth-first walk as findModifierNode, but stops at the first
      // SemanticsEntry without checking mergesDescendants(). The result is wrapped in an
      // AccessibilityNode together with the layout node's semantics config.
      NodeEntry entry = (NodeEntry)layoutNode.nodes.head;
      int aggregate = entry.aggregateMask & 8;
      NodeEntry found = null;
      if (aggregate != 0) {
         search:
         for (; entry != null; entry = entry.child) {
            if ((entry.kindMask & 8) != 0) {
               NodeEntry current = entry;
               NodeVector stack = null;

               while (current != null) {
                  // Any semantics entry is accepted here, so this can return an earlier entry than
                  // findModifierNode would.
                  if (current instanceof SemanticsEntry) {
                     found = current;
                     break search;
                  }

                  if ((current.kindMask & 8) != 0 && current instanceof DelegatingEntry) {
                     NodeEntry delegate = ((DelegatingEntry)current).firstDelegate;
                     int count = 0;

                     for (; delegate != null; delegate = delegate.child) {
                        if ((delegate.kindMask & 8) != 0) {
                           if (++count == 1) {
                              current = delegate;
                           } else {
                              if (stack == null) {
                                 stack = new NodeVector(new NodeEntry[16]);
                              }

                              if (current != null) {
                                 stack.add(current);
                                 current = null;
                              }

                              stack.add(delegate);
                           }
                        }
                     }

                     if (count == 1) {
                        continue;
                     }
                  }

                  current = RuntimeSupport.popNode(stack);
               }
            }

            if ((entry.aggregateMask & 8) == 0) {
               break;
            }
         }
      }

      // If no entry was found, found.getClass() throws NullPointerException. The method never
      // returns null.
      found.getClass();
      NodeEntry node = ((NodeEntry)(SemanticsEntry)found).node;
      // The config is also null-checked before the node is built.
      SemanticsSettings config = layoutNode.semanticsConfig();
      config.getClass();
      return new AccessibilityNode(node, mergingEnabled, layoutNode, config);
   }

   /**
    * Draws one split-fare option as a clickable card. Tapping calls onToggle, a price column sits
    * beside the title column, a schedule caption follows, and an expandable section holds the
    * per-ticket content. formatPrice turns each euro amount into display text.
    */
   public static final void renderSplitOption(SplitOption option, boolean expanded, boolean contentFlag, Callback1 formatPrice, Callback0 onToggle, Callback0 contentAction, Callback1 onOpenLink, UiComposer composer, int $changed) {
      composer.startRestartGroup(319075935);
      // Seven parameters, three flag bits each: unchanged adds 2, 16, 128, 1024, 8192, 65536 or
      // 524288, and changed adds double that value.
      int dirty = $changed
         | (composer.changedInstance(option) ? 4 : 2)
         | (composer.changedBoolean(expanded) ? 32 : 16)
         | (composer.changedBoolean(contentFlag) ? 256 : 128)
         | (composer.changedInstance(formatPrice) ? 2048 : 1024)
         | (composer.changedInstance(onToggle) ? 16384 : 8192)
         | (composer.changedInstance(contentAction) ? 131072 : 65536)
         | (composer.changedInstance(onOpenLink) ? 1048576 : 524288);
      // 599187 selects the unchanged bits of all seven parameters plus bit 0. The body is skipped
      // only when the result is 599186 and the composer allows skipping.
      if ((dirty & 599187) != 599186 || !composer.isSkipping()) {
         // getOrNull returns null when the option has fewer tickets. Both tickets must be present
         // for the carriers line and are passed as-is to the ticket list content.
         TicketSummary firstTicket = (TicketSummary)ListSupport.getOrNull(0, option.getTickets());
         TicketSummary secondTicket = (TicketSummary)ListSupport.getOrNull(1, option.getTickets());
         // Only rank 1 gets the highlight, the leading spacer and the badge.
         boolean best = option.getRank() == 1;
         long primaryColor = UiSupport.colors(composer).primary;
         HorizontalAlignment start = Alignments.horizontalStart;
         VerticalArrangement top = Arrangements.top;
         ColumnPolicy outerPolicy = ColumnLayout.measurePolicy(top, start, composer, 0);
         int outerKeyHash = composer.compoundKeyHash;
         LocalValueMap outerLocalMap = composer.currentLocalMap();
         ModifierRoot modifier = ModifierRoot.INSTANCE;
         UiModifier outerMaterialized = Modifiers.materialize(composer, modifier);
         NodeFactory factory = UiNodeOps.constructor;
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(factory);
         } else {
            composer.useNode();
         }

         NodeSetter setPolicy = UiNodeOps.setMeasurePolicy;
         Updaters.set(composer, setPolicy, outerPolicy);
         NodeSetter setLocalMap = UiNodeOps.setLocalMap;
         Updaters.set(composer, setLocalMap, outerLocalMap);
         NodeSetter setKeyHash = UiNodeOps.setKeyHash;
         if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), outerKeyHash)) {
            ComposeSupport.applyKeyHash(outerKeyHash, composer, outerKeyHash, setKeyHash);
         }

         NodeSetter setModifier = UiNodeOps.setModifier;
         Updaters.set(composer, setModifier, outerMaterialized);
         // The click area is clipped to a rounded shape of radius 8 and spans the full width, so
         // the whole card toggles the expanded state.
         UiModifier clickable = Modifiers.clickable(Modifiers.clip(Modifiers.fillMaxWidth(modifier, 1.0F), Shapes.rounded(8.0F)), false, null, onToggle, 7);
         UiModifier highlight;
         if (best) {
            composer.startReplaceGroup(61209054);
            boolean colorChanged = composer.changedLong(primaryColor);
            Object drawBlock = composer.rememberedValue();
            // The draw block is rebuilt only when primaryColor changes or on first composition.
            // Otherwise the remembered block is reused.
            if (colorChanged || drawBlock == Sentinels.EMPTY) {
               drawBlock = new ColorLambda(primaryColor, (byte)1);
               composer.updateRememberedValue(drawBlock);
            }

            highlight = Modifiers.drawBehind(modifier, (Function1) drawBlock);
            composer.end(false);
         } else {
            // The non-best branch opens and closes an empty replace group, so both branches
            // produce the same group structure.
            composer.startReplaceGroup(-1660574607);
            composer.end(false);
            highlight = modifier;
         }

         UiModifier cardModifier = clickable.then(highlight);
         VerticalAlignment verticalTop = Alignments.verticalTop;
         HorizontalArrangement rowStart = Arrangements.start;
         RowPolicy cardPolicy = RowLayout.measurePolicy(rowStart, verticalTop, composer, 0);
         int cardKeyHash = composer.compoundKeyHash;
         LocalValueMap cardLocalMap = composer.currentLocalMap();
         UiModifier cardMaterialized = Modifiers.materialize(composer, cardModifier);
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(factory);
         } else {
            composer.useNode();
         }

         Updaters.set(composer, setPolicy, cardPolicy);
         Updaters.set(composer, setLocalMap, cardLocalMap);
         if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), cardKeyHash)) {
            ComposeSupport.applyKeyHash(cardKeyHash, composer, cardKeyHash, setKeyHash);
         }

         Updaters.set(composer, setModifier, cardMaterialized);
         // The 12-wide leading spacer appears only on the best card, which shifts its content
         // inward.
         if (best) {
            composer.startReplaceGroup(1897492928);
            SpacerUi.spacer(composer, Modifiers.width(12.0F));
         } else {
            composer.startReplaceGroup(1878736285);
         }

         composer.end(false);
         // The details column takes the remaining row width through weight 1 and spaces its
         // children 8 apart.
         UiModifier detailsModifier = Modifiers.padding(new LayoutWeightElement(1.0F, true), 0.0F, 8.0F, 1);
         ColumnPolicy detailsPolicy = ColumnLayout.measurePolicy(new SpacedArrangement(8.0F), start, composer, 6);
         int detailsKeyHash = composer.compoundKeyHash;
         LocalValueMap detailsLocalMap = composer.currentLocalMap();
         UiModifier detailsMaterialized = Modifiers.materialize(composer, detailsModifier);
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(factory);
         } else {
            composer.useNode();
         }

         Updaters.set(composer, setPolicy, detailsPolicy);
         Updaters.set(composer, setLocalMap, detailsLocalMap);
         if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), detailsKeyHash)) {
            ComposeSupport.applyKeyHash(detailsKeyHash, composer, detailsKeyHash, setKeyHash);
         }

         Updaters.set(composer, setModifier, detailsMaterialized);
         UiModifier headerModifier = Modifiers.fillMaxWidth(modifier, 1.0F);
         RowPolicy headerPolicy = RowLayout.measurePolicy(rowStart, verticalTop, composer, 48);
         int headerKeyHash = composer.compoundKeyHash;
         LocalValueMap headerLocalMap = composer.currentLocalMap();
         UiModifier headerMaterialized = Modifiers.materialize(composer, headerModifier);
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(factory);
         } else {
            composer.useNode();
         }

         Updaters.set(composer, setPolicy, headerPolicy);
         Updaters.set(composer, setLocalMap, headerLocalMap);
         if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), headerKeyHash)) {
            ComposeSupport.applyKeyHash(headerKeyHash, composer, headerKeyHash, setKeyHash);
         }

         Updaters.set(composer, setModifier, headerMaterialized);
         LayoutWeightElement weight = new LayoutWeightElement(1.0F, true);
         ColumnPolicy titlePolicy = ColumnLayout.measurePolicy(new SpacedArrangement(4.0F), start, composer, 6);
         int titleKeyHash = composer.compoundKeyHash;
         LocalValueMap titleLocalMap = composer.currentLocalMap();
         UiModifier titleMaterialized = Modifiers.materialize(composer, weight);
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(factory);
         } else {
            composer.useNode();
         }

         Updaters.set(composer, setPolicy, titlePolicy);
         Updaters.set(composer, setLocalMap, titleLocalMap);
         if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), titleKeyHash)) {
            ComposeSupport.applyKeyHash(titleKeyHash, composer, titleKeyHash, setKeyHash);
         }

         Updaters.set(composer, setModifier, titleMaterialized);
         // The badge is drawn only for rank 1 and uses the primary color.
         if (best) {
            composer.startReplaceGroup(1785367872);
            TextUi.text("Best split", null, primaryColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, UiSupport.typography(composer).badgeStyle, composer, 6, 0, 65530);
         } else {
            composer.startReplaceGroup(1766031405);
         }

         composer.end(false);
         int rank = option.getRank();
         String hubCity = option.getHubCity();
         String hub = option.getHub();
         // The title is built as "#" + rank + " Via " + hubCity + " (" + hub + ")". For example,
         // rank 2, hubCity "Lisbon" and hub "LIS" give "#2 Via Lisbon (LIS)".
         String title = ComposeSupport.appendAndFinish(new StringBuilder("#").append(rank).append(" Via ").append(hubCity).append(" ("), hub, ")");
         TextSpec titleStyle = UiSupport.typography(composer).titleStyle;
         Weight bold = Weight.bold;
         TextUi.text(title, null, 0L, 0L, bold, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 196608, 0, 65502);
         // The carriers line appears only when both tickets exist, joining their carrier labels
         // with " + ".
         if (firstTicket != null && secondTicket != null) {
            composer.startReplaceGroup(1785964126);
            String carriers = firstTicket.getCarriersLabel() + " + " + secondTicket.getCarriersLabel();
            TextSpec captionStyle = UiSupport.typography(composer).captionStyle;
            TextUi.text(carriers, null, UiSupport.colors(composer).muted, 0L, null, 0L, null, 0L, 0, false, 0, 0, captionStyle, composer, 0, 0, 65530);
         } else {
            composer.startReplaceGroup(1766031405);
         }

         composer.end(false);
         // The flow row content comes from OptionLambda over the option. Its chips wrap to new
         // lines with spacing of 4 on both axes.
         FlowLayouts.flowRow(null, new SpacedArrangement(4.0F), new SpacedArrangement(4.0F), 0, 0, null, UiSupport.composableLambda(1050100080, new OptionLambda(option, (byte)6), composer), composer, 1573296, 57);
         // This closes the title column. A spacer and the end-aligned price column follow inside
         // the header row.
         composer.end(true);
         SpacerUi.spacer(composer, Modifiers.width(8.0F));
         ColumnPolicy pricePolicy = ColumnLayout.measurePolicy(top, Alignments.horizontalEnd, composer, 48);
         int priceKeyHash = composer.compoundKeyHash;
         LocalValueMap priceLocalMap = composer.currentLocalMap();
         UiModifier priceMaterialized = Modifiers.materialize(composer, modifier);
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(factory);
         } else {
            composer.useNode();
         }

         Updaters.set(composer, setPolicy, pricePolicy);
         Updaters.set(composer, setLocalMap, priceLocalMap);
         if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), priceKeyHash)) {
            ComposeSupport.applyKeyHash(priceKeyHash, composer, priceKeyHash, setKeyHash);
         }

         Updaters.set(composer, setModifier, priceMaterialized);
         // The total is formatted through the caller's formatPrice and drawn bold in the primary
         // color.
         String totalFare = (String)formatPrice.call(option.getTotalFareEur());
         TextSpec headlineStyle = UiSupport.typography(composer).headlineStyle;
         TextUi.text(totalFare, null, UiSupport.colors(composer).primary, 0L, bold, 0L, null, 0L, 0, false, 1, 0, headlineStyle, composer, 196608, 3072, 57306);
         // The savings line appears only when savings are at least 10.0. For example, 9.99 hides
         // it and 10.0 shows "Saves " followed by the formatted amount.
         if (option.getSavingsEur() >= 10.0) {
            composer.startReplaceGroup(-1639169133);
            String savings = "Saves " + formatPrice.call(option.getSavingsEur());
            TextSpec badgeStyle = UiSupport.typography(composer).badgeStyle;
            TextUi.text(savings, null, UiSupport.colors(composer).positive, 0L, null, 0L, null, 0L, 0, false, 1, 0, badgeStyle, composer, 0, 3072, 57338);
         } else {
            composer.startReplaceGroup(-1660482780);
         }

         composer.end(false);
         // The estimate line needs both a GF_VERIFIED pricing source and a non-null
         // getKiwiTotalFareEur(). If either is missing, only an empty group is emitted.
         if (option.getPricingSource() == PricingSource.GF_VERIFIED && option.getKiwiTotalFareEur() != null) {
            composer.startReplaceGroup(-1638694399);
            String kiwiEstimate = "Kiwi Est: " + formatPrice.call(option.getKiwiTotalFareEur());
            TextSpec badgeStyle = UiSupport.typography(composer).badgeStyle;
            TextUi.text(kiwiEstimate, null, UiSupport.colors(composer).muted, 0L, null, 0L, null, 0L, 0, false, 1, 0, badgeStyle, composer, 0, 3072, 57338);
         } else {
            composer.startReplaceGroup(-1660482780);
         }

         composer.end(false);
         // The price column closes first, then the header row.
         composer.end(true);
         composer.end(true);
         String originDepDate = option.getOriginDepDate();
         String originArrDateEst = option.getOriginArrDateEst();
         String innerDepDate = option.getInnerDepDate();
         String innerRetDate = option.getInnerRetDate();
         int destNights = option.getDestNights();
         int outboundStopoverNights = option.getOutboundStopoverNights();
         int returnStopoverNights = option.getReturnStopoverNights();
         // The schedule caption has the form "Outer dep → arrEst · Inner dep → ret (Nn) · Buffers
         // An/Bn". For example, destNights 5, outbound 1 and return 2 give "(5n) · Buffers 1n/2n".
         StringBuilder builder = ComposeSupport.builderOf("Outer ", originDepDate, " → ", originArrDateEst, " · Inner ");
         ComposeSupport.appendAll(builder, innerDepDate, " → ", innerRetDate, " (");
         TextUi.text(builder.append(destNights).append("n) · Buffers ").append(outboundStopoverNights).append("n/").append(returnStopoverNights).append("n").toString(), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, UiSupport.typography(composer).captionStyle, composer, 0, 0, 65534);
         // The flags shift moves expanded's bits (16/32/64 become 2/4/8) and onToggle's bits
         // (8192/16384/32768 become 16/32/64) into the first two slots of expandableSection. The
         // section content captures both tickets, the link callback, contentFlag and
         // contentAction.
         CommonUi.expandableSection(expanded, onToggle, "Show tickets & links", "Hide tickets & links", null, false, UiSupport.composableLambda(938926527, new TicketListContent(option, formatPrice, firstTicket, secondTicket, onOpenLink, contentFlag, contentAction), composer), composer, dirty >> 3 & 14 | 1772928 | dirty >> 9 & 112, 16);
         // Closes the details column, then the card row, then draws a divider and closes the outer
         // column.
         composer.end(true);
         composer.end(true);
         CommonUi.divider(0, 1, composer, null);
         composer.end(true);
      } else {
         composer.skipToGroupEnd();
      }

      ScopeUpdate scope = composer.endRestartGroup();
      if (scope != null) {
         // The restart lambda receives the original $changed, as in the other cards.
         scope.updateBlock = new SplitOptionInvoker(option, expanded, contentFlag, formatPrice, onToggle, contentAction, onOpenLink, $changed);
      }
   }

   /**
    * Draws the search screen as a lazy column. Remembered flags decide whether the origin picker,
    * destination picker or edit dialog is shown, and all handlers that change data go through the
    * view model.
    */
   public static final void renderAirportSearch(SearchUiState searchState, FlightSearchViewModel model, UiComposer composer, int $changed) {
      Marker structural = Marker.equality;
      // Both arguments are null-checked before the restart group opens, and isSplitLoading is read
      // once up front.
      searchState.getClass();
      boolean searching = searchState.isSplitLoading;
      model.getClass();
      composer.startRestartGroup(1310554815);
      // 19 keeps the unchanged bits of both parameters (2 and 16) plus bit 0. Skipping needs
      // exactly 18.
      if ((((composer.changedInstance(searchState) ? 4 : 2) | $changed | (composer.changedInstance(model) ? 32 : 16)) & 19) != 18 || !composer.isSkipping()) {
         Context context = (Context)composer.consume(PlatformLocals.context);
         // rememberedValue returns slots in call order, so these five remembers must keep their
         // order. The first four start as false, the fifth as Defaults.empty.
         Object remembered = composer.rememberedValue();
         Marker empty = Sentinels.EMPTY;
         if (remembered == empty) {
            remembered = States.mutableStateOf(Boolean.FALSE, structural);
            composer.updateRememberedValue(remembered);
         }

         MutableValue originPickerOpen = (MutableValue)remembered;
         remembered = composer.rememberedValue();
         if (remembered == empty) {
            remembered = States.mutableStateOf(Boolean.FALSE, structural);
            composer.updateRememberedValue(remembered);
         }

         MutableValue destinationPickerOpen = (MutableValue)remembered;
         remembered = composer.rememberedValue();
         if (remembered == empty) {
            remembered = States.mutableStateOf(Boolean.FALSE, structural);
            composer.updateRememberedValue(remembered);
         }

         MutableValue editDialogOpen = (MutableValue)remembered;
         remembered = composer.rememberedValue();
         if (remembered == empty) {
            remembered = States.mutableStateOf(Boolean.FALSE, structural);
            composer.updateRememberedValue(remembered);
         }

         MutableValue otherDialogOpen = (MutableValue)remembered;
         remembered = composer.rememberedValue();
         if (remembered == empty) {
            remembered = States.mutableStateOf(Defaults.empty, structural);
            composer.updateRememberedValue(remembered);
         }

         MutableValue effectState = (MutableValue)remembered;
         float alpha;
         // While a split search is loading, alpha comes from a pulsing animation. Otherwise it
         // stays at 1.0.
         if (searching) {
            composer.startReplaceGroup(1017776182);
            alpha = CommonUi.pulseAlpha(composer);
            composer.end(false);
         } else {
            composer.startReplaceGroup(-1743295393);
            composer.end(false);
            alpha = 1.0F;
         }

         Boolean searchingKey = searching;
         boolean stateChanged = composer.changedInstance(searchState);
         Object effect = composer.rememberedValue();
         // The effect lambda is rebuilt only when searchState is a different instance, and it
         // shares effectState with the form content.
         if (stateChanged || effect == empty) {
            effect = new EffectLambda(searchState, effectState, null, (byte)2);
            composer.updateRememberedValue(effect);
         }

         // The effect is keyed on the loading flag, so it restarts whenever isSplitLoading flips.
         Effects.launchedEffect(composer, (Callback2)effect, searchingKey);
         if ((Boolean)originPickerOpen.getValue()) {
            composer.startReplaceGroup(1486452082);
            // Dismiss handlers capture only their own flag, so they are remembered once with no
            // keys.
            Object dismiss = composer.rememberedValue();
            if (dismiss == empty) {
               dismiss = new ToggleLambda(originPickerOpen, (byte)12);
               composer.updateRememberedValue(dismiss);
            }

            Callback0 onDismiss = (Callback0)dismiss;
            boolean modelChanged = composer.changedInstance(model);
            Object select = composer.rememberedValue();
            // The select handler is rebuilt when the model instance changes, so it never holds a
            // stale model.
            if (modelChanged || select == empty) {
               select = new SettingsActionHandler(model, (byte)12);
               composer.updateRememberedValue(select);
            }

            CommonUi.airportPicker("Select Origin Airport", onDismiss, (Callback1)select, composer, 54);
         } else {
            // When the dialog is hidden, an empty group with a distinct key keeps the group
            // structure aligned.
            composer.startReplaceGroup(1482750403);
         }

         composer.end(false);
         if ((Boolean)destinationPickerOpen.getValue()) {
            composer.startReplaceGroup(1486678289);
            Object dismiss = composer.rememberedValue();
            if (dismiss == empty) {
               dismiss = new ToggleLambda(destinationPickerOpen, (byte)15);
               composer.updateRememberedValue(dismiss);
            }

            Callback0 onDismiss = (Callback0)dismiss;
            boolean modelChanged = composer.changedInstance(model);
            Object select = composer.rememberedValue();
            if (modelChanged || select == empty) {
               select = new SettingsActionHandler(model, (byte)15);
               composer.updateRememberedValue(select);
            }

            CommonUi.airportPicker("Select Destination Airport", onDismiss, (Callback1)select, composer, 54);
         } else {
            composer.startReplaceGroup(1482750403);
         }

         composer.end(false);
         // The edit dialog opens pre-filled with searchState.date and confirms through a model
         // handler tagged 16.
         if ((Boolean)editDialogOpen.getValue()) {
            composer.startReplaceGroup(1486905271);
            String dialogValue = searchState.date;
            Object dismiss = composer.rememberedValue();
            if (dismiss == empty) {
               dismiss = new ToggleLambda(editDialogOpen, (byte)18);
               composer.updateRememberedValue(dismiss);
            }

            Callback0 onDismiss = (Callback0)dismiss;
            boolean modelChanged = composer.changedInstance(model);
            Object confirm = composer.rememberedValue();
            if (modelChanged || confirm == empty) {
               confirm = new SettingsActionHandler(model, (byte)16);
               composer.updateRememberedValue(confirm);
            }

            CommonUi.editDialog(dialogValue, onDismiss, (Callback1)confirm, composer, 48);
         } else {
            composer.startReplaceGroup(1482750403);
         }

         composer.end(false);
         UiModifier fillMax = Modifiers.fillMaxSize;
         PaddingBox padding = new PaddingBox(16.0F, 12.0F, 16.0F, 12.0F);
         SpacedArrangement spacing = new SpacedArrangement(8.0F);
         // Using | instead of || makes all four changed checks run on every pass, so none is
         // skipped when an earlier one is true.
         boolean inputsChanged = composer.changedInstance(searchState) | composer.changedInstance(model) | composer.changedFloat(alpha) | composer.changedInstance(context);
         Object content = composer.rememberedValue();
         if (inputsChanged || content == empty) {
            // The form content receives all four dialog flags, including otherDialogOpen, which
            // only the content reads, plus alpha, context and effectState.
            SearchFormContent formContent = new SearchFormContent(searchState, model, originPickerOpen, destinationPickerOpen, editDialogOpen, otherDialogOpen, alpha, context, effectState);
            composer.updateRememberedValue(formContent);
            content = formContent;
         }

         // The list fills the screen with padding of 16 horizontal and 12 vertical and spaces its
         // items 8 apart.
         LazyLists.lazyColumn(fillMax, null, padding, spacing, null, null, false, (Callback1)content, composer, 24966, 234);
      } else {
         composer.skipToGroupEnd();
      }

      ScopeUpdate scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateBlock = new PairRestartLambda(searchState, model, $changed, (byte)3);
      }
   }

   /**
    * Draws one ticket as a column with a header row (route title and price), a details caption, a
    * routing line and three booking links. Each link calls onOpenLink with the summary through a
    * remembered lambda.
    */
   public static final void renderTicketRow(TicketSummary summary, Callback1 formatPrice, Callback1 onOpenLink, UiComposer composer, int $changed) {
      composer.startRestartGroup(35403508);
      int dirty = $changed | (composer.changedInstance(summary) ? 4 : 2) | (composer.changedInstance(formatPrice) ? 32 : 16) | (composer.changedInstance(onOpenLink) ? 256 : 128);
      // 147 keeps the unchanged bits 2, 16 and 128 plus bit 0. The body is skipped only on 146.
      if ((dirty & 147) != 146 || !composer.isSkipping()) {
         ModifierRoot modifier = ModifierRoot.INSTANCE;
         UiModifier fullWidth = Modifiers.fillMaxWidth(modifier, 1.0F);
         ColumnPolicy columnPolicy = ColumnLayout.measurePolicy(new SpacedArrangement(4.0F), Alignments.horizontalStart, composer, 6);
         int keyHash = composer.compoundKeyHash;
         LocalValueMap localMap = composer.currentLocalMap();
         UiModifier materialized = Modifiers.materialize(composer, fullWidth);
         NodeFactory factory = UiNodeOps.constructor;
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(factory);
         } else {
            composer.useNode();
         }

         NodeSetter setPolicy = UiNodeOps.setMeasurePolicy;
         Updaters.set(composer, setPolicy, columnPolicy);
         NodeSetter setLocalMap = UiNodeOps.setLocalMap;
         Updaters.set(composer, setLocalMap, localMap);
         NodeSetter setKeyHash = UiNodeOps.setKeyHash;
         if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), keyHash)) {
            ComposeSupport.applyKeyHash(keyHash, composer, keyHash, setKeyHash);
         }

         NodeSetter setModifier = UiNodeOps.setModifier;
         Updaters.set(composer, setModifier, materialized);
         UiModifier headerWidth = Modifiers.fillMaxWidth(modifier, 1.0F);
         VerticalAlignment centerVertically = Alignments.verticalCenter;
         RowPolicy rowPolicy = RowLayout.measurePolicy(Arrangements.start, centerVertically, composer, 48);
         int rowKeyHash = composer.compoundKeyHash;
         LocalValueMap rowLocalMap = composer.currentLocalMap();
         UiModifier rowMaterialized = Modifiers.materialize(composer, headerWidth);
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(factory);
         } else {
            composer.useNode();
         }

         Updaters.set(composer, setPolicy, rowPolicy);
         Updaters.set(composer, setLocalMap, rowLocalMap);
         if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), rowKeyHash)) {
            ComposeSupport.applyKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash);
         }

         Updaters.set(composer, setModifier, rowMaterialized);
         // The title joins ticket id, origin and destination, for example "T1 · DUB ↔ LIS".
         String title = summary.getTicketId() + " · " + summary.getOrigin() + " ↔ " + summary.getDest();
         LocalKey typographyKey = TypographyLocal.local;
         TextSpec bodyStyle = ((TypeScale)composer.consume(typographyKey)).bodyStyle;
         Weight bold = Weight.bold;
         TextUi.text(title, new LayoutWeightElement(1.0F, true), 0L, 0L, bold, 0L, null, 0L, 2, false, 1, 0, bodyStyle, composer, 196608, 3120, 55260);
         SpacerUi.spacer(composer, Modifiers.width(8.0F));
         Object fare = formatPrice.call(summary.getFareEur());
         // The suffix after the fare depends only on getGfVerified(), as in the summary header.
         String source = summary.getGfVerified() ? " (GF)" : " (Kiwi)";
         TextUi.text(fare + source, null, 0L, 0L, bold, 0L, null, 0L, 0, false, 1, 0, ((TypeScale)composer.consume(typographyKey)).bodyStyle, composer, 196608, 3072, 57310);
         composer.end(true);
         // The flights are joined with ", " and wrapped in parentheses after the carriers. For
         // example, two flights X1 and X2 give "(X1, X2)".
         TextUi.text(summary.getDepDate() + " → " + summary.getRetDate() + " · " + summary.getCarriersLabel() + " (" + ListSupport.joinToString(summary.getFlights(), ", ", null, null, null, 62) + ")", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((TypeScale)composer.consume(typographyKey)).captionStyle, composer, 0, 0, 65534);
         String routing = "Routing: " + summary.getRouteChain();
         TextSpec captionStyle = ((TypeScale)composer.consume(typographyKey)).captionStyle;
         TextUi.text(routing, null, ((Palette)composer.consume(PaletteLocal.local)).muted, 0L, null, 0L, null, 0L, 0, false, 0, 0, captionStyle, composer, 0, 0, 65530);
         String googleLabel;
         if (summary.getGfVerified()) {
            // The first link shows the formatted fare only when the ticket is verified.
            googleLabel = "Google Flights (" + formatPrice.call(Double.valueOf(summary.getFareEur())) + ") ↗";
         } else {
            googleLabel = "Google Flights ↗";
         }

         // 896 isolates onOpenLink's three flag bits. A value of exactly 256 means only its
         // changed bit is set.
         int linkBits = dirty & 896;
         boolean googleChanged = linkBits == 256 | composer.changedInstance(summary);
         Object googleAction = composer.rememberedValue();
         Marker empty = Sentinels.EMPTY;
         // Each link action is rebuilt when onOpenLink was reported changed or when summary is a
         // different instance. The trailing byte tells the three LinkLambda variants apart.
         if (googleChanged || googleAction == empty) {
            googleAction = new LinkLambda(onOpenLink, summary, (byte)2);
            composer.updateRememberedValue(googleAction);
         }

         ValuePair googleLink = new ValuePair(googleLabel, (Callback0)googleAction);
         boolean kayakChanged = linkBits == 256 | composer.changedInstance(summary);
         Object kayakAction = composer.rememberedValue();
         if (kayakChanged || kayakAction == empty) {
            kayakAction = new LinkLambda(onOpenLink, summary, (byte)3);
            composer.updateRememberedValue(kayakAction);
         }

         ValuePair kayakLink = new ValuePair("Kayak IE ↗", (Callback0)kayakAction);
         boolean tripChanged = linkBits == 256 | composer.changedInstance(summary);
         Object tripAction = composer.rememberedValue();
         if (tripChanged || tripAction == empty) {
            tripAction = new LinkLambda(onOpenLink, summary, (byte)4);
            composer.updateRememberedValue(tripAction);
         }

         // The links are shown in array order.
         ValuePair[] links = new ValuePair[3];
         links[0] = googleLink;
         links[1] = kayakLink;
         links[2] = new ValuePair("Trip.com ↗", (Callback0)tripAction);
         CommonUi.linkRow(null, ListUtils.listOf(links), null, composer, 6);
         composer.end(true);
      } else {
         composer.skipToGroupEnd();
      }

      ScopeUpdate scope = composer.endRestartGroup();
      if (scope != null) {
         // The restart lambda stores the same three arguments and the original $changed.
         scope.updateBlock = new TripleRestartLambda(summary, formatPrice, onOpenLink, $changed, (byte)2);
      }
   }

   // Rounds a nanosecond duration to s, ms or µs and pads it to six characters.
   public static final String formatDuration(long nanos) {
      // Each branch adds or subtracts half a unit before integer division, so values round half
      // away from zero. For example, 1,499,999 ns gives (1,499,999 + 500,000) / 1,000,000 = 1,
      // shown as "1 ms".
      String text;
      // Java division truncates toward zero, so negatives subtract the half unit instead. For
      // example, -1,500,000 ns gives -2 ms.
      if (nanos <= -999500000L) {
         text = (nanos - 500000000L) / 1000000000L + " s ";
      } else if (nanos <= -999500L) {
         text = (nanos - 500000L) / 1000000L + " ms";
      } else if (nanos <= 0L) {
         text = (nanos - 500L) / 1000L + " µs";
      } else if (nanos < 999500L) {
         text = (nanos + 500L) / 1000L + " µs";
      } else if (nanos < 999500000L) {
         text = (nanos + 500000L) / 1000000L + " ms";
      } else {
         text = (nanos + 500000000L) / 1000000000L + " s ";
      }

      // The seconds suffix carries a trailing space so every unit is two characters wide. %6s then
      // left-pads to width 6 (for example "1 ms" becomes "  1 ms") and never truncates longer
      // text.
      return String.format("%6s", Arrays.copyOf(new Object[]{text}, 1));
   }

   /**
    * Returns the smaller of bounds[2] - bounds[0] and bounds[3] - bounds[1]. The array needs at
    * least four entries.
    */
   public static final int minDimension(int[] bounds) {
      return Math.min(bounds[2] - bounds[0], bounds[3] - bounds[1]);
   }

   /**
    * The int is widened to float before packing, so values beyond 2^24 in magnitude can lose
    * precision. The type word 4294967296 sets only bit 32.
    */
   public static final long packInt(int value) {
      return packFloatBits(value, 4294967296L);
   }

   /**
    * The double is narrowed to float first, so precision beyond float is dropped before packing.
    */
   public static final long packDouble(double value) {
      return packFloatBits((float)value, 4294967296L);
   }

   /**
    * The mask equals 255 shifted left by 32, so the result is true only when bits 32 through 39
    * are all zero. Values from packInt or packDouble have bit 32 set and return false.
    */
   public static final boolean hasNoColorSpace(long packed) {
      UnitKind[] kinds = UnitKinds.values;
      return (packed & 1095216660480L) == 0L;
   }

   // Stores the float's bits in the low 32 bits next to the type bits.
   public static final long packFloatBits(float value, long type) {
      // Masking with 4294967295 keeps the float bits out of the upper word. Without it, a negative
      // float's sign would extend and overwrite the type bits. For example, 1.0f gives 0x3F800000
      // in the low half.
      long packed = type | (long)Float.floatToIntBits(value) & 4294967295L;
      UnitKind[] kinds = UnitKinds.values;
      return packed;
   }

   /**
    * Logs "queue name, message left-justified in 22 columns, colon, task label" at fine level, so
    * the task labels line up across messages.
    */
   public static final void logDebug(QueuedTask task, TaskQueue queue, String message) {
      TaskRunner.logger.fine(new StringBuilder(queue.name).append(' ').append(String.format("%-22s", Arrays.copyOf(new Object[]{message}, 1))).append(": ").append(task.label).toString());
   }

   /**
    * Remembers a ScrollPosition that survives saved-state restore through ScrollPosition.saver.
    * The initializer is remembered behind a changedInt(0) check and passed with no extra inputs.
    */
   public static final ScrollPosition rememberSearchState(UiComposer composer) {
      Object[] inputs = new Object[0];
      StateSaver saver = ScrollPosition.saver;
      boolean initialChanged = composer.changedInt(0);
      Object init = composer.rememberedValue();
      if (initialChanged || init == Sentinels.EMPTY) {
         init = new ExpeditedWorkerType(0, (byte)20);
         composer.updateRememberedValue(init);
      }

      return (ScrollPosition)Saveables.rememberSaved(inputs, saver, (kotlin.jvm.functions.Function0)init, composer, 0, 4);
   }

   /**
    * Runs block right away on the current thread, with receiver and coroutine as its two
    * arguments. An exception thrown by block, or by the arity check, is turned into a Failure
    * result instead of escaping directly.
    */
   public static final Object invokeUndispatched(ScopeCoroutine coroutine, ScopeCoroutine receiver, Callback2 block) {
      try {
         Object result;
         try {
            UiSupport.ensureArity(2, block);
            result = block.invoke(receiver, coroutine);
         } catch (Throwable e) {
            result = new Failure(e, false);
         }

         Object outcome = CoroutineState.COROUTINE_SUSPENDED;
         // A suspended block returns the suspension marker unchanged, and completion then happens
         // later through the coroutine itself.
         if (result != outcome) {
            Object state = coroutine.makeCompletingOnce(result);
            // When the coroutine must wait for children, the method also returns the suspension
            // marker.
            if (state != RuntimeSupport.completingWaitingChildren) {
               // A failed final state rethrows its cause. Any other state is unboxed into the
               // returned value.
               if (state instanceof Failure) {
                  throw ((Failure)state).cause;
               }

               outcome = RuntimeSupport.unboxState(state);
            }
         }

         return outcome;
      } catch (Throwable thrown) {
         // Anything thrown inside the try is rethrown unchanged, including checked exceptions,
         // through sneakyThrow.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Appends a scroll modifier bound to state to the given modifier. The true flag is passed
    * straight through to Modifiers.scroll.
    */
   public static UiModifier applyDisplayState(UiModifier modifier, ScrollPosition state) {
      return Modifiers.append(modifier, Modifiers.scroll(state, true));
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so any throwable passes through without a
      // checked-exception declaration. The declared RuntimeException return only lets callers
      // write throw sneakyThrow(x), since this method never returns.
      throw (T)thrown;
   }
}
