package unnamed

/**
 * Marks the nonstop scan as loading and clears the previous result and error before searching.
 * Each update is retried with compareAndSet until it applies to the latest state, so concurrent
 * changes are not lost.
 */
suspend fun FlightSearchViewModel.runNonstopScan(
    directScanCache: Boolean,
    liveScanCache: Boolean,
    state: SearchUiState
) {
    while (true) {
        val currentState = _uiState.value
        // Stays true once set, because the current flag is ORed in.
        val cacheHitScanStatus = directScanCache || currentState.isScanning
        val loadingMessage = "Scanning nonstop flights from ${state.origin}…"
        val updated = currentState.copy(
            isScanning = cacheHitScanStatus,
            isDirectLoading = true,
            statusText = loadingMessage,
            result = null,
            scanError = null,
            directItems = emptyItems
        )
        if (_uiState.compareAndSet(currentState, updated)) {
            break
        }
    }
    runCatching {
        val scanJob = directFlightsJob
        scanJob.searchDirect(
            state.origin,
            state.destination,
            state.tripDays,
            state.isLongTrip,
            state.tripType,
            state.windowDays,
            state.marketCode,
            state.currency.code,
            liveScanCache,
            ViewModelCallback(this, 2.toByte())
        )
    }
    .onSuccess { response ->
        while (true) {
            val currentState = _uiState.value
            val updated = currentState.copy(
                isDirectLoading = false,
                statusText = "${response.items.size} nonstop destinations · ${response.gfVerifiedCount} GF verified · ${response.elapsedSeconds}s",
                result = response,
                scanError = null
            )
            if (_uiState.compareAndSet(currentState, updated)) break
        }
    }
    .onFailure { failure ->
        while (true) {
            val currentState = _uiState.value
            val error = "Unable to complete nonstop flight search."
            val updated = currentState.copy(
                isDirectLoading = false,
                scanError = failure.message ?: error
            )
            if (_uiState.compareAndSet(currentState, updated)) break
        }
    }
}

/**
 * Same flow as the nonstop scan, applied to the split fields.
 */
suspend fun FlightSearchViewModel.runLiveScan(
    directScanCache: Boolean,
    liveScanCache: Boolean,
    state: SearchUiState
) {
    val routeTo = state.routeTo
    val routeFrom = state.routeFrom
    while (true) {
        val currentState = _uiState.value
        val searchMessage = "Scanning live fares for $routeFrom ↔ $routeTo…"
        val updated = currentState.copy(
            isSplitScanning = directScanCache || currentState.isSplitScanning,
            isSplitLoading = true,
            splitStatusText = searchMessage,
            splitResult = null,
            splitError = null,
            splitItems = emptyItems
        )
        if (_uiState.compareAndSet(currentState, updated)) {
            break
        }
    }
    runCatching {
        val scanJob = splitTicketJob
        var minHub = state.minHub
        val hubs = state.hubs
        val flag = state.flag
        // When flag is set, minHub is forced to 0 for both hub arguments.
        if (flag) {
            minHub = 0
        }
        scanJob.search(
            routeFrom,
            routeTo,
            hubs,
            minHub,
            minHub,
            flag,
            state.legs,
            state.preferred.toList(),
            state.excluded.toList(),
            state.others,
            state.currency.code,
            liveScanCache,
            ViewModelCallback(this, 4.toByte())
        )
    }
    .onSuccess { response ->
        while (true) {
            val currentState = _uiState.value
            val updated = currentState.copy(
                isSplitLoading = false,
                splitStatusText = "Ranked ${response.results.size} splits · ${response.gfVerifiedLegs} GF live legs · ${response.elapsedSeconds}s",
                splitResult = response,
                splitError = null
            )
            if (_uiState.compareAndSet(currentState, updated)) break
        }
    }
    .onFailure { failure ->
        while (true) {
            val currentState = _uiState.value
            val failureMessage = "Unable to complete live flight search."
            val updated = currentState.copy(
                isSplitLoading = false,
                splitStatusText = "Search failed",
                splitError = failure.message ?: failureMessage
            )
            if (_uiState.compareAndSet(currentState, updated)) {
                break
            }
        }
    }
}
