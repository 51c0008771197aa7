// Stand-in for the IDE platform's workspace entity API: entities and their builders are proxies
// over a map of property values, one per property name.
package com.intellij.platform.workspace.storage

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy

interface EntitySource

interface WorkspaceEntity {
  val entitySource: EntitySource

  interface Builder<T : WorkspaceEntity> {
    var entitySource: EntitySource
  }
}

annotation class GeneratedCodeApiVersion(val version: Int)

abstract class EntityType<E : WorkspaceEntity, B : WorkspaceEntity.Builder<E>> {
  abstract val entityClass: Class<E>

  @Suppress("UNCHECKED_CAST")
  fun builder(): B {
    val builderClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<B>
    return EntityValues(entityClass, HashMap()).proxy(builderClass)
  }
}

/** The property values behind an entity or a builder; getX reads X, setX writes it. */
internal class EntityValues(val entityClass: Class<*>, val values: MutableMap<String, Any?>) : InvocationHandler {
  fun <T> proxy(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type), this))

  fun copy() = EntityValues(entityClass, HashMap(values))

  override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
    val name = method.name
    return when {
      name == "equals" -> proxy === args!![0]
      name == "hashCode" -> System.identityHashCode(proxy)
      name == "toString" -> entityClass.simpleName + values
      name.startsWith("set") -> values.put(name.substring(3), args!![0]).let { null }
      else -> values[name.removePrefix("get")]
    }
  }

  companion object {
    fun of(entity: Any) = Proxy.getInvocationHandler(entity) as EntityValues
  }
}
