/*
 * Tells the workspace file index that each WebStormExcludeEntity's root directory is excluded,
 * with that entity registered as the owner of the excluded root.
 */
package com.jetbrains.webstorm

import com.intellij.platform.workspace.storage.EntityStorage
import com.intellij.workspaceModel.core.fileIndex.WorkspaceFileIndexContributor
import com.intellij.workspaceModel.core.fileIndex.WorkspaceFileSetRegistrar

/** @see WebStormExcludeEntity */
internal class WebStormExcludeFileIndexContributor : WorkspaceFileIndexContributor<WebStormExcludeEntity> {
  override val entityClass: Class<WebStormExcludeEntity> get() = WebStormExcludeEntity::class.java

  override fun registerFileSets(
    entity: WebStormExcludeEntity,
    registrar: WorkspaceFileSetRegistrar,
    storage: EntityStorage,
  ) {
    // Registered per entity, so excluding several roots needs one entity for each root.
    registrar.registerExcludedRoot(entity.root, entity)
  }
}
