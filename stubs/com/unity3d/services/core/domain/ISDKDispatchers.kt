// Stand-in for the ad SDK's set of coroutine dispatchers.
package com.unity3d.services.core.domain

import kotlinx.coroutines.CoroutineDispatcher

class ISDKDispatchers(val default: CoroutineDispatcher)
