/*
 * Registered under HandleGatewayEventResponse by passing the object itself to ServiceProvider.
 * Each invoke returns a new AndroidHandleGatewayEventResponse.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.events.AndroidHandleGatewayEventResponse
import com.unity3d.ads.core.domain.events.HandleGatewayEventResponse

/**
 * Has no fields and no registry access, so a singleton object suffices.
 */
internal object HandleGatewayEventResponseFactory : Function0<HandleGatewayEventResponse> {
  public override operator fun invoke(): HandleGatewayEventResponse =
      AndroidHandleGatewayEventResponse()
}
