/*
 * Registered under GetTransactionData. It uses the same GetByteStringId key as
 * GetOperativeEventRequestFactory, and ServiceProvider binds that key to a lambda that builds
 * GetByteStringId with no arguments. The lookup runs on each invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetByteStringId
import com.unity3d.ads.core.domain.events.AndroidGetTransactionData
import com.unity3d.ads.core.domain.events.GetTransactionData

/**
 * Each call builds a new AndroidGetTransactionData from the resolved GetByteStringId; a binding of
 * another type makes the cast throw.
 */
internal class GetTransactionDataFactory(private val registry: ServicesRegistry) : Function0<GetTransactionData> {
  public override operator fun invoke(): GetTransactionData =
      AndroidGetTransactionData(
          registry.resolveService(ServiceKey("", GetByteStringId::class)) as GetByteStringId
      )
}
