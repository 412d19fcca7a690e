/*
 * Supplies the "public_job" Job that OmidCoroutineScopeFactory resolves. It uses the same
 * UnityAdsModule instance that ServiceProvider hands to that factory and needs only the
 * empty-named DiagnosticEventRepository binding.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DiagnosticEventRepository

import kotlinx.coroutines.Job

internal class PublicApiJobFactory(private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry) : Function0<Job> {
  /**
   * Delegates to UnityAdsModule.publicApiJob, passing the DiagnosticEventRepository resolved on
   * each call.
   */
  public override operator fun invoke(): Job =
      moduleInstance.publicApiJob(
          registry.resolveService(ServiceKey("", DiagnosticEventRepository::class)) as DiagnosticEventRepository
      )
}
