/*
 * Pairs an id and label with a set of region codes, which may be null.
 */
package com.garlatec.bridgefare.engine

data class RegionGroup(val id: String, val label: String, val regionCodes: Set<String>?)
