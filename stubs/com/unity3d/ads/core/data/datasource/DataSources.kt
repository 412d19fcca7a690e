// Stand-ins for the ad SDK's data sources that the registry binds; the ad SDK is not rebuilt.
package com.unity3d.ads.core.data.datasource

class UniversalRequestDataSource

class ByteStringDataSource

class LifecycleDataSource
