/*
 * ServiceProvider registers this factory under AndroidOmInteraction with an empty qualifier. Each
 * invoke resolves the empty-named OpenMeasurementRepository and SendDiagnosticEvent bindings and
 * passes them, in that order, to AndroidOmStartSession.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.om.AndroidOmInteraction
import com.unity3d.ads.core.domain.om.AndroidOmStartSession

/**
 * Returns an AndroidOmStartSession under the AndroidOmInteraction type, so callers see only
 * AndroidOmInteraction's members.
 */
internal class AndroidOmInteractionFactory(private val registry: ServicesRegistry) : Function0<AndroidOmInteraction> {
  /**
   * Either cast throws ClassCastException if its binding holds another type.
   */
  public override operator fun invoke(): AndroidOmInteraction =
      AndroidOmStartSession(
          registry.resolveService(ServiceKey("", OpenMeasurementRepository::class)) as OpenMeasurementRepository,
          registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent
      )
}
