/*
 * Builds an OperativeEventObserver by resolving five constructor dependencies from the
 * ServicesRegistry passed in and casting each to its expected type. The factory keeps no state
 * beyond that registry, so each invoke repeats the five lookups. The arguments are passed by
 * position, so their order must follow the observer's constructor.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.UniversalRequestDataSource
import com.unity3d.ads.core.data.repository.OperativeEventRepository
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.events.OperativeEventObserver
import com.unity3d.ads.core.domain.work.BackgroundWorker

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The CoroutineDispatcher binding is looked up by the "default_dispatcher" qualifier; the other
 * four bindings use empty names.
 */
internal class OperativeEventObserverFactory(private val registry: ServicesRegistry) : Function0<OperativeEventObserver> {
  /**
   * The lookups run left to right. If the registry returns an object of another type for a key,
   * the unchecked cast throws ClassCastException here instead of failing later inside the
   * observer.
   */
  public override operator fun invoke(): OperativeEventObserver =
      OperativeEventObserver(
          registry.resolveService(ServiceKey("", GetUniversalRequestForPayLoad::class)) as GetUniversalRequestForPayLoad,
          registry.resolveService(ServiceKey("default_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher,
          registry.resolveService(ServiceKey("", OperativeEventRepository::class)) as OperativeEventRepository,
          registry.resolveService(ServiceKey("", UniversalRequestDataSource::class)) as UniversalRequestDataSource,
          registry.resolveService(ServiceKey("", BackgroundWorker::class)) as BackgroundWorker
      )
}
