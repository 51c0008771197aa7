// Stand-in for the IDE platform's entity storage: a list of entities in the order they were added.
package com.intellij.platform.workspace.storage

interface EntityStorage {
  fun <E : WorkspaceEntity> entities(entityClass: Class<E>): Sequence<E>
}

class MutableEntityStorage : EntityStorage {
  private val stored = ArrayList<WorkspaceEntity>()

  override fun <E : WorkspaceEntity> entities(entityClass: Class<E>): Sequence<E> =
    stored.toList().asSequence().filterIsInstance(entityClass)

  @Suppress("UNCHECKED_CAST")
  fun <T : WorkspaceEntity> addEntity(entity: WorkspaceEntity.Builder<T>): T {
    val values = EntityValues.of(entity).copy()
    val added = values.proxy(values.entityClass) as T
    stored.add(added)
    return added
  }

  /** Replaces the stored entity by one with the modification applied, and returns that one. */
  @Suppress("UNCHECKED_CAST")
  fun <T : WorkspaceEntity, M : WorkspaceEntity.Builder<T>> modifyEntity(builderClass: Class<M>, entity: T, modification: M.() -> Unit): T {
    val values = EntityValues.of(entity).copy()
    values.proxy(builderClass).modification()
    val modified = values.proxy(values.entityClass) as T
    stored[stored.indexOf(entity)] = modified
    return modified
  }
}
