package com.jetbrains.webstorm

import com.intellij.platform.workspace.storage.EntitySource
import com.intellij.platform.workspace.storage.EntityType
import com.intellij.platform.workspace.storage.url.VirtualFileUrl

/**
 * Entity type for WebStormExcludeEntity. Invoking it creates a builder, sets the required root and
 * source, and then runs an optional init block.
 */
internal object WebStormExcludeEntityType : EntityType<WebStormExcludeEntity, WebStormExcludeEntityBuilder>() {
  override val entityClass: Class<WebStormExcludeEntity> get() = WebStormExcludeEntity::class.java

  operator fun invoke(
    root: VirtualFileUrl,
    entitySource: EntitySource,
    init: (WebStormExcludeEntityBuilder.() -> Unit)? = null,
  ): WebStormExcludeEntityBuilder {
    val builder = builder()
    builder.root = root
    builder.entitySource = entitySource
    // init runs after both required fields are set, so it can read or override them. A null init
    // is skipped.
    init?.invoke(builder)
    return builder
  }
}
