/*
 * Checks the activity's service registry. A ServiceKey is a name plus a class, and resolving one
 * runs that key's factory and gives a new object each time. Names choose between implementations
 * of one interface. Factories take their parts from the same registry, so one registered
 * dispatcher and the activity reach the objects built. It also checks the coroutine scope bound to
 * CoroutineScope, and that keys with no binding throw IllegalStateException.
 */
package com.unity3d.services.core.di

import app.dispatch.MainActivity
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
import com.unity3d.ads.core.domain.om.AndroidOmStartSession
import com.unity3d.ads.core.domain.om.GetOmData
import com.unity3d.ads.core.domain.om.InitializeOMSDK
import com.unity3d.ads.core.domain.om.IsOMActivated
import com.unity3d.ads.core.domain.om.OmFinishSession
import com.unity3d.ads.core.domain.om.OmImpressionOccurred
import com.unity3d.ads.core.domain.privacy.DeveloperConsentFlattenerRulesUseCase
import com.unity3d.ads.core.domain.privacy.FlattenerRulesUseCase
import com.unity3d.ads.core.domain.privacy.LegacyUserConsentFlattenerRulesUseCase
import com.unity3d.ads.core.domain.work.BackgroundWorker
import com.unity3d.ads.core.domain.work.DiagnosticEventRequestWorkModifier
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import kotlin.reflect.KClass

@RunWith(RobolectricTestRunner::class)
class ServiceProviderTest {
  /**
   * A field initializer: JUnit makes a new test-class instance for every test, so each test gets
   * its own activity and registry.
   */
  private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
  private val registry = activity.services

  /**
   * Wraps the name and class into a ServiceKey; most calls leave the name at its default and pass
   * only the class.
   */
  private fun resolve(type: KClass<*>, named: String = "") = registry.resolveService(ServiceKey(named, type))

  @Test
  fun everyFactoryResolvesToANewInstance() {
    val types = listOf(GetTransactionData::class, GetTransactionRequest::class, GetDiagnosticEventBatchRequest::class,
        GetDiagnosticEventRequest::class, GetOperativeEventApi::class, GetOperativeEventRequest::class,
        HandleGatewayEventResponse::class, OperativeEventObserver::class, TransactionEventObserver::class,
        UniversalRequestTtlValidator::class, UniversalRequestEventSender::class, OmFinishSession::class,
        OmImpressionOccurred::class, AndroidOmInteraction::class, GetOmData::class, IsOMActivated::class,
        InitializeOMSDK::class, BackgroundWorker::class, DiagnosticEventRequestWorkModifier::class)
    // Each listed type must resolve to an instance of itself, or of an implementation when it is
    // an interface, and two resolutions must give different objects, so none of them is shared.
    for (type in types) {
      val instance = resolve(type)
      assertTrue(type.isInstance(instance))
      assertNotSame(instance, resolve(type))
    }
    // Both consent rule sets are bound under FlattenerRulesUseCase, so only the name tells them
    // apart.
    assertTrue(resolve(FlattenerRulesUseCase::class, "developer_consent") is DeveloperConsentFlattenerRulesUseCase)
    assertTrue(resolve(FlattenerRulesUseCase::class, "legacy_user_consent") is LegacyUserConsentFlattenerRulesUseCase)
    assertTrue(resolve(AndroidOmInteraction::class) is AndroidOmStartSession)
    val observer = resolve(OperativeEventObserver::class) as OperativeEventObserver
    // assertSame shows that the observer's dispatcher is the same object as the one bound to
    // "default_dispatcher", unlike the fresh instances above. Its BackgroundWorker was built with
    // the activity as its context.
    assertSame(resolve(CoroutineDispatcher::class, "default_dispatcher"), observer.defaultDispatcher)
    assertSame(activity, observer.backgroundWorker.context)
  }

  @Test
  fun omidScopeRunsOnTheRegisteredParts() = runBlocking {
    // The scope bound to CoroutineScope must use Dispatchers.Default, carry a Job, and actually
    // run work: async { 42 } has to complete with 42.
    val scope = resolve(CoroutineScope::class) as CoroutineScope
    assertSame(Dispatchers.Default, scope.coroutineContext[CoroutineDispatcher])
    assertTrue(scope.coroutineContext[Job] != null)
    assertEquals(42, scope.async { 42 }.await())
  }

  @Test
  fun unknownKeysAndQualifiersThrow() {
    // These keys must each throw IllegalStateException: String has no binding, GetOmData has none
    // under the name "other", and Job has none of its own even though the scope holds one. The
    // AssertionError thrown when a key does resolve is not an IllegalStateException, so it escapes
    // the catch and fails the test.
    for (key in listOf(ServiceKey("", String::class), ServiceKey("other", GetOmData::class), ServiceKey("", Job::class))) {
      try {
        registry.resolveService(key)
        throw AssertionError("resolved $key")
      } catch (expected: IllegalStateException) {
      }
    }
  }
}
