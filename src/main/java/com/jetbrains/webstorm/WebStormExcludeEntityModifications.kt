/*
 * Provides helpers that create a new exclude entity builder and apply changes to an existing
 * entity. Java callers see them under the class name WebStormExcludeEntityModifications.
 */
@file:JvmName("WebStormExcludeEntityModifications")

package com.jetbrains.webstorm

import com.intellij.platform.workspace.storage.EntitySource
import com.intellij.platform.workspace.storage.MutableEntityStorage
import com.intellij.platform.workspace.storage.url.VirtualFileUrl

internal fun MutableEntityStorage.modifyWebStormExcludeEntity(
  entity: WebStormExcludeEntity,
  modification: WebStormExcludeEntityBuilder.() -> Unit,
): WebStormExcludeEntity {
  // The change lambda runs on a builder for the given entity inside this mutable storage, and the
  // updated entity is returned.
  return modifyEntity(WebStormExcludeEntityBuilder::class.java, entity, modification)
}

@JvmOverloads
@JvmName("createWebStormExcludeEntity")
internal fun createWebStormExcludeEntity(
  root: VirtualFileUrl,
  entitySource: EntitySource,
  init: (WebStormExcludeEntityBuilder.() -> Unit)? = null,
): WebStormExcludeEntityBuilder {
  return WebStormExcludeEntityType(root, entitySource, init)
}
