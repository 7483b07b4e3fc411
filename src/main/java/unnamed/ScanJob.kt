/*
 * Runs the nonstop and live flight searches for the view model and mirrors their progress in
 * uiState. Each first marks its section as loading with a status line and clears the earlier
 * result, error and item selection. It then calls the search service inside runCatching and writes
 * either the response with a summary or the error text. Every write is a read, copy, compareAndSet
 * loop that retries until no other writer changed uiState in between, so fields set concurrently
 * elsewhere are kept.
 */
package unnamed

suspend fun FlightSearchViewModel.runNonstopScan(
    directScanCache: Boolean,
    liveScanCache: Boolean,
    state: SearchUiState
) {
    while (true) {
        val currentState = uiState.value
        // Inputs collapse when directScanCache is true and stay collapsed if they already were;
        // this never expands them.
        val cacheHitScanStatus = directScanCache || currentState.directInputsCollapsed
        val loadingMessage = "Scanning nonstop flights from ${state.directOrigin}…"
        val updated = currentState.copy(
            directInputsCollapsed = cacheHitScanStatus,
            isDirectLoading = true,
            statusText = loadingMessage,
            result = null,
            scanError = null,
            directItems = emptySet()
        )
        // A failed compare means uiState changed since the read, so the loop rebuilds the copy
        // from the fresh value.
        if (uiState.compareAndSet(currentState, updated)) {
            break
        }
    }
    runCatching {
        val scanJob = directFlightsDiscovery
        scanJob.searchDirect(
            state.directOrigin,
            state.directDate,
            state.tripDays,
            state.isLongTrip,
            state.tripType,
            state.directStayNights,
            state.marketCode,
            state.currency.code,
            liveScanCache,
            SettingsActionHandler(this, 2.toByte())
        )
    }
    .onSuccess { response ->
        while (true) {
            val currentState = uiState.value
            // Summary example: 12 items, 5 verified and 3.4 elapsed give "12 nonstop destinations
            // · 5 GF verified · 3.4s".
            val updated = currentState.copy(
                isDirectLoading = false,
                statusText = "${response.items.size} nonstop destinations · ${response.gfVerifiedCount} GF verified · ${response.elapsedSeconds}s",
                result = response,
                scanError = null
            )
            if (uiState.compareAndSet(currentState, updated)) break
        }
    }
    .onFailure { failure ->
        while (true) {
            val currentState = uiState.value
            val error = "Unable to complete nonstop flight search."
            // The result stays null as cleared at the start; the failure's message is shown, or
            // the fixed text when it has none.
            val updated = currentState.copy(
                isDirectLoading = false,
                statusText = "Search failed",
                scanError = failure.message ?: error
            )
            if (uiState.compareAndSet(currentState, updated)) break
        }
    }
}

suspend fun FlightSearchViewModel.runLiveScan(
    directScanCache: Boolean,
    liveScanCache: Boolean,
    state: SearchUiState
) {
    val routeTo = state.destination
    val routeFrom = state.origin
    while (true) {
        val currentState = uiState.value
        val searchMessage = "Scanning live fares for $routeFrom ↔ $routeTo…"
        // Same collapse rule as the nonstop scan, applied to inputsCollapsed for the split
        // section.
        val updated = currentState.copy(
            inputsCollapsed = directScanCache || currentState.inputsCollapsed,
            isSplitLoading = true,
            splitStatusText = searchMessage,
            splitResult = null,
            splitError = null,
            splitItems = emptySet()
        )
        if (uiState.compareAndSet(currentState, updated)) {
            break
        }
    }
    runCatching {
        var flexDays = state.flexDays
        val wholeMonth = state.wholeMonth
        // When wholeMonth is set, flexDays is forced to 0 for both flex-day arguments.
        if (wholeMonth) {
            flexDays = 0
        }
        // flexDays is passed twice; e.g. flexDays 3 with wholeMonth true passes 0 and 0.
        splitTicketSolver.search(
            routeFrom,
            routeTo,
            state.date,
            flexDays,
            flexDays,
            wholeMonth,
            state.stayNights,
            state.outboundBuffers.toList(),
            state.returnBuffers.toList(),
            state.bridgeHubs,
            state.currency.code,
            liveScanCache,
            SettingsActionHandler(this, 4.toByte())
        )
    }
    .onSuccess { response ->
        while (true) {
            val currentState = uiState.value
            // Summary example: 4 results, 7 legs and 2.1 elapsed give "Ranked 4 splits · 7 GF live
            // legs · 2.1s".
            val updated = currentState.copy(
                isSplitLoading = false,
                splitStatusText = "Ranked ${response.results.size} splits · ${response.gfVerifiedLegs} GF live legs · ${response.elapsedSeconds}s",
                splitResult = response,
                splitError = null
            )
            if (uiState.compareAndSet(currentState, updated)) break
        }
    }
    .onFailure { failure ->
        while (true) {
            val currentState = uiState.value
            val failureMessage = "Unable to complete live flight search."
            // splitResult keeps the null set at the start; splitError uses the failure message or
            // the fixed fallback.
            val updated = currentState.copy(
                isSplitLoading = false,
                splitStatusText = "Search failed",
                splitError = failure.message ?: failureMessage
            )
            if (uiState.compareAndSet(currentState, updated)) {
                break
            }
        }
    }
}
