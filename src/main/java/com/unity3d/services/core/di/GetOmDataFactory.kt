/*
 * Registered under GetOmData. Invoke depends only on the OpenMeasurementRepository binding, the
 * same key the other OM factories resolve.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.om.CommonGetOmData
import com.unity3d.ads.core.domain.om.GetOmData

/**
 * Each call wraps the resolved OpenMeasurementRepository in a new CommonGetOmData, exposed as
 * GetOmData.
 */
internal class GetOmDataFactory(private val registry: ServicesRegistry) : Function0<GetOmData> {
  /**
   * A mistyped binding makes the cast throw ClassCastException.
   */
  public override operator fun invoke(): GetOmData =
      CommonGetOmData(
          registry.resolveService(ServiceKey("", OpenMeasurementRepository::class)) as OpenMeasurementRepository
      )
}
