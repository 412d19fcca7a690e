/*
 * Registered under OmFinishSession. Invoke resolves OpenMeasurementRepository first and
 * SendDiagnosticEvent second, matching the AndroidOmFinishSession parameter order. Both keys are
 * empty-named and resolved again on each invoke, so nothing is fixed when the factory is built.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.om.AndroidOmFinishSession
import com.unity3d.ads.core.domain.om.OmFinishSession

/**
 * Each call builds a new AndroidOmFinishSession from OpenMeasurementRepository and
 * SendDiagnosticEvent, exposed only as OmFinishSession.
 */
internal class OmFinishSessionFactory(private val registry: ServicesRegistry) : Function0<OmFinishSession> {
  public override operator fun invoke(): OmFinishSession =
      AndroidOmFinishSession(
          registry.resolveService(ServiceKey("", OpenMeasurementRepository::class)) as OpenMeasurementRepository,
          registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent
      )
}
