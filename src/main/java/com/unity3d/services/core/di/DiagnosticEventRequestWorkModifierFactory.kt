/*
 * Registered under DiagnosticEventRequestWorkModifier with an empty name. Invoke resolves both
 * dependencies by empty-named keys at call time, so their bindings only have to exist when the
 * factory is invoked, not when it is built.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.LifecycleDataSource
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.work.DiagnosticEventRequestWorkModifier

/**
 * Each call combines SessionRepository and LifecycleDataSource into a new
 * DiagnosticEventRequestWorkModifier, in constructor-argument order.
 */
internal class DiagnosticEventRequestWorkModifierFactory(private val registry: ServicesRegistry) : Function0<DiagnosticEventRequestWorkModifier> {
  /**
   * A binding of the wrong type makes its cast throw ClassCastException.
   */
  public override operator fun invoke(): DiagnosticEventRequestWorkModifier =
      DiagnosticEventRequestWorkModifier(
          registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
          registry.resolveService(ServiceKey("", LifecycleDataSource::class)) as LifecycleDataSource
      )
}
