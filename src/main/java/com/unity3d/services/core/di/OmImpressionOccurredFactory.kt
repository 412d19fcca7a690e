/*
 * Registered under OmImpressionOccurred. Invoke resolves the empty-named OpenMeasurementRepository
 * and SendDiagnosticEvent bindings on each call, the same pair that AndroidOmInteractionFactory
 * and OmFinishSessionFactory use.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.om.AndroidOmImpressionOccurred
import com.unity3d.ads.core.domain.om.OmImpressionOccurred

/**
 * Takes the same two dependencies as the OM finish-session factory. Each call returns a new
 * AndroidOmImpressionOccurred typed as OmImpressionOccurred.
 */
internal class OmImpressionOccurredFactory(private val registry: ServicesRegistry) : Function0<OmImpressionOccurred> {
  /**
   * A binding of another type makes its cast throw ClassCastException before construction.
   */
  public override operator fun invoke(): OmImpressionOccurred =
      AndroidOmImpressionOccurred(
          registry.resolveService(ServiceKey("", OpenMeasurementRepository::class)) as OpenMeasurementRepository,
          registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent
      )
}
