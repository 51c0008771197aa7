// Stand-in for the IDE platform's project: a base folder and its workspace model.
package com.intellij.openapi.project

import com.intellij.platform.backend.workspace.WorkspaceModel

class Project(val basePath: String) {
  internal val projectWorkspaceModel = WorkspaceModel()
}
