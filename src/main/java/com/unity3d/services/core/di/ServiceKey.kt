package com.unity3d.services.core.di

import kotlin.reflect.KClass

/**
 * Names one binding of the registry: its qualifier and the type it is resolved as.
 */
data class ServiceKey(val named: String = "", val instanceClass: KClass<*>)
