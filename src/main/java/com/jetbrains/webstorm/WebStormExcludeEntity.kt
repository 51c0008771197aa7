/*
 * Holds one directory URL in the workspace model, and that directory is excluded from the
 * project's file index.
 */
package com.jetbrains.webstorm

import com.intellij.platform.workspace.storage.WorkspaceEntity
import com.intellij.platform.workspace.storage.url.VirtualFileUrl

internal interface WebStormExcludeEntity : WorkspaceEntity {
  val root: VirtualFileUrl
}
