/*
 * Maps each service key to a factory; register stores it and resolveService runs it on demand.
 */
package com.unity3d.services.core.di

/**
 * Holds one factory a key; every resolve calls the factory again.
 */
class ServicesRegistry {
  private val factories = HashMap<ServiceKey, Function0<Any>>()

  fun register(key: ServiceKey, factory: Function0<Any>) {
    // A second registration under an equal key replaces the first.
    factories[key] = factory
  }

  fun resolveService(key: ServiceKey): Any {
    val factory = factories[key] ?: throw IllegalStateException("No service instance found for $key")
    return factory()
  }
}
