/*
 * Registered under IsOMActivated with an empty qualifier. Invoke reads the same
 * OpenMeasurementRepository key as GetOmDataFactory and the other OM factories, resolved at call
 * time.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.om.CommonIsOMActivated
import com.unity3d.ads.core.domain.om.IsOMActivated

/**
 * Each call returns a new CommonIsOMActivated over the OpenMeasurementRepository binding, typed as
 * IsOMActivated.
 */
internal class IsOMActivatedFactory(private val registry: ServicesRegistry) : Function0<IsOMActivated> {
  /**
   * The cast throws ClassCastException if that binding holds another type.
   */
  public override operator fun invoke(): IsOMActivated =
      CommonIsOMActivated(
          registry.resolveService(ServiceKey("", OpenMeasurementRepository::class)) as OpenMeasurementRepository
      )
}
