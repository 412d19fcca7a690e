/*
 * Fills one ServicesRegistry for the ad services. Plain types are bound to lambdas that call their
 * constructors. Factory classes are bound under the interface types they return, and each holds
 * the registry so it can resolve its own dependencies when invoked. Factory constructors only
 * store the registry and resolve nothing, so the order of bind calls does not matter as long as
 * nothing is resolved before initialize returns. Qualifier strings are part of each key and must
 * match what the factories look up.
 */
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
 * Builds the registry: each factory under the type it returns, and the bindings those factories
 * resolve.
 */
object ServiceProvider {
  @JvmStatic
  fun initialize(context: Context): ServicesRegistry {
    val registry = ServicesRegistry()
    // One module instance is shared by the CoroutineScope factory and the public Job factory.
    val module = UnityAdsModule()
    // The same dispatcher object backs both the ISDKDispatchers binding and the
    // "default_dispatcher" binding.
    val dispatcher: CoroutineDispatcher = Dispatchers.Default
    // Does nothing with the coroutine context or the throwable; this is the "sdk" handler that
    // OmidCoroutineScopeFactory resolves.
    val handler = CoroutineExceptionHandler { _, _ -> }
    // Wraps register with a ServiceKey; the trailing-lambda form below passes each block as the
    // Function0<Any> factory.
    fun bind(named: String, type: kotlin.reflect.KClass<*>, factory: Function0<Any>) =
        registry.register(ServiceKey(named, type), factory)

    // Returns the context given to initialize, so every Context lookup sees the caller's context.
    bind("", Context::class) { context }
    bind("", ISDKDispatchers::class) { ISDKDispatchers(dispatcher) }
    // OperativeEventObserverFactory looks this up by the exact name "default_dispatcher"; an empty
    // name would be a different key.
    bind("default_dispatcher", CoroutineDispatcher::class) { dispatcher }
    bind("sdk", CoroutineExceptionHandler::class) { handler }
    bind("", GetByteStringId::class) { GetByteStringId() }
    bind("", GetSharedDataTimestamps::class) { GetSharedDataTimestamps() }
    bind("", GetUniversalRequestForPayLoad::class) { GetUniversalRequestForPayLoad() }
    // Named bindings like this one are found only with the same qualifier string, since ServiceKey
    // equality compares both fields.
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

    // From here on, each binding is a factory object. For example, GetOperativeEventApi is bound
    // to its factory, which needs GetOperativeEventRequest. That type's factory in turn needs
    // GetByteStringId, DeviceInfoRepository, SessionRepository and CampaignRepository from the
    // lambdas above.
    bind("", GetTransactionData::class, GetTransactionDataFactory(registry))
    bind("", GetTransactionRequest::class, GetTransactionRequestFactory(registry))
    bind("", GetDiagnosticEventBatchRequest::class, GetDiagnosticEventBatchRequestFactory)
    bind("", GetDiagnosticEventRequest::class, GetDiagnosticEventRequestFactory(registry))
    bind("", GetOperativeEventApi::class, GetOperativeEventApiFactory(registry))
    bind("", GetOperativeEventRequest::class, GetOperativeEventRequestFactory(registry))
    bind("", HandleGatewayEventResponse::class, HandleGatewayEventResponseFactory)
    // The empty-named CoroutineScope factory needs the "sdk" handler and the "public_job" Job
    // bound further down. That is fine because it resolves them only when invoked.
    bind("", CoroutineScope::class, OmidCoroutineScopeFactory(module, registry))
    bind("", OperativeEventObserver::class, OperativeEventObserverFactory(registry))
    bind("", TransactionEventObserver::class, TransactionEventObserverFactory(registry))
    bind("", UniversalRequestTtlValidator::class, UniversalRequestTtlValidatorFactory)
    bind("", UniversalRequestEventSender::class, UniversalRequestEventSenderFactory(registry))
    bind("", OmFinishSession::class, OmFinishSessionFactory(registry))
    bind("", OmImpressionOccurred::class, OmImpressionOccurredFactory(registry))
    bind("", AndroidOmInteraction::class, AndroidOmInteractionFactory(registry))
    bind("", GetOmData::class, GetOmDataFactory(registry))
    bind("", IsOMActivated::class, IsOMActivatedFactory(registry))
    bind("", InitializeOMSDK::class, InitializeOMSDKFactory(registry))
    bind("public_job", Job::class, PublicApiJobFactory(module, registry))
    // Two bindings of one type that differ only in qualifier. ServiceKey is a data class, so
    // "developer_consent" and "legacy_user_consent" are unequal keys, and callers must name the
    // one they want.
    bind("developer_consent", FlattenerRulesUseCase::class, DeveloperConsentFlattenerRulesFactory)
    bind("legacy_user_consent", FlattenerRulesUseCase::class, LegacyUserConsentFlattenerRulesFactory)
    bind("", BackgroundWorker::class, BackgroundWorkerFactory(registry))
    bind("", DiagnosticEventRequestWorkModifier::class, DiagnosticEventRequestWorkModifierFactory(registry))
    // The same registry instance each factory captured, now holding every binding.
    return registry
  }
}
