/*
 * Mutable builder for WebStormExcludeEntity. Its entity source and root are both filled in before
 * the entity is added to storage.
 */
package com.jetbrains.webstorm

import com.intellij.platform.workspace.storage.EntitySource
import com.intellij.platform.workspace.storage.GeneratedCodeApiVersion
import com.intellij.platform.workspace.storage.WorkspaceEntity
import com.intellij.platform.workspace.storage.url.VirtualFileUrl

@GeneratedCodeApiVersion(3)
internal interface WebStormExcludeEntityBuilder : WorkspaceEntity.Builder<WebStormExcludeEntity> {
  override var entitySource: EntitySource
  var root: VirtualFileUrl
}
