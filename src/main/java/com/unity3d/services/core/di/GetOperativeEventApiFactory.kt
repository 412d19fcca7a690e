/*
 * Registered under GetOperativeEventApi. Besides OperativeEventRepository, its invoke needs
 * GetOperativeEventRequest, which ServiceProvider binds to GetOperativeEventRequestFactory. This
 * factory therefore depends on that factory's four bindings as well.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OperativeEventRepository
import com.unity3d.ads.core.domain.events.GetOperativeEventApi
import com.unity3d.ads.core.domain.events.GetOperativeEventRequest

internal class GetOperativeEventApiFactory(private val registry: ServicesRegistry) : Function0<GetOperativeEventApi> {
  /**
   * Arguments follow the GetOperativeEventApi constructor: repository first, then the request
   * builder; GetOperativeEventRequest is resolved again on every call.
   */
  public override operator fun invoke(): GetOperativeEventApi =
      GetOperativeEventApi(
          registry.resolveService(ServiceKey("", OperativeEventRepository::class)) as OperativeEventRepository,
          registry.resolveService(ServiceKey("", GetOperativeEventRequest::class)) as GetOperativeEventRequest
      )
}
