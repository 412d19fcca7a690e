/*
 * Builds a UniversalRequestEventSender from the registry each time it is invoked, resolving each
 * of its three dependencies under an unqualified key.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.events.HandleGatewayEventResponse
import com.unity3d.ads.core.domain.events.UniversalRequestEventSender
import com.unity3d.ads.core.domain.events.UniversalRequestTtlValidator
import com.unity3d.ads.gatewayclient.GatewayClient

/**
 * Requires GatewayClient, HandleGatewayEventResponse and UniversalRequestTtlValidator to be
 * registered. The last two come from registry-free factories HandleGatewayEventResponseFactory and
 * UniversalRequestTtlValidatorFactory.
 */
internal class UniversalRequestEventSenderFactory(private val registry: ServicesRegistry) : Function0<UniversalRequestEventSender> {
  /**
   * Every call resolves all three again, so the registry's factories decide whether instances are
   * shared; a missing registration throws the registry's IllegalStateException before the sender
   * is built.
   */
  public override operator fun invoke(): UniversalRequestEventSender =
      UniversalRequestEventSender(
          registry.resolveService(ServiceKey("", GatewayClient::class)) as GatewayClient,
          registry.resolveService(ServiceKey("", HandleGatewayEventResponse::class)) as HandleGatewayEventResponse,
          registry.resolveService(ServiceKey("", UniversalRequestTtlValidator::class)) as UniversalRequestTtlValidator
      )
}
