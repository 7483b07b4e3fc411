/*
 * Adapts the ticket summary composable to a two-argument function. invoke takes the composer from
 * its first argument and ignores the second. It renders the stored summary, label and both
 * callbacks with changed flags computed from 1.
 */
package unnamed;

import com.garlatec.bridgefare.engine.TicketSummary;

public final class TicketSummaryInvoker implements Fn2 {
   public final TicketSummary summary;

   public final String label;

   public final Callback0 onSelect;

   public final Callback0 onDetails;

   public TicketSummaryInvoker(TicketSummary summary, String label, Callback0 onSelect, Callback0 onDetails, int flags) {
      this.summary = summary;
      this.label = label;
      this.onSelect = onSelect;
      this.onDetails = onDetails;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      UiComposer composer = (UiComposer) obj;
      int changed = ComposeUtils.updateChangedFlags(1);
      TicketCardsKt.renderTicketSummary(summary, label, onSelect, onDetails, composer, changed);
      return UnitValue.INSTANCE;
   }
}
