// Stand-in for the ad SDK's set of coroutine dispatchers.
package com.unity3d.services.core.domain

import mf.z_2

class ISDKDispatchers(val default: z_2)
