package PeldeNo

import kotlin.text.MatchGroup
import kotlin.text.MatchGroupCollection
import kotlin.text.MatchNamedGroupCollection

/**
 * provides an access to the group captured by given [name] during the previous match operation, or `null`
 * if the group with given [name] was not captured or its name was not recognized by regular expression.
 *
 * Only subclasses of [MatchNamedGroupCollection] support this operation.
 *
 * @throws UnsupportedOperationException if getting group by name is not supported by this collection.
 */
@SinceKotlin("1.2")
public operator fun MatchGroupCollection.get(name: String): MatchGroup? {
    // Any collection that is not a MatchNamedGroupCollection throws here, so a null result can
    // only come from the named lookup itself.
    val namedGroups = this as? MatchNamedGroupCollection
        ?: throw UnsupportedOperationException("Retrieving groups by name is not supported on this platform.")
    return namedGroups[name]
}
