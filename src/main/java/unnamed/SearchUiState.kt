/*
 * Immutable snapshot of the search screen as a data class, so every change is made by copying. The
 * fields are public JVM fields that Java code reads directly. Only the three results and the three
 * errors are nullable, and every other field always holds a value. The companion adds a
 * mask-driven copy for Java callers that follows the same keep-or-replace rule as Kotlin's copy
 * with named arguments.
 */
package unnamed

import com.garlatec.bridgefare.engine.Currency
import com.garlatec.bridgefare.engine.DirectSearchResult
import com.garlatec.bridgefare.engine.DirectSortBy
import com.garlatec.bridgefare.engine.DirectTripType
import com.garlatec.bridgefare.engine.FxRatesSnapshot
import com.garlatec.bridgefare.engine.MonthlyScanResult
import com.garlatec.bridgefare.engine.PriceAlertConfig
import com.garlatec.bridgefare.engine.SplitSearchResult

/**
 * The whole search screen: settings, the split search (4..18), the six-month scan (19..23), the
 * nonstop discovery (24..38) and the price alert (39, 40).
 */
data class SearchUiState(
    @JvmField val scanMode: ScanMode,
    @JvmField val themeMode: ThemeMode,
    @JvmField val currency: Currency,
    @JvmField val fxRates: FxRatesSnapshot,
    @JvmField val origin: String,
    @JvmField val destination: String,
    @JvmField val date: String,
    @JvmField val flexDays: Int,
    @JvmField val wholeMonth: Boolean,
    @JvmField val stayNights: Int,
    @JvmField val outboundBuffers: Set<Int>,
    @JvmField val returnBuffers: Set<Int>,
    @JvmField val bridgeHubs: List<String>,
    @JvmField val inputsCollapsed: Boolean,
    @JvmField val isSplitLoading: Boolean,
    @JvmField val splitStatusText: String,
    @JvmField val splitResult: SplitSearchResult?,
    @JvmField val splitError: String?,
    @JvmField val splitItems: Set<String>,
    @JvmField val scanningAllMonths: Boolean,
    @JvmField val monthlyStatusText: String,
    @JvmField val monthlyResult: MonthlyScanResult?,
    @JvmField val monthlySearchKey: String,
    @JvmField val monthlyError: String?,
    @JvmField val directOrigin: String,
    @JvmField val tripType: DirectTripType,
    @JvmField val directDate: String,
    @JvmField val tripDays: Int,
    @JvmField val isLongTrip: Boolean,
    @JvmField val directStayNights: Int,
    @JvmField val marketCode: String,
    @JvmField val directSortBy: DirectSortBy,
    @JvmField val directFilter: String,
    @JvmField val directInputsCollapsed: Boolean,
    @JvmField val isDirectLoading: Boolean,
    @JvmField val statusText: String,
    @JvmField val result: DirectSearchResult?,
    @JvmField val scanError: String?,
    @JvmField val directItems: Set<String>,
    @JvmField val priceAlertConfig: PriceAlertConfig,
    @JvmField val priceAlertRunning: Boolean,
) {
    // Holds only copy$default, which JvmStatic exposes as a static method on SearchUiState for
    // Java callers.
    companion object {
        /**
         * copy with Java's masks: a set bit keeps the field. The masks number 42 fields (mask1 holds
         * indexes 0..31, mask2 32..41): index i is field i up to 32, index 33 names no field, and
         * index i from 34 on is field i - 1.
         */
        @JvmStatic
        fun `copy$default`(
            s: SearchUiState, scanMode: ScanMode?, themeMode: ThemeMode?, currency: Currency?, fxRates: FxRatesSnapshot?,
            origin: String?, destination: String?, date: String?, flexDays: Int, wholeMonth: Boolean, stayNights: Int,
            outboundBuffers: Set<Int>?, returnBuffers: Set<Int>?, bridgeHubs: List<String>?, inputsCollapsed: Boolean,
            isSplitLoading: Boolean, splitStatusText: String?, splitResult: SplitSearchResult?, splitError: String?,
            splitItems: Set<String>?, scanningAllMonths: Boolean, monthlyStatusText: String?, monthlyResult: MonthlyScanResult?,
            monthlySearchKey: String?, monthlyError: String?, directOrigin: String?, tripType: DirectTripType?,
            directDate: String?, tripDays: Int, isLongTrip: Boolean, directStayNights: Int, marketCode: String?,
            directSortBy: DirectSortBy?, directFilter: String?, directInputsCollapsed: Boolean, isDirectLoading: Boolean,
            statusText: String?, result: DirectSearchResult?, scanError: String?, directItems: Set<String>?,
            priceAlertConfig: PriceAlertConfig?, priceAlertRunning: Boolean, mask1: Int, mask2: Int,
        ): SearchUiState {
            // given is true when the index's bit is clear, meaning the argument replaces the
            // field. The shift picks the mask, and "and 1 == 0" then tests the bit, since infix
            // and binds tighter than ==. Example: mask1 16 with mask2 0 keeps origin from s (bit
            // 4) and takes every other field from the arguments. mask1 0 with mask2 4 keeps only
            // directInputsCollapsed. mask2 2 alone keeps nothing, because index 33 maps to no
            // field.
            val given = { index: Int -> (if (index < 32) mask1 shr index else mask2 shr (index - 32)) and 1 == 0 }
            // When a non-null field's bit is clear, its argument must be non-null or the !! throws
            // NullPointerException. For the six nullable fields, a clear bit with null clears the
            // field. When a bit is set the argument is ignored, so null, 0 or false all work
            // there. Example: mask1 -16385 (every bit except 14) with mask2 -1 changes only
            // isSplitLoading.
            return SearchUiState(
                if (given(0)) scanMode!! else s.scanMode,
                if (given(1)) themeMode!! else s.themeMode,
                if (given(2)) currency!! else s.currency,
                if (given(3)) fxRates!! else s.fxRates,
                if (given(4)) origin!! else s.origin,
                if (given(5)) destination!! else s.destination,
                if (given(6)) date!! else s.date,
                if (given(7)) flexDays else s.flexDays,
                if (given(8)) wholeMonth else s.wholeMonth,
                if (given(9)) stayNights else s.stayNights,
                if (given(10)) outboundBuffers!! else s.outboundBuffers,
                if (given(11)) returnBuffers!! else s.returnBuffers,
                if (given(12)) bridgeHubs!! else s.bridgeHubs,
                if (given(13)) inputsCollapsed else s.inputsCollapsed,
                if (given(14)) isSplitLoading else s.isSplitLoading,
                if (given(15)) splitStatusText!! else s.splitStatusText,
                if (given(16)) splitResult else s.splitResult,
                if (given(17)) splitError else s.splitError,
                if (given(18)) splitItems!! else s.splitItems,
                if (given(19)) scanningAllMonths else s.scanningAllMonths,
                if (given(20)) monthlyStatusText!! else s.monthlyStatusText,
                if (given(21)) monthlyResult else s.monthlyResult,
                if (given(22)) monthlySearchKey!! else s.monthlySearchKey,
                if (given(23)) monthlyError else s.monthlyError,
                if (given(24)) directOrigin!! else s.directOrigin,
                if (given(25)) tripType!! else s.tripType,
                if (given(26)) directDate!! else s.directDate,
                if (given(27)) tripDays else s.tripDays,
                if (given(28)) isLongTrip else s.isLongTrip,
                if (given(29)) directStayNights else s.directStayNights,
                if (given(30)) marketCode!! else s.marketCode,
                if (given(31)) directSortBy!! else s.directSortBy,
                if (given(32)) directFilter!! else s.directFilter,
                if (given(34)) directInputsCollapsed else s.directInputsCollapsed,
                if (given(35)) isDirectLoading else s.isDirectLoading,
                if (given(36)) statusText!! else s.statusText,
                if (given(37)) result else s.result,
                if (given(38)) scanError else s.scanError,
                if (given(39)) directItems!! else s.directItems,
                if (given(40)) priceAlertConfig!! else s.priceAlertConfig,
                if (given(41)) priceAlertRunning else s.priceAlertRunning,
            )
        }
    }
}
