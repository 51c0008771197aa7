/*
 * When a directory is opened as a project, builds the URLs of three temporary directory names
 * under the base directory. One exclude entity per URL is added to the workspace model inside a
 * write action. The file index contributor then marks those roots excluded.
 */
package com.jetbrains.webstorm

import com.intellij.openapi.application.WriteAction
import com.intellij.openapi.module.Module
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Ref
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.platform.DirectoryProjectConfigurator
import com.intellij.platform.backend.workspace.WorkspaceModel
import com.intellij.platform.backend.workspace.toVirtualFileUrl
import com.intellij.platform.backend.workspace.workspaceModel
import com.intellij.platform.workspace.storage.MutableEntityStorage
import com.intellij.platform.workspace.storage.url.VirtualFileUrl

/** @see WebStormExcludeEntity */
internal class WebStormProjectConfigurator : DirectoryProjectConfigurator {
  override fun configureProject(project: Project, baseDir: VirtualFile, moduleRef: Ref<Module>, isProjectCreatedWithWizard: Boolean) {
    val model = project.workspaceModel
    // The base URL comes from the project's own URL manager, and the child URLs are built from it.
    val baseDirUrl = baseDir.toVirtualFileUrl(model.virtualFileUrlManager)

    val temporaryDirectoryUrls = createTempUrls(baseDirUrl)

    // The project model update runs inside a write action.
    WriteAction.run<RuntimeException> {
      updateExcludeEntities(model, temporaryDirectoryUrls)
    }
  }

  private fun updateExcludeEntities(
    model: WorkspaceModel,
    temporaryDirectoryUrls: List<VirtualFileUrl>,
  ) {
    // The description labels this change to the workspace model.
    model.updateProjectModel("create WebStorm excludes") { storage ->
      addExcludeEntities(temporaryDirectoryUrls, storage)
    }
  }

  private fun addExcludeEntities(
    temporaryDirectoryUrls: List<VirtualFileUrl>,
    storage: MutableEntityStorage,
  ) {
    // Each entity is tagged with WebStormExcludeEntitySource, and entities are added whether or
    // not the directories exist on disk.
    for (url in temporaryDirectoryUrls) {
      storage.addEntity(createWebStormExcludeEntity(url, WebStormExcludeEntitySource))
    }
  }
}
