// Stand-in for the ad SDK's gateway client; the ad SDK's server is not rebuilt.
package com.unity3d.ads.gatewayclient

class GatewayClient
