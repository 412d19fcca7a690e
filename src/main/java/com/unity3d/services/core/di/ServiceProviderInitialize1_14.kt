package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers

import mf.b0_2
import mf.d0_2
import mf.f1

internal class ServiceProviderInitialize1_14(private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry) : Function0<d0_2> {
  /**
   * Delegates to UnityAdsModule.omidCoroutineScope; "sdk" and "public_job" must exactly match the
   * qualifiers the b0_2 and f1 bindings were registered under.
   */
  public override operator fun invoke(): d0_2 =
      moduleInstance.omidCoroutineScope(
          registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers,
          registry.resolveService(ServiceKey("sdk", b0_2::class)) as b0_2,
          registry.resolveService(ServiceKey("public_job", f1::class)) as f1
      )
}
