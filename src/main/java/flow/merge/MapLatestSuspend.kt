/*
 * Runs block on value and emits its result to this collector.
 */
package flow.merge

import kotlinx.coroutines.flow.FlowCollector

suspend inline fun FlowCollector<Any?>.mapLatestSuspend(value: Any?, block: suspend (Any?) -> Any?) = emit(block(value))
