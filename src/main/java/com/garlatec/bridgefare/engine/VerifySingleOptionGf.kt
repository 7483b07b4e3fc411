/*
 * Gathers per-ticket verification results keyed by leg, then has the solver rebuild the option
 * from them.
 */
package com.garlatec.bridgefare.engine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Runs GoogleFlightsVerifier for all legs of a single option concurrently.
 * Result is the enriched option.
 */
private suspend fun verifySingleOptionGf(
    solver: SplitTicketSolver,
    scope: CoroutineScope,
    opt: SplitOption,
    baselineFareEur: Double,
    currency: String,
): SplitOption {
    val gfResults = HashMap<String, GfVerifyResult>()
    // awaitAll suspends until every job ends and rethrows the first failure; results keep ticket
    // order.
    opt.tickets.map { t ->
        scope.async {
            val r = solver.gfVerifier.verifyRoute(t.origin, t.dest, t.depDate, t.retDate, null, "EUR", true)
            // Failed or offer-less results become null and are dropped, so those legs get no map
            // entry.
            if (r.ok && r.offers.isNotEmpty()) SplitTicketSolver.legKey(t) to r else null
        }
    }.awaitAll().filterNotNull().forEach { (key, result) ->
        gfResults[key] = result
    }
    return SplitTicketSolver.applyGfToOption(opt, gfResults, baselineFareEur, currency)
}
