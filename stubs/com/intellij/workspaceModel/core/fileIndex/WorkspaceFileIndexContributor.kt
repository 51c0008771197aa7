// Stand-in for the IDE platform's file index extension: contributors register the file sets of
// entities with a registrar that the host hands in.
package com.intellij.workspaceModel.core.fileIndex

import com.intellij.platform.workspace.storage.EntityStorage
import com.intellij.platform.workspace.storage.WorkspaceEntity
import com.intellij.platform.workspace.storage.url.VirtualFileUrl

interface WorkspaceFileIndexContributor<E : WorkspaceEntity> {
  val entityClass: Class<E>

  fun registerFileSets(entity: E, registrar: WorkspaceFileSetRegistrar, storage: EntityStorage)
}

interface WorkspaceFileSetRegistrar {
  fun registerExcludedRoot(excludedRoot: VirtualFileUrl, entity: WorkspaceEntity)
}
