/*
 * Builds the excluded child URLs in a fixed order. For example, a base of /p yields /p/temp,
 * /p/.tmp and /p/tmp.
 */
@file:JvmName("WebStormProjectConfiguratorKt")

package com.jetbrains.webstorm

import com.intellij.platform.workspace.storage.url.VirtualFileUrl

internal fun createTempUrls(baseDirUrl: VirtualFileUrl): List<VirtualFileUrl> {
  return listOf(
    baseDirUrl.append("temp"),
    baseDirUrl.append(".tmp"),
    baseDirUrl.append("tmp"),
  )
}
