/*
 * Registered as GetDiagnosticEventBatchRequest. Every invoke builds a new request with the
 * no-argument constructor and never touches the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.events.GetDiagnosticEventBatchRequest

/**
 * An object rather than a class, because it needs no registry dependencies.
 */
internal object GetDiagnosticEventBatchRequestFactory : Function0<GetDiagnosticEventBatchRequest> {
  public override operator fun invoke(): GetDiagnosticEventBatchRequest =
      GetDiagnosticEventBatchRequest()
}
