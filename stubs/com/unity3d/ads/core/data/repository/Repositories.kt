// Stand-ins for the ad SDK's repositories that the registry binds; the ad SDK is not rebuilt.
package com.unity3d.ads.core.data.repository

class DeviceInfoRepository

class OperativeEventRepository

class CampaignRepository

class SessionRepository

class TransactionEventRepository

class OpenMeasurementRepository

class DiagnosticEventRepository
