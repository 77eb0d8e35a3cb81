/*
 * Declares an empty open class with no members, which other classes can extend.
 */
package unnamed

open class IndentUtils
