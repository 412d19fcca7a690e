/*
 * Registered under BackgroundWorker. The Context it resolves is the one passed to
 * ServiceProvider.initialize, which MainActivity supplies as itself.
 */
package com.unity3d.services.core.di

import android.content.Context

import com.unity3d.ads.core.domain.work.BackgroundWorker

/**
 * Each call builds a new BackgroundWorker from the registered Android Context.
 */
internal class BackgroundWorkerFactory(private val registry: ServicesRegistry) : Function0<BackgroundWorker> {
  public override operator fun invoke(): BackgroundWorker =
      BackgroundWorker(
          registry.resolveService(ServiceKey("", Context::class)) as Context
      )
}
