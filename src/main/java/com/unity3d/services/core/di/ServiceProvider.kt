package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.data.datasource.LifecycleDataSource
import com.unity3d.ads.core.data.datasource.UniversalRequestDataSource
import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.data.repository.OperativeEventRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.data.repository.TransactionEventRepository
import com.unity3d.ads.core.domain.GetByteStringId
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.GetSharedDataTimestamps
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.events.GetDiagnosticEventBatchRequest
import com.unity3d.ads.core.domain.events.GetDiagnosticEventRequest
import com.unity3d.ads.core.domain.events.GetOperativeEventApi
import com.unity3d.ads.core.domain.events.GetOperativeEventRequest
import com.unity3d.ads.core.domain.events.GetTransactionData
import com.unity3d.ads.core.domain.events.GetTransactionRequest
import com.unity3d.ads.core.domain.events.HandleGatewayEventResponse
import com.unity3d.ads.core.domain.events.OperativeEventObserver
import com.unity3d.ads.core.domain.events.TransactionEventObserver
import com.unity3d.ads.core.domain.events.UniversalRequestEventSender
import com.unity3d.ads.core.domain.events.UniversalRequestTtlValidator
import com.unity3d.ads.core.domain.om.AndroidOmInteraction
import com.unity3d.ads.core.domain.om.GetOmData
import com.unity3d.ads.core.domain.om.InitializeOMSDK
import com.unity3d.ads.core.domain.om.IsOMActivated
import com.unity3d.ads.core.domain.om.OmFinishSession
import com.unity3d.ads.core.domain.om.OmImpressionOccurred
import com.unity3d.ads.core.domain.privacy.FlattenerRulesUseCase
import com.unity3d.ads.core.domain.work.BackgroundWorker
import com.unity3d.ads.core.domain.work.DiagnosticEventRequestWorkModifier
import com.unity3d.ads.gatewayclient.GatewayClient
import com.unity3d.services.core.domain.ISDKDispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * Builds the registry: each ServiceProviderInitialize1_* factory under the type it returns, and the
 * bindings those factories resolve.
 */
object ServiceProvider {
  @JvmStatic
  fun initialize(context: Context): ServicesRegistry {
    val registry = ServicesRegistry()
    val module = UnityAdsModule()
    val dispatcher: CoroutineDispatcher = Dispatchers.Default
    val handler = CoroutineExceptionHandler { _, _ -> }
    fun bind(named: String, type: kotlin.reflect.KClass<*>, factory: Function0<Any>) =
        registry.register(ServiceKey(named, type), factory)

    bind("", Context::class) { context }
    bind("", ISDKDispatchers::class) { ISDKDispatchers(dispatcher) }
    bind("default_dispatcher", CoroutineDispatcher::class) { dispatcher }
    bind("sdk", CoroutineExceptionHandler::class) { handler }
    bind("", GetByteStringId::class) { GetByteStringId() }
    bind("", GetSharedDataTimestamps::class) { GetSharedDataTimestamps() }
    bind("", GetUniversalRequestForPayLoad::class) { GetUniversalRequestForPayLoad() }
    bind("other_req", GetRequestPolicy::class) { GetRequestPolicy() }
    bind("", SendDiagnosticEvent::class) { SendDiagnosticEvent() }
    bind("", DeviceInfoRepository::class) { DeviceInfoRepository() }
    bind("", OperativeEventRepository::class) { OperativeEventRepository() }
    bind("", CampaignRepository::class) { CampaignRepository() }
    bind("", SessionRepository::class) { SessionRepository() }
    bind("", TransactionEventRepository::class) { TransactionEventRepository() }
    bind("", OpenMeasurementRepository::class) { OpenMeasurementRepository() }
    bind("", DiagnosticEventRepository::class) { DiagnosticEventRepository() }
    bind("", UniversalRequestDataSource::class) { UniversalRequestDataSource() }
    bind("iap_transaction.pb", ByteStringDataSource::class) { ByteStringDataSource() }
    bind("", LifecycleDataSource::class) { LifecycleDataSource() }
    bind("", GatewayClient::class) { GatewayClient() }

    bind("", GetTransactionData::class, ServiceProviderInitialize1_133(registry))
    bind("", GetTransactionRequest::class, ServiceProviderInitialize1_134(registry))
    bind("", GetDiagnosticEventBatchRequest::class, ServiceProviderInitialize1_135)
    bind("", GetDiagnosticEventRequest::class, ServiceProviderInitialize1_136(registry))
    bind("", GetOperativeEventApi::class, ServiceProviderInitialize1_137(registry))
    bind("", GetOperativeEventRequest::class, ServiceProviderInitialize1_138(registry))
    bind("", HandleGatewayEventResponse::class, ServiceProviderInitialize1_139)
    bind("", CoroutineScope::class, ServiceProviderInitialize1_14(module, registry))
    bind("", OperativeEventObserver::class, ServiceProviderInitialize1_140(registry))
    bind("", TransactionEventObserver::class, ServiceProviderInitialize1_141(registry))
    bind("", UniversalRequestTtlValidator::class, ServiceProviderInitialize1_142)
    bind("", UniversalRequestEventSender::class, ServiceProviderInitialize1_143(registry))
    bind("", OmFinishSession::class, ServiceProviderInitialize1_144(registry))
    bind("", OmImpressionOccurred::class, ServiceProviderInitialize1_145(registry))
    bind("", AndroidOmInteraction::class, ServiceProviderInitialize1_146(registry))
    bind("", GetOmData::class, ServiceProviderInitialize1_147(registry))
    bind("", IsOMActivated::class, ServiceProviderInitialize1_148(registry))
    bind("", InitializeOMSDK::class, ServiceProviderInitialize1_149(registry))
    bind("public_job", Job::class, ServiceProviderInitialize1_15(module, registry))
    bind("developer_consent", FlattenerRulesUseCase::class, ServiceProviderInitialize1_150)
    bind("legacy_user_consent", FlattenerRulesUseCase::class, ServiceProviderInitialize1_151)
    bind("", BackgroundWorker::class, ServiceProviderInitialize1_152(registry))
    bind("", DiagnosticEventRequestWorkModifier::class, ServiceProviderInitialize1_153(registry))
    return registry
  }
}
