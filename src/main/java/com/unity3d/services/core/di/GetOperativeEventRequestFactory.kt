/*
 * Builds the request that GetOperativeEventApiFactory resolves. All four dependencies are
 * empty-named bindings that ServiceProvider sets up with no-argument constructors. The same
 * SessionRepository key is also resolved by the diagnostic work-modifier and OM SDK factories.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetByteStringId
import com.unity3d.ads.core.domain.events.GetOperativeEventRequest

internal class GetOperativeEventRequestFactory(private val registry: ServicesRegistry) : Function0<GetOperativeEventRequest> {
  /**
   * Resolves four bindings in constructor-parameter order: GetByteStringId, DeviceInfoRepository,
   * SessionRepository, CampaignRepository. Any mistyped binding throws ClassCastException before
   * construction.
   */
  public override operator fun invoke(): GetOperativeEventRequest =
      GetOperativeEventRequest(
          registry.resolveService(ServiceKey("", GetByteStringId::class)) as GetByteStringId,
          registry.resolveService(ServiceKey("", DeviceInfoRepository::class)) as DeviceInfoRepository,
          registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
          registry.resolveService(ServiceKey("", CampaignRepository::class)) as CampaignRepository
      )
}
