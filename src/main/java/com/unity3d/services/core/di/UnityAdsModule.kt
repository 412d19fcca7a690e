/*
 * Builds coroutine plumbing: a scope on the SDK's default dispatcher with the given error handler
 * under a parent job.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.services.core.domain.ISDKDispatchers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

class UnityAdsModule {
  fun omidCoroutineScope(dispatchers: ISDKDispatchers, errorHandler: CoroutineExceptionHandler,
      parentJob: Job): CoroutineScope =
      CoroutineScope(parentJob + dispatchers.default + errorHandler)

  /**
   * Each call returns a new SupervisorJob, whose children can fail without cancelling one another.
   */
  fun publicApiJob(diagnosticEventRepository: DiagnosticEventRepository): Job = SupervisorJob()
}
