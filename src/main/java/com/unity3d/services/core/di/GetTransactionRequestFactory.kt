/*
 * Registered under GetTransactionRequest. Invoke needs only the empty-named DeviceInfoRepository
 * binding, the same key GetOperativeEventRequestFactory resolves second. Nothing is looked up
 * until invoke runs, so registration order in ServiceProvider does not matter here.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.domain.events.CommonGetTransactionRequest
import com.unity3d.ads.core.domain.events.GetTransactionRequest

/**
 * Each call wraps the resolved DeviceInfoRepository in a new CommonGetTransactionRequest, exposed
 * only as GetTransactionRequest.
 */
internal class GetTransactionRequestFactory(private val registry: ServicesRegistry) : Function0<GetTransactionRequest> {
  public override operator fun invoke(): GetTransactionRequest =
      CommonGetTransactionRequest(
          registry.resolveService(ServiceKey("", DeviceInfoRepository::class)) as DeviceInfoRepository
      )
}
