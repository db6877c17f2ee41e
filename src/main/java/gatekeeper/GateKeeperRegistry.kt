/*
 * Keeps gate keepers in a two-level concurrent map, keyed twice by strings.
 */
package gatekeeper

import java.util.concurrent.ConcurrentHashMap

class GateKeeperRegistry {
    val gates = ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>>()
}
