// Stand-ins for the ad SDK's use cases that the registry binds; the ad SDK is not rebuilt.
package com.unity3d.ads.core.domain

class GetByteStringId

class GetSharedDataTimestamps

class GetUniversalRequestForPayLoad

class GetRequestPolicy

class SendDiagnosticEvent
