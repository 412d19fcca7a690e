/*
 * Registered under GetDiagnosticEventRequest. Invoke looks up GetSharedDataTimestamps by its
 * empty-named key, which ServiceProvider binds to a lambda calling that type's no-argument
 * constructor.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetSharedDataTimestamps
import com.unity3d.ads.core.domain.events.GetDiagnosticEventRequest

/**
 * Each call builds a new GetDiagnosticEventRequest around GetSharedDataTimestamps; a mistyped
 * binding throws ClassCastException.
 */
internal class GetDiagnosticEventRequestFactory(private val registry: ServicesRegistry) : Function0<GetDiagnosticEventRequest> {
  /**
   * The lookup happens when invoke runs, not when the factory is built.
   */
  public override operator fun invoke(): GetDiagnosticEventRequest =
      GetDiagnosticEventRequest(
          registry.resolveService(ServiceKey("", GetSharedDataTimestamps::class)) as GetSharedDataTimestamps
      )
}
