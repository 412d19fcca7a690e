/*
 * Builds a TransactionEventObserver by resolving six constructor dependencies from the given
 * ServicesRegistry and casting each to its declared type. Only the registry is stored, so every
 * invoke performs a fresh round of lookups. The arguments are positional, so they must line up
 * with the observer's constructor order.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.data.repository.TransactionEventRepository
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.events.TransactionEventObserver
import com.unity3d.ads.gatewayclient.GatewayClient

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Three of the six bindings are qualified: "default_dispatcher" for CoroutineDispatcher,
 * "other_req" for GetRequestPolicy and "iap_transaction.pb" for ByteStringDataSource. Each string
 * must match its registration exactly.
 */
internal class TransactionEventObserverFactory(private val registry: ServicesRegistry) : Function0<TransactionEventObserver> {
  /**
   * A ServiceKey pairs a name with a class, so a qualifier that differs by even one character,
   * such as a misspelled "iap_transaction.pb", names a different key. Each cast then checks that
   * the returned object has the required type.
   */
  public override operator fun invoke(): TransactionEventObserver =
      TransactionEventObserver(
          registry.resolveService(ServiceKey("", GetUniversalRequestForPayLoad::class)) as GetUniversalRequestForPayLoad,
          registry.resolveService(ServiceKey("default_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher,
          registry.resolveService(ServiceKey("", TransactionEventRepository::class)) as TransactionEventRepository,
          registry.resolveService(ServiceKey("", GatewayClient::class)) as GatewayClient,
          registry.resolveService(ServiceKey("other_req", GetRequestPolicy::class)) as GetRequestPolicy,
          registry.resolveService(ServiceKey("iap_transaction.pb", ByteStringDataSource::class)) as ByteStringDataSource
      )
}
