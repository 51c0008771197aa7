// Stand-in for the IDE platform's extension points: each holds the extensions registered under its
// name, by implementation class name.
package com.intellij.openapi.extensions

import com.intellij.openapi.extensions.impl.ExtensionComponentAdapter

/** Thrown by an extension's constructor when it does not apply; the host then skips it. */
class ExtensionNotApplicableException private constructor() : RuntimeException(null, null, false, false) {
  companion object {
    fun create() = ExtensionNotApplicableException()
  }
}

class ExtensionPointName<T : Any>(val name: String) {
  val point: ExtensionPoint<T> get() = ExtensionPoint.named(name)
}

class ExtensionPoint<T : Any> private constructor() {
  private val adapters = ArrayList<ExtensionComponentAdapter>()

  val extensionList: List<T> @Suppress("UNCHECKED_CAST") get() = adapters.map { it.instance as T }

  fun registerExtension(extension: T) {
    adapters.add(ExtensionComponentAdapter(extension.javaClass.name, extension))
  }

  /** Unregisters each extension that the filter matches when removeMatching, or fails to match otherwise. */
  fun unregisterExtensions(filter: (String, ExtensionComponentAdapter) -> Boolean, removeMatching: Boolean) {
    adapters.removeIf { filter(it.implementationClassName, it) == removeMatching }
  }

  companion object {
    private val points = HashMap<String, ExtensionPoint<*>>()

    @Suppress("UNCHECKED_CAST")
    internal fun <T : Any> named(name: String) = points.getOrPut(name) { ExtensionPoint<T>() } as ExtensionPoint<T>
  }
}
