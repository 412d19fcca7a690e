package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DiagnosticEventRepository

import mf.f1

internal class ServiceProviderInitialize1_15(private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry) : Function0<f1> {
  /**
   * Delegates to UnityAdsModule.publicApiJob, passing the DiagnosticEventRepository resolved on
   * each call.
   */
  public override operator fun invoke(): f1 =
      moduleInstance.publicApiJob(
          registry.resolveService(ServiceKey("", DiagnosticEventRepository::class)) as DiagnosticEventRepository
      )
}
