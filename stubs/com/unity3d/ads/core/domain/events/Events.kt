// Stand-ins for the ad SDK's event use cases; each holds what its factory hands it.
package com.unity3d.ads.core.domain.events

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.data.datasource.UniversalRequestDataSource
import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.OperativeEventRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.data.repository.TransactionEventRepository
import com.unity3d.ads.core.domain.GetByteStringId
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.GetSharedDataTimestamps
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.work.BackgroundWorker
import com.unity3d.ads.gatewayclient.GatewayClient
import kotlinx.coroutines.CoroutineDispatcher

interface GetTransactionData

interface GetTransactionRequest

interface HandleGatewayEventResponse

interface UniversalRequestTtlValidator

class AndroidGetTransactionData(val getByteStringId: GetByteStringId) : GetTransactionData

class CommonGetTransactionRequest(val deviceInfoRepository: DeviceInfoRepository) : GetTransactionRequest

class GetDiagnosticEventBatchRequest

class GetDiagnosticEventRequest(val getSharedDataTimestamps: GetSharedDataTimestamps)

class GetOperativeEventApi(val repository: OperativeEventRepository, val getOperativeEventRequest: GetOperativeEventRequest)

class GetOperativeEventRequest(val getByteStringId: GetByteStringId, val deviceInfoRepository: DeviceInfoRepository,
    val sessionRepository: SessionRepository, val campaignRepository: CampaignRepository)

class AndroidHandleGatewayEventResponse : HandleGatewayEventResponse

class CommonUniversalRequestTtlValidator : UniversalRequestTtlValidator

class OperativeEventObserver(val getUniversalRequestForPayLoad: GetUniversalRequestForPayLoad,
    val defaultDispatcher: CoroutineDispatcher, val repository: OperativeEventRepository,
    val universalRequestDataSource: UniversalRequestDataSource, val backgroundWorker: BackgroundWorker)

class TransactionEventObserver(val getUniversalRequestForPayLoad: GetUniversalRequestForPayLoad,
    val defaultDispatcher: CoroutineDispatcher, val repository: TransactionEventRepository,
    val gatewayClient: GatewayClient, val getRequestPolicy: GetRequestPolicy,
    val byteStringDataSource: ByteStringDataSource)

class UniversalRequestEventSender(val gatewayClient: GatewayClient,
    val handleGatewayEventResponse: HandleGatewayEventResponse, val ttlValidator: UniversalRequestTtlValidator)
