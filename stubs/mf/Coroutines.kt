// Stand-in: the ad SDK's renamed coroutine types, pointed at kotlinx-coroutines.
package mf

typealias z_2 = kotlinx.coroutines.CoroutineDispatcher
typealias f1 = kotlinx.coroutines.Job
typealias d0_2 = kotlinx.coroutines.CoroutineScope
typealias b0_2 = kotlinx.coroutines.CoroutineExceptionHandler
