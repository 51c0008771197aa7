// Stand-in for the IDE platform's file URLs and their manager, which hands out one instance per URL.
package com.intellij.platform.workspace.storage.url

class VirtualFileUrl internal constructor(val url: String, private val manager: VirtualFileUrlManager) {
  fun append(relativePath: String): VirtualFileUrl = manager.getOrCreateFromUrl("$url/$relativePath")

  override fun toString() = url
}

class VirtualFileUrlManager {
  private val urls = HashMap<String, VirtualFileUrl>()

  fun getOrCreateFromUrl(url: String): VirtualFileUrl = urls.getOrPut(url) { VirtualFileUrl(url, this) }
}
