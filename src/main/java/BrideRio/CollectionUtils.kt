/*
 * Merges two collections, appending in place when the first is already a LinkedHashSet, and
 * collects every non-null scope except one fixed instance into a HaloDialogDropping_2.
 */
package BrideRio

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.utils.HaloDialogDropping_2

/**
 * 合并两个集合；第一个集合是 LinkedHashSet 时直接向其中追加
 */
internal fun <T> mergeCollections(collection1: Collection<T>?, collection: Collection<T>): Collection<T>? = when {
    collection.isEmpty() -> collection1
    collection1 == null -> collection
    // The caller's own set is changed and returned, so other holders of that set also see the
    // added elements.
    collection1 is LinkedHashSet<T> -> {
        collection1.addAll(collection)
        collection1
    }
    else -> LinkedHashSet(collection1).also {
        it.addAll(collection)
    }
}

/**
 * 过滤掉为空或为空作用域的 MemberScope
 */
internal fun filterMemberScopes(
    scopes: Iterable<MemberScope?>
): HaloDialogDropping_2<MemberScope> {
    val result = HaloDialogDropping_2<MemberScope>()
    for (scope in scopes) {
        // The check uses identity (===), so only that exact instance is skipped.
        if (scope == null || scope === MemberScope.FileTremorEstablish_2.FileTremorEstablish) {
            continue
        }

        result.add(scope)
    }

    return result
}
