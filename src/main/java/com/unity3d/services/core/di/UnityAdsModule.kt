package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.services.core.domain.ISDKDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import mf.b0_2
import mf.d0_2
import mf.f1

class UnityAdsModule {
  fun omidCoroutineScope(dispatchers: ISDKDispatchers, errorHandler: b0_2, parentJob: f1): d0_2 =
      CoroutineScope(parentJob + dispatchers.default + errorHandler)

  fun publicApiJob(diagnosticEventRepository: DiagnosticEventRepository): f1 = SupervisorJob()
}
