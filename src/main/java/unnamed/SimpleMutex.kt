package unnamed

import kotlinx.coroutines.sync.Mutex

/** A coroutine mutex. */
class SimpleMutex : Mutex by Mutex()
