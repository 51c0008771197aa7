package com.jetbrains.webstorm

import com.intellij.platform.workspace.storage.EntitySource

/**
 * Singleton source attached to every exclude entity that WebStormProjectConfigurator adds.
 */
internal object WebStormExcludeEntitySource : EntitySource
