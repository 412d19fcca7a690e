/*
 * Supplies the registry's empty-named CoroutineScope by passing three resolved bindings to the
 * UnityAdsModule that ServiceProvider shares with PublicApiJobFactory. The "public_job" Job key is
 * bound to PublicApiJobFactory. The "sdk" handler is the one ServiceProvider creates, whose lambda
 * does nothing with the exceptions it receives. ISDKDispatchers wraps Dispatchers.Default.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class OmidCoroutineScopeFactory(private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry) : Function0<CoroutineScope> {
  /**
   * Delegates to UnityAdsModule.omidCoroutineScope; "sdk" and "public_job" must exactly match the
   * qualifiers the CoroutineExceptionHandler and Job bindings were registered under.
   */
  public override operator fun invoke(): CoroutineScope =
      moduleInstance.omidCoroutineScope(
          registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers,
          registry.resolveService(ServiceKey("sdk", CoroutineExceptionHandler::class)) as CoroutineExceptionHandler,
          registry.resolveService(ServiceKey("public_job", Job::class)) as Job
      )
}
