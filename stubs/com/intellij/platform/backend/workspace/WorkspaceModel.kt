// Stand-in for the IDE platform's workspace model of a project: its entity storage, changed only
// inside a write action.
package com.intellij.platform.backend.workspace

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.platform.workspace.storage.EntityStorage
import com.intellij.platform.workspace.storage.MutableEntityStorage
import com.intellij.platform.workspace.storage.url.VirtualFileUrl
import com.intellij.platform.workspace.storage.url.VirtualFileUrlManager

class WorkspaceModel {
  val virtualFileUrlManager = VirtualFileUrlManager()
  private val storage = MutableEntityStorage()
  /**
   * Returns the live storage, so later updates show through, unlike the IDE platform's immutable
   * snapshot.
   */
  val currentSnapshot: EntityStorage get() = storage

  fun updateProjectModel(description: String, updater: (MutableEntityStorage) -> Unit) {
    check(ApplicationManager.getApplication().isWriteAccessAllowed) { "$description: no write action" }
    updater(storage)
  }
}

val Project.workspaceModel: WorkspaceModel get() = projectWorkspaceModel

fun VirtualFile.toVirtualFileUrl(manager: VirtualFileUrlManager): VirtualFileUrl = manager.getOrCreateFromUrl(url)
